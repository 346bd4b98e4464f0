/*
 * Pager adapter that builds one splash page for each entry in SplashActivity.navImages, loading
 * each image with Picasso, sized to fill its view and center-cropped. Every page inflates an enter
 * button, but only the final page makes it visible and clickable.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.obnovan.zaojiao.R;
import com.squareup.picasso.Picasso;

class SplashPagerAdapter extends DynamicPagerAdapter {
    final SplashActivity activity;

    SplashPagerAdapter(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        View view = activity.getLayoutInflater().inflate(R.layout.splash_item1, null);
        ImageView imageView = view.findViewById(R.id.splash_item_c1);
        final View btn = view.findViewById(R.id.splash_item_bt1);
        // The button starts invisible rather than gone, so it keeps its space and every page has
        // the same layout.
        btn.setVisibility(View.INVISIBLE);
        Picasso.with(activity).load(activity.navImages[position]).fit().centerCrop().into(imageView);
        // With three images, position 2 is the last because 2 + 1 == 3, so only that page gets a
        // SplashEnterClickListener.
        if (position + 1 == activity.navImages.length) {
            btn.setVisibility(View.VISIBLE);
            // 设置按钮点击监听器
            btn.setOnClickListener(new SplashEnterClickListener(this));
        }
        return view;
    }

    @Override
    public int getCount() {
        return activity.navImages.length;
    }
}
