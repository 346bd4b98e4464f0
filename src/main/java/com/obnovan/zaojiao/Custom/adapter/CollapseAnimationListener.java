/*
 * Finishes a row's collapse once its slide-out animation ends: it hides the detail container,
 * clears the baby's expanded flag and resets the row to the white background that getView uses for
 * collapsed rows.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

class CollapseAnimationListener implements Animation.AnimationListener {
    final ExpandClickListener click;
    CollapseAnimationListener(ExpandClickListener click) {
        this.click = click;
    }
    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        click.holder.infoContainer.setVisibility(View.GONE);
        click.holder.baby.setShow(false);
        click.holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
