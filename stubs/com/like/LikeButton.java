/*
 * Stand-in for the LikeButton library (package com.like), which no registry here serves:
 * a view that a tap flips between liked (red) and not liked (grey), telling its OnLikeListener.
 */
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View implements View.OnClickListener {

    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setLiked(false);
    }

    public void setLiked(Boolean status) {
        liked = status;
        // This is a plain colour fill, unlike the library, which draws animated icons.
        setBackgroundColor(liked ? 0xFFD32F2F : 0xFFBDBDBD);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        onLikeListener = likeListener;
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (onLikeListener == null) {
            return;
        }
        if (liked) {
            onLikeListener.liked(this);
        } else {
            onLikeListener.unLiked(this);
        }
    }
}
