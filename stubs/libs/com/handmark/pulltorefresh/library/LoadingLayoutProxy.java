// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written for this project (not the real library).
package com.handmark.pulltorefresh.library;

/**
 * Passes a setting to both the header and the footer of a PullToRefreshBase.
 */
public class LoadingLayoutProxy {

    private final LoadingLayout header;
    private final LoadingLayout footer;

    LoadingLayoutProxy(LoadingLayout header, LoadingLayout footer) {
        this.header = header;
        this.footer = footer;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        header.setLastUpdatedLabel(label);
        footer.setLastUpdatedLabel(label);
    }
}
