/*
 * Stand-in for the LikeButton library (package com.like), which no registry here serves:
 * what a LikeButton tells when a tap changes its state.
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
