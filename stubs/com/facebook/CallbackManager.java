/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): a share is an
 * ACTION_SEND started for a result, and its result comes back through the activity into
 * CallbackManager.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private FacebookCallback<Sharer.Result> callback;

    /** Called by ShareDialog.registerCallback. */
    public void register(FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    /** Answers the registered callback: RESULT_OK success, RESULT_CANCELED cancel, else error. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is ignored in this stub. The real manager routes results by request code.
        if (callback == null)
            return false;
        if (resultCode == Activity.RESULT_OK)
            callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("postId")));
        else if (resultCode == Activity.RESULT_CANCELED)
            callback.onCancel();
        else
            callback.onError(new FacebookException("share failed with result " + resultCode));
        return true;
    }
}
