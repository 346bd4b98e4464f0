/*
 * Shows a paging splash carousel with a dot indicator. Its pages come from SplashPagerAdapter,
 * which is built with this activity.
 */
package com.obnovan.zaojiao.Activity;

import android.graphics.Color;
import android.os.Bundle;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    private RollPagerView rollPager;

    /**
     * Drawable resource ids, package-visible so other code in the same package can read them.
     */
    int[] navImages = {R.drawable.nav_1, R.drawable.nav_2};

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.splash_content);
        rollPager = findViewById(R.id.splash_container);
        // The hint view gets a fixed blue hex for the active page and white for the others.
        rollPager.setHintView(new ColorPointHintView(this, Color.parseColor("#118bbd"), Color.WHITE));
        rollPager.setAdapter(new SplashPagerAdapter(this));
    }
}
