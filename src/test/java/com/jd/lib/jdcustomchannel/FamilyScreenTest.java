/*
 * Exercises the family screen under Robolectric against one or more local portals. It covers the
 * title and tabs, the pager's pages and their paged lists, the header that follows the current
 * banner, the footer's load states, pull to refresh, clicks that jump or add to the cart,
 * analytics exposures, and stopping the video when the tab changes. Jumps, events and the cart are
 * process-wide statics, so each test first empties them and flushes the reporter, then starts the
 * family stub portal. portalAnswers can add more portals, each on a folder holding one reply list.
 * Helpers reach a page through its fragment tag and find rows by title among the list's laid-out
 * children.
 */
package com.jd.lib.jdcustomchannel;

import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.common.VideoPlayerManager;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.jd.lib.jdcustomchannel.view.view.ItemVideoView;
import com.jd.lib.jdcustomchannel.view.view.JDCustomChannelSlidingTab;
import com.jd.lib.jdcustomchannel.view.view.JDFamilyFooterView;
import com.jd.lib.jdcustomchannel.view.view.PullToRefreshStaggeredRV;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localportal.LocalPortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The family screen (JDFamilyActivity) on stubs/portal-data/family: tabs, pages, footer, clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class FamilyScreenTest {
    /**
     * Folders for the extra portals that portalAnswers starts.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Holds every portal a test starts, including ones added during the test, so stopPortals stops
     * them all.
     */
    private final List<LocalPortalServer> portals = new ArrayList<>();

    @Before
    public void startPortal() throws Exception {
        JumpUtil.JUMPS.clear();
        BiReporter.getInstance().reportMainPause(); // the reporter is process-wide: no marks or exposures left from before
        // Cleared after the pause report, because that report itself records events.
        JDMtaUtils.EVENTS.clear();
        ShoppingBaseController.CART.clear();
        portals.add(Screens.portal("stubs/portal-data/family"));
    }

    @After
    public void stopPortals() {
        for (LocalPortalServer portal : portals) {
            portal.stop();
        }
    }

    @After
    public void stopScreens() {
        Screens.closeAll();
    }

    private JDFamilyActivity start(String themeId) throws Exception {
        // The channel c1 and innerIndex 0 are fixed. That is why page params checked later, such
        // as c1_102, begin with c1.
        JDFamilyActivity activity = Screens.start(Screens.intent("JDFamilyActivity", "-e", "themeId", themeId, "-e", "babelChannel", "c1", "--ei", "innerIndex", "0"), 3000);
        return activity;
    }

    /** The portal comes back with more answers: a second one, on a folder holding queryThemeInfo.json. */
    private void portalAnswers(String queryThemeInfo) throws Exception {
        // Each call gets a new folder whose only data is this reply list; earlier portals keep
        // running next to it.
        File folder = temp.newFolder();
        Files.write(new File(folder, "queryThemeInfo.json").toPath(), queryThemeInfo.getBytes(StandardCharsets.UTF_8));
        portals.add(Screens.portal(folder.getPath()));
    }

    private static ViewPager pager(JDFamilyActivity activity) {
        return activity.findViewById(R.id.jdfamily_viewpager);
    }

    /** The pull-to-refresh list of the page at position. */
    private static PullToRefreshStaggeredRV page(JDFamilyActivity activity, int position) {
        // Uses the tag that a FragmentPagerAdapter gives the fragment at each position. The page
        // must already have been created, or the lookup returns null and getView fails.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.jdfamily_viewpager + ":" + position)
                .getView().findViewById(R.id.jdfamily_rv);
    }

    private static RecyclerView list(JDFamilyActivity activity, int position) {
        // The RecyclerView inside the pull-to-refresh wrapper.
        return page(activity, position).getRefreshableView();
    }

    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only laid-out children are visited. Children without an item_title, such as the header
        // and the footer, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.item_title);
            // contentEquals compares the TextView's CharSequence directly, without calling
            // toString.
            if (view != null && title.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        // The message lists the titles that are present, so a missing row is easy to diagnose.
        throw new AssertionError("no row " + title + " in " + rowTitles(list));
    }

    private static JDFamilyFooterView footer(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Found by type among the laid-out children, so the list must be scrolled far enough
            // for the footer to be laid out.
            if (list.getChildAt(i) instanceof JDFamilyFooterView) {
                return (JDFamilyFooterView) list.getChildAt(i);
            }
        }
        throw new AssertionError("footer not laid out");
    }

    private static String footerText(RecyclerView list) {
        return ((TextView) footer(list).findViewById(R.id.footer_loading_tv)).getText().toString();
    }

    private static List<String> tabTitles(JDFamilyActivity activity) {
        // The strip's first child holds one TextView per tab, in tab order.
        ViewGroup tabs = (ViewGroup) findStrip(activity).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static JDCustomChannelSlidingTab findStrip(JDFamilyActivity activity) {
        // The strip is the first child of the pager's parent, so this relies on that layout order.
        return (JDCustomChannelSlidingTab) ((ViewGroup) pager(activity).getParent()).getChildAt(0);
    }

    private static void clickTab(JDFamilyActivity activity, int position) {
        // performClick returns false when the view has no click listener, so a tab that doesn't
        // react fails here.
        assertTrue(((ViewGroup) findStrip(activity).getChildAt(0)).getChildAt(position).performClick());
        // Leaves time for the tab's page to fetch its data.
        Screens.settle(1500);
    }

    private static List<String> events(String eventId) {
        List<String> params = new ArrayList<>();
        // Reads under the list's own lock, so a writer that also locks on it can't change the list
        // during the loop.
        synchronized (JDMtaUtils.EVENTS) {
            for (JDMtaUtils.Event event : JDMtaUtils.EVENTS) {
                if (eventId.equals(event.eventId)) {
                    // Joined with "|", so expected strings look like 0_0|sku1001.
                    params.add(event.eventParam + "|" + event.pageParam);
                }
            }
        }
        return params;
    }

    /** A finger pulling the list down by 800 px and letting go. */
    private static void pullDown(View view) {
        // Every event shares the down time t. Each move's event time is t plus its y value, and
        // the up event comes at t + 1000.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        // The moves run at y = 120, 140, ... 900, which is 40 moves, so the finger travels 800 px
        // from the down at y = 100.
        for (int y = 120; y <= 900; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900, 0));
    }

    @Test
    public void screenShowsTitleThemeHeaderTabsAndBothPagesOfTheFirstTab() throws Exception {
        JDFamilyActivity activity = start("t1");

        assertEquals("小院好物", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("推荐", "家居", "美食"), tabTitles(activity));
        assertEquals(3, pager(activity).getAdapter().getCount());
        // the header follows page 1's banner, scaled to bannerY / bannerX = 524 / 750 of the width
        SimpleDraweeView header = activity.findViewById(R.id.jdfamily_header_bg_1);
        // The header's tag holds its image URL. Only the end is compared because the start depends
        // on the portal's host.
        assertTrue(((String) header.getTag()).endsWith("/img/b101.png"));
        // 524 / 750 ≈ 0.699, so for a 1080 px wide header the height is about 755 px, with a 1 px
        // tolerance.
        assertEquals(0.70 * header.getWidth(), header.getHeight(), 1);
        // page 1, then page 2 (asked for by the list's scroll listener) after it
        RecyclerView list = list(activity, 0);
        // Three rows come from page 1 and two from page 2, appended after them.
        assertEquals(Arrays.asList("红色靠枕", "蓝色台灯", "绿色抱枕", "第二页 花瓶", "第二页 茶杯"), rowTitles(list));

        // the theme's expand-all image opens the theme's jump
        ViewGroup themeImages = (ViewGroup) ((ViewGroup) pager(activity).getParent()).getChildAt(1);
        View expand = themeImages.getChildAt(0);
        assertEquals(View.VISIBLE, expand.getVisibility());
        assertTrue(expand.performClick());
        // Only the latest jump is checked, since earlier actions in the test may have added
        // others.
        assertEquals("all_srv", JumpUtil.JUMPS.get(JumpUtil.JUMPS.size() - 1).entity.srv);
        assertEquals(1, events("AllGardens_Main_AllButton").size());
        // scrolled down: the header has faded into its overlay, the ceiling image replaces the
        // expand image, and the list ends with its footer
        list.scrollBy(0, 1000);
        Screens.settle(200);
        assertEquals(0f, header.getAlpha(), 0.001f);
        assertEquals(1f, activity.findViewById(R.id.jdfamily_header_bg_2).getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, themeImages.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, expand.getVisibility());
        assertEquals("没有更多了", footerText(list));
    }

    @Test
    public void rowClickOpensItsJumpAndCartButtonAddsTheSku() throws Exception {
        JDFamilyActivity activity = start("t1");
        View row = row(list(activity, 0), "红色靠枕");

        assertTrue(row.performClick());
        assertEquals("sku1001", JumpUtil.JUMPS.get(JumpUtil.JUMPS.size() - 1).entity.srv);
        // The event pairs its own param with the SKU as the page param.
        assertEquals(Arrays.asList("0_0|sku1001"), events("AllGardens_Main_Product"));

        // The cart button inside the row adds the SKU without opening its jump.
        assertTrue(row.findViewById(R.id.cat_rl).performClick());
        Screens.settle(200);
        // The cart maps SKU id to quantity, so 1001 is added once.
        assertEquals(Integer.valueOf(1), ShoppingBaseController.CART.get("1001"));
        assertEquals(Arrays.asList("0_1001|cart1001"), events("AllGardens_Main_ProductAddtocart"));
        assertEquals("商品已加入购物车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabClickShowsThatTabsPageAndExposuresCountAgainAfterASwitch() throws Exception {
        JDFamilyActivity activity = start("t1");

        clickTab(activity, 1);
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals(Arrays.asList("家居 收纳盒", "家居 地毯"), rowTitles(list(activity, 1)));
        // The tab exposure pairs its param with the tab's impression value as the page param.
        assertEquals(Arrays.asList("2_c1_102|impr102"), events("AllGardens_Main_Tab2"));
        assertEquals("c1_102", activity.getPageParam());
        assertTrue(((String) activity.findViewById(R.id.jdfamily_header_bg_1).getTag()).endsWith("/img/b102.png"));

        // back on the first tab its rows are reported again: the switch cleared the marks
        clickTab(activity, 0);
        // Pausing flushes the gathered exposures into events. The same row is then counted once
        // for the first visit and once after the return.
        new Instrumentation().callActivityOnPause(activity);
        String exposure = "1.0.0-1001-1-0-0-0-2@@bi1001|impr101";
        int reported = 0;
        for (String event : events("0")) {
            reported += event.equals(exposure) ? 1 : 0;
        }
        assertEquals(2, reported);
    }

    @Test
    public void leavingATabStopsItsVideoWhateverTabsWereVisitedBefore() throws Exception {
        VideoPlayerManager.getInstance().release(); // the one player is process-wide
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network before the screen starts, because the video row is
        // expected to play on it.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JDFamilyActivity activity = start("t-six");

        clickTab(activity, 5); // pages 0, 1 and now 4, 5 exist
        RecyclerView videoList = list(activity, 5);
        // A 1 px smooth scroll makes the list report a scroll, which is what starts the video row
        // here.
        videoList.smoothScrollBy(0, 1);
        Screens.settle(300);
        assertNotNull("the video row did not start", VideoPlayerManager.getInstance().player);
        // A play status of "1" is what the row reports while playing.
        assertEquals("1", ((ItemVideoView) row(videoList, "视频 茶具").findViewById(R.id.player_parent)).getPlayStatus());

        // Tab 4 was visited just before. Leaving tab 5 for it must still release the one player.
        clickTab(activity, 4);
        assertNull(VideoPlayerManager.getInstance().player);
    }

    @Test
    public void tabReplyRules() throws Exception {
        // no answer: the single placeholder tab, on the screen's own themeId
        JDFamilyActivity activity = start("t-unknown");
        // With no tab answer, the pager falls back to one placeholder page.
        assertEquals(1, pager(activity).getAdapter().getCount());
        assertEquals("东家小院", pager(activity).getAdapter().getPageTitle(0));
        assertEquals(View.GONE, findStrip(activity).getVisibility());
        assertEquals("东家小院", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // an empty tab list: the placeholder tab too, under the reply's title
        activity = start("t-no-tabs");
        assertEquals(1, pager(activity).getAdapter().getCount());
        assertEquals("空的小院", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // topTitle is an image: it replaces the text; one tab hides the strip
        activity = start("t-image-title");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, findStrip(activity).getVisibility());
        assertEquals(Arrays.asList("家居 收纳盒", "家居 地毯"), rowTitles(list(activity, 0)));
    }

    @Test
    public void failedFirstPageShowsErrorAndItsButtonAsksAgain() throws Exception {
        // With no answer for this theme, the first page fails too, so the footer shows its error
        // layout over an empty list.
        JDFamilyActivity activity = start("t-unknown");
        RecyclerView list = list(activity, 0);
        View errorLayout = footer(list).findViewById(R.id.footer_error_layout);
        assertEquals(View.VISIBLE, errorLayout.getVisibility());
        assertEquals(0, rowTitles(list).size());

        // The reply matches on themeId and page. It holds one item with hasNext false, so after
        // the retry the footer ends with no more pages.
        portalAnswers("[{\"when\": {\"themeId\": \"t-unknown\", \"page\": \"1\"}, \"reply\": {\"page\": 1, \"hasNext\": false, \"data\": ["
                + "{\"rt\": \"0\", \"matId\": \"9001\", \"matName\": \"重试后\", \"skuInfo\": {\"jdPrice\": \"1.00\"}}]}}]");
        assertTrue(errorLayout.findViewById(R.id.loading_error_but).performClick());
        Screens.settle(1500);
        assertEquals(Arrays.asList("重试后"), rowTitles(list));
        assertEquals(View.GONE, errorLayout.getVisibility());
        assertEquals("没有更多了", footerText(list));
    }

    @Test
    public void failedNextPageOffersRetryAndTheFooterLoadsIt() throws Exception {
        JDFamilyActivity activity = start("t1");
        // The third tab's page 2 has no stub answer, so the list stops after its first page with a
        // retry footer.
        clickTab(activity, 2);
        RecyclerView list = list(activity, 2);
        // page 2 of this tab has no answer
        assertEquals(Arrays.asList("美食 月饼"), rowTitles(list));
        assertEquals("加载失败，点击重试", footerText(list));

        // Tab pages ask with the tab's own id, 103, as themeId, not the screen's t1, so the added
        // reply is keyed on that.
        portalAnswers("[{\"when\": {\"themeId\": \"103\", \"page\": \"2\"}, \"reply\": {\"page\": 2, \"hasNext\": false, \"data\": ["
                + "{\"rt\": \"0\", \"matId\": \"3002\", \"matName\": \"美食 第二页\", \"skuInfo\": {\"jdPrice\": \"2.00\"}}]}}]");
        assertTrue(footer(list).findViewById(R.id.footer_loading_layout).performClick());
        // The loading text shows as soon as the footer is clicked, before any answer arrives.
        assertEquals("加载中...", footerText(list));
        Screens.settle(1500);
        assertEquals(Arrays.asList("美食 月饼", "美食 第二页"), rowTitles(list));
        assertEquals("没有更多了", footerText(list));
    }

    @Test
    public void aListOpenedWithAnInnerLinkAsksForItsNextPageWithThatLink() throws Exception {
        // page 2 answers only when asked with the link; the list's scroll listener asks for it
        JDFamilyActivity activity = Screens.start(Screens.intent("JDFamilyActivity", "-e", "themeId", "t-inner", "-e", "babelChannel", "c1",
                "-e", "innerLink", "in1", "--ei", "innerIndex", "0"), 3000);
        RecyclerView list = list(activity, 0);
        assertEquals(Arrays.asList("链接 台灯", "链接 水杯", "链接 第二页"), rowTitles(list));
        assertEquals("没有更多了", footerText(list));
    }

    @Test
    public void pullToRefreshReloadsAndEndsByItsFallbackWhenNoAnswerComes() throws Exception {
        JDFamilyActivity activity = start("t1");
        PullToRefreshStaggeredRV refresh = page(activity, 0);

        pullDown(refresh);
        // Refreshing starts as soon as the pull is released.
        assertTrue(refresh.isRefreshing());
        Screens.settle(1500);
        assertFalse(refresh.isRefreshing());
        assertEquals(Arrays.asList("红色靠枕", "蓝色台灯", "绿色抱枕", "第二页 花瓶", "第二页 茶杯"), rowTitles(list(activity, 0)));
        // that pull's fallback (10 s after the header has slid in) has nothing left to end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        // a portal that takes the request and never answers
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // From here on, requests go to the silent socket, so the next pull connects and then
            // waits.
            System.setProperty("portal.host", "127.0.0.1:" + silent.getLocalPort());
            pullDown(refresh);
            assertTrue(refresh.isRefreshing());
            // Only the fallback can end this refresh, because no answer ever comes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the header slides in, then the 10 s
            assertFalse(refresh.isRefreshing());
        }
    }

    @Test
    public void noTabsReportedAfterTheStateIsSavedWaitForTheResume() throws Exception {
        // Built with a controller so the test can drive pause, state saving, stop and restart
        // itself.
        ActivityController<JDFamilyActivity> controller = Robolectric.buildActivity(JDFamilyActivity.class,
                Screens.intent("JDFamilyActivity", "-e", "themeId", "t1", "-e", "babelChannel", "c1", "--ei", "innerIndex", "0")).setup();
        try {
            Screens.settle(3000);
            JDFamilyActivity activity = controller.get();
            int tabs = pager(activity).getAdapter().getCount();
            // After the state is saved, the fragment manager may no longer commit transactions, so
            // showEmpty must not replace the tabs now.
            controller.pause().saveInstanceState(new Bundle()).stop();
            activity.showEmpty(); // what the tab presenter's failure task calls, here in the background
            assertEquals(tabs, pager(activity).getAdapter().getCount());
            controller.restart().resume();
            Screens.settle(500);
            // Still the same count after resume: the failure while stopped never replaced the
            // loaded tabs.
            assertEquals(tabs, pager(activity).getAdapter().getCount());
        } finally {
            // In a finally block so the activity is torn down even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
