// Stand-in for the Facebook SDK's Sharer: only its Result (the id of the shared post) is used.
package com.facebook.share;

public interface Sharer {

    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
