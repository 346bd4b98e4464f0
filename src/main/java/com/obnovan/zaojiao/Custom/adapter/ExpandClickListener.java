/*
 * Toggles a baby row's detail container with a 500 ms vertical slide, treating GONE as collapsed.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ExpandClickListener implements View.OnClickListener {
    final BabyListAdapter adapter;
    final BabyListAdapter.BabyViewHolder holder;

    ExpandClickListener(BabyListAdapter adapter, BabyListAdapter.BabyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.infoContainer.getVisibility() == View.GONE) {
            // Expanding changes state at once: the container is made visible and slides down from
            // one own-height above into place. The flag and grey background are set before the
            // slide ends.
            holder.infoContainer.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(500);
            holder.infoContainer.setAnimation(animation);

            holder.baby.setShow(true);
            holder.itemView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        } else {
            // Collapsing only starts the upward slide, and the container stays visible while it
            // moves. CollapseAnimationListener hides it and resets the flag and background when
            // the slide ends.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
            animation.setDuration(500);
            animation.setAnimationListener(new CollapseAnimationListener(this));
            holder.infoContainer.startAnimation(animation);
        }
    }
}
