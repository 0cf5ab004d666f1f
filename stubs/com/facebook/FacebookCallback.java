/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): a share is an
 * ACTION_SEND started for a result, and its result comes back through the activity into
 * CallbackManager.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
