/*
 * Adds a 5 dp left gap before every item of the special-team strip except the first. With three
 * items the offsets are 0, 5 and 5 dp, so the first sits flush with the edge.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyralor.common.util.DensityUtil;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final HomeContentAdapter adapter;

    SpacingItemDecoration(HomeContentAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildPosition(view);
        if (position != 0) {
            outRect.left = DensityUtil.dpToPx(5.0F);
        }
    }
}
