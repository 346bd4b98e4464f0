/*
 * Robolectric tests of the hook order in BaseActivity and LazyFragment. The nested activities and
 * fragment pages append event names to the shared static log, and each test clears the log before
 * checking which events appear and in what order. The pager test drives a two-page
 * FragmentPagerAdapter. It shows that only the visible page gets onLazyLoad, that leaving a page
 * calls onFragmentHidden, and that returning to a page runs only onAfterLazyLoad. The other tests
 * cover finishing inside initStatusBar and hide and show transactions on a fragment added
 * directly.
 */
package com.cyralor.common.base;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreenTest {
    /**
     * Static because the framework instantiates the activities and fragments, so they have no
     * handle to the test instance. It is shared across tests, so every test clears it first.
     */
    static final List<String> log = new ArrayList<String>();

    public static class PagerActivity extends BaseActivity {
        ViewPager pager;

        @Override
        protected void initStatusBar(Bundle savedInstanceState) {
            log.add("statusBar");
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            log.add("views");
            pager = new ViewPager(this);
            // FragmentPagerAdapter adds its pages into the pager's view id, so the pager needs an
            // id before the adapter is set.
            pager.setId(0x7f0a0fff);
            setContentView(pager);
            pager.setAdapter(new Adapter(getSupportFragmentManager()));
        }
    }

    public static class FinishingActivity extends BaseActivity {
        @Override
        protected void initStatusBar(Bundle savedInstanceState) {
            // Finishing here is the case under test: BaseActivity must then skip initViews, so
            // "views" never reaches the log.
            finish();
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            log.add("views");
        }
    }

    public static class HostActivity extends BaseActivity {
        @Override
        protected void initViews(Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(this);
            // This id is the container the show/hide test adds its Page into.
            frame.setId(0x7f0a0ffe);
            setContentView(frame);
        }
    }

    static class Adapter extends FragmentPagerAdapter {
        Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Page page = new Page();
            // Names pages p0 and p1 so log entries tell them apart; a Page made directly keeps the
            // default name f.
            page.name = "p" + position;
            return page;
        }

        @Override
        public int getCount() {
            // With the pager's default offscreen limit of one, both pages are created at setup, so
            // page 1 is inflated while it is not shown.
            return 2;
        }
    }

    public static class Page extends LazyFragment {
        String name = "f";

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onViewInflated(Bundle savedInstanceState, android.view.View rootView) {
            log.add(name + ".inflated");
        }

        @Override
        protected void onLazyLoad(Bundle savedInstanceState) {
            // The layout's text view must already be findable when onLazyLoad runs.
            assertNotNull(findView(android.R.id.text1));
            log.add(name + ".lazy");
        }

        @Override
        protected void onAfterLazyLoad(Bundle savedInstanceState) {
            log.add(name + ".after");
        }

        @Override
        protected void onFragmentHidden() {
            log.add(name + ".hidden");
        }
    }

    @Test
    public void activityHooksInOrderAndPagerShowsLazily() {
        log.clear();
        PagerActivity a = Robolectric.buildActivity(PagerActivity.class).setup().get();
        assertEquals("statusBar", log.get(0));
        assertEquals("views", log.get(1));
        assertTrue(log.contains("p0.lazy"));
        assertTrue(log.indexOf("p0.lazy") < log.indexOf("p0.after"));
        // The neighbour page has its view but is not shown.
        assertTrue(log.contains("p1.inflated"));
        assertFalse(log.contains("p1.lazy"));
        // getContentView must be the activity's android.R.id.content container.
        assertSame(a.findViewById(android.R.id.content), a.getContentView());

        log.clear();
        // Switching without smooth scroll: the old page reports hidden and the new page loads
        // lazily for the first time, before its after-hook.
        a.pager.setCurrentItem(1, false);
        assertTrue(log.contains("p0.hidden"));
        assertTrue(log.contains("p1.lazy"));
        assertTrue(log.indexOf("p1.lazy") < log.indexOf("p1.after"));

        log.clear();
        a.pager.setCurrentItem(0, false);
        assertTrue(log.contains("p1.hidden"));
        assertTrue(log.contains("p0.after"));
        // Returning to page 0 runs only onAfterLazyLoad, because its lazy load already ran once.
        assertFalse(log.contains("p0.lazy"));
    }

    @Test
    public void finishingInStatusBarSkipsViews() {
        log.clear();
        // Only create() is run, so the log shows just what onCreate did after the early finish.
        FinishingActivity a = Robolectric.buildActivity(FinishingActivity.class).create().get();
        assertTrue(a.isFinishing());
        assertFalse(log.contains("views"));
    }

    @Test
    public void showAndHideReachLazyFragment() {
        log.clear();
        HostActivity a = Robolectric.buildActivity(HostActivity.class).setup().get();
        Page page = new Page();
        // commitNow runs the add synchronously, so the lazy-load entries can be checked right
        // after.
        a.getSupportFragmentManager().beginTransaction().add(0x7f0a0ffe, page).commitNow();
        assertTrue(log.contains("f.lazy"));
        assertTrue(log.contains("f.after"));

        log.clear();
        a.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        // Hiding yields exactly one entry and no reload.
        assertEquals("[f.hidden]", log.toString());

        log.clear();
        a.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        // Showing again runs only onAfterLazyLoad; onLazyLoad is not repeated for a fragment that
        // has already loaded.
        assertEquals("[f.after]", log.toString());
    }
}
