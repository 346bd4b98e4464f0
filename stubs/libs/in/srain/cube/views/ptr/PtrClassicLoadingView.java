// Stand-in for Ultra Pull To Refresh with load-more (in.srain.cube.views.ptr), written for this project (not the real library).
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * Text header or footer: a loading line and, when known, the time its last run completed. That
 * time is kept in shared preferences under the key given with setLastUpdateTimeKey.
 */
public abstract class PtrClassicLoadingView extends LinearLayout implements PtrUIHandler {

    static final String PREFS_NAME = "cube_ptr_classic_last_update";

    private final boolean forLoadMore;
    private final TextView lastUpdateView;
    private String lastUpdateTimeKey;

    PtrClassicLoadingView(Context context, boolean forLoadMore, String loadingText) {
        super(context);
        PtrLocalDisplay.init(context);
        this.forLoadMore = forLoadMore;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TextView loadingView = new TextView(context);
        loadingView.setText(loadingText);
        addView(loadingView);
        lastUpdateView = new TextView(context);
        lastUpdateView.setVisibility(GONE);
        addView(lastUpdateView);
    }

    public void setLastUpdateTimeKey(String key) {
        lastUpdateTimeKey = key;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame, boolean loadMore) {
        if (loadMore != forLoadMore) {
            return;
        }
        long time = lastUpdateTimeKey == null ? 0 : getPrefs().getLong(lastUpdateTimeKey, 0);
        if (time > 0) {
            lastUpdateView.setText("上次更新: " + new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)));
            lastUpdateView.setVisibility(VISIBLE);
        } else {
            lastUpdateView.setVisibility(GONE);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean loadMore) {
        if (loadMore == forLoadMore && lastUpdateTimeKey != null) {
            getPrefs().edit().putLong(lastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    private SharedPreferences getPrefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
