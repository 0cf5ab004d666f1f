/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): a share is an
 * ACTION_SEND started for a result, and its result comes back through the activity into
 * CallbackManager.
 */
package com.facebook.share;

public interface Sharer {

    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
