/*
 * Signs in, then drives three list screens under Robolectric against the local server: two
 * RecyclerViews inside a PtrFrameLayout and one PullToRefreshListView. Each test waits for a first
 * page of 10 rows and loads more to reach 12. It then checks that a further load adds nothing,
 * uses the back-to-top button, reloads back to 10 rows, and clicks a row to check the Intent it
 * starts. pagedList holds the steps both recycler screens share. swipe and settle feed synthetic
 * touches and run the main looper, while Count, Idle and next come from MainTabsJobsTest.
 */
package com.obnovan.zaojiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnovan.zaojiao.Activity.CountryCourseListActivity;
import com.obnovan.zaojiao.Activity.EvaluateFaqActivity;
import com.obnovan.zaojiao.Activity.SpecialTeamListActivity;
import com.obnovan.zaojiao.Custom.adapter.EvaluateInfoAdapter;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.outline.Outline;
import com.obnovan.zaojiao.MainTabsJobsTest.Count;
import com.obnovan.zaojiao.MainTabsJobsTest.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static com.obnovan.zaojiao.MainTabsJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The expert list, the course list and the evaluation FAQ list: pages, reload, end, back to top, rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerApplication.class)
public class ListJobsTest {

    @Test
    public void expertListPagesReloadsEndsAndOpensARow() throws Exception {
        Activity screen = openSignedIn(SpecialTeamListActivity.class);
        pagedList(screen, R.id.special_team_name, "专家01·语言发展", "专家11·艺术启蒙");
        row(screen, 0).performClick();
        Intent detail = next();
        // Row 0 opens the detail page built from id "101" and carries its own title as the title
        // extra.
        assertEquals(AppConfig.getInstance().getDetailsPage("101"), detail.getStringExtra("url"));
        assertEquals("专家01·语言发展", detail.getStringExtra("title"));
    }

    @Test
    public void courseListPagesReloadsEndsAndOpensARow() throws Exception {
        Activity screen = openSignedIn(CountryCourseListActivity.class);
        pagedList(screen, R.id.country_course_title, "专题01：语言发展", "专题11：艺术启蒙");
        // The second load-more found nothing, so the latest toast is the no-more-data string.
        assertEquals(screen.getString(R.string.net_no_more_data), ShadowToast.getTextOfLatestToast());
        // Row 1, the second course, maps to id "202" and opens with the share extra set.
        row(screen, 1).performClick();
        Intent detail = next();
        assertEquals(AppConfig.getInstance().getDetailsPage("202"), detail.getStringExtra("url"));
        assertTrue(detail.getBooleanExtra("share", false));
    }

    @Test
    public void faqListPagesReloadsEndsAndOpensARow() throws Exception {
        Activity screen = openSignedIn(EvaluateFaqActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list);
        ListView list = pull.getRefreshableView();
        ServerApplication.waitFor(new Count(list, 10));
        // Here true loads the next page, taking the list from 10 to 12 rows; false further down
        // reloads the first page instead.
        pull.performPull(true);
        ServerApplication.waitFor(new Count(list, 12));
        ServerApplication.waitFor(new Idle(pull));
        pull.performPull(true);
        // Right after the pull the list reports refreshing, and once idle it still holds 12 rows,
        // so no further page came.
        assertTrue(pull.isRefreshing());
        ServerApplication.waitFor(new Idle(pull));
        assertEquals(12, list.getAdapter().getCount());
        // a row already shown (id 301, compared by value) is not appended again
        ((EvaluateInfoAdapter) list.getAdapter()).addItems(
                Collections.singletonList(new Gson().fromJson("{\"ID\":301}", Outline.class)));
        assertEquals(12, list.getAdapter().getCount());

        // a drag down the list and back shows the back-to-top button, which takes the list to its start
        View top = screen.findViewById(R.id.app_data_more_top_btn);
        assertFalse(top.isShown());
        // A drag from 90% to 10% of the height scrolls down the list; the shorter drag from 30% to
        // 60% then scrolls back up, and that upward scroll is what shows the button.
        swipe(screen, list, 0.9f, 0.1f);
        swipe(screen, list, 0.3f, 0.6f);
        assertTrue(top.isShown());
        top.performClick();
        // Lets the scroll to the top finish before the first visible position is read.
        settle();
        assertEquals(0, list.getFirstVisiblePosition());
        assertFalse(top.isShown());

        pull.performPull(false);
        // A pull-down reload replaces the 12 rows with the first page of 10.
        ServerApplication.waitFor(new Count(list, 10));

        // With a null convertView, getView inflates a fresh row for position 0, so its text and
        // click can be tested without it being on screen.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("测评须知01：语言发展", ((TextView) first.findViewById(R.id.evaluate_info_content)).getText());
        first.performClick();
        // The click opens the notice page for id "301".
        assertEquals(AppConfig.getInstance().getNoticeEvaluationPage("301"), next().getStringExtra("url"));
    }

