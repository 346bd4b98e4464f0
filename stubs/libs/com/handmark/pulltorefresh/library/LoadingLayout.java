// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written for this project (not the real library).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header or footer of a PullToRefreshBase: a "refreshing" line and the last-updated line. It is
 * shown only while its refresh runs.
 */
public class LoadingLayout extends LinearLayout {

    private final TextView lastUpdatedView;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        TextView refreshingView = new TextView(context);
        // The text is the same in every state, where the library switches between pull, release
        // and refreshing labels beside an arrow or spinner.
        refreshingView.setText("正在加载...");
        addView(refreshingView);
        lastUpdatedView = new TextView(context);
        lastUpdatedView.setVisibility(GONE);
        addView(lastUpdatedView);
        setVisibility(GONE);
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedView.setText(label);
        lastUpdatedView.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }
}