    /** The jobs both recycler lists share: first page, pull up to the end, back to top, pull down. */
    private static void pagedList(Activity screen, int titleId, String first, String eleventh) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.app_data_more_list);
        PtrFrameLayout ptr = (PtrFrameLayout) screen.findViewById(R.id.ptr);
        View top = screen.findViewById(R.id.app_data_more_top_btn);
        // After the first page arrives, settle lays the rows out; row() needs a laid-out view
        // holder, or it fails with a null holder.
        ServerApplication.waitFor(new Count(list, 10));
        settle();
        assertEquals(first, ((TextView) row(screen, 0).findViewById(titleId)).getText());
        assertFalse(top.isShown());

        // at the end a pull up asks from startNum 11 and brings the last two; then there is no more
        list.scrollToPosition(9);
        settle();
        swipe(screen, list, 0.9f, 0.1f);
        ServerApplication.waitFor(new Count(list, 12));
        ServerApplication.waitFor(new Idle(ptr));
        // Row 10 has to be laid out before row() can read its title, so the list scrolls to the
        // last row first.
        list.scrollToPosition(11);
        settle();
        assertEquals(eleventh, ((TextView) row(screen, 10).findViewById(titleId)).getText());
        // A second load-more at the end shows the refresh state and goes idle, with the count
        // still 12.
        ptr.autoLoadMore();
        assertTrue(ptr.isRefreshing());
        ServerApplication.waitFor(new Idle(ptr));
        assertEquals(12, list.getAdapter().getItemCount());

        // scrolling back up shows the back-to-top button, which takes the list to its start
        swipe(screen, list, 0.3f, 0.6f);
        assertTrue(top.isShown());
        top.performClick();
        settle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertFalse(top.isShown());

        // A refresh from the top reloads the first page, so the count drops back to 10.
        ptr.autoRefresh();
        ServerApplication.waitFor(new Count(list, 10));
        ServerApplication.waitFor(new Idle(ptr));
    }

    /**
     * Signs in before opening, so the screen starts as a signed-in user.
     */
    private static Activity openSignedIn(Class<? extends Activity> screen) throws Exception {
        MainTabsJobsTest.signIn();
        return ServerApplication.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static View row(Activity screen, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // scroll and settle first.
        return ((RecyclerView) screen.findViewById(R.id.app_data_more_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drag over the view from one height fraction to another. */
    private static void swipe(Activity screen, View view, float from, float to) {
        // at receives the view's offset in the window; x is its centre column. For a view at y 100
        // that is 1000 high, a drag from 0.9 to 0.1 gives y0 1000 and y1 200.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y0 = at[1] + view.getHeight() * from;
        float y1 = at[1] + view.getHeight() * to;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y0, 0));
        // Ten moves 10 ms apart at evenly spaced heights (80 px each in that example), then the
        // finger lifts at 110 ms.
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y1, 0));
        settle();
    }

    private static void settle() {
        // Runs main-looper tasks due within the next two seconds, so scrolls, animations and
        // delayed posts finish before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
