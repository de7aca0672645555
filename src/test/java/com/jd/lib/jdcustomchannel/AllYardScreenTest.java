/*
 * Drives JDAllYardActivity under Robolectric against a local portal that serves stub replies from
 * a data folder, then checks the screen through its views and through static record lists. Those
 * lists hold jumps, MTA events, share requests, deep links, cart entries and follow requests, and
 * every test starts with them cleared. Each test starts the portal first and then builds the
 * activity, and teardown destroys the activity before it stops the portal. Small helpers find
 * views by text, climb from a match to its list row, or reach a tab's inner RecyclerView through
 * the tab pager's adapter. The assertions then compare jump srv values and "eventId:pageParam"
 * strings against the order in which the test clicked.
 */
package com.jd.lib.jdcustomchannel;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.jd.lib.jdcustomchannel.view.adapter.TabFragmentAdapter;
import com.jd.lib.jdcustomchannel.view.view.AllYardFloorView;
import com.jd.lib.jdcustomchannel.view.view.JDFamilyFooterView;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.CustomChannelFollowView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localportal.LocalPortalServer;

import static com.jd.lib.jdcustomchannel.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The all-yard screen (JDAllYardActivity) on stubs/portal-data/allyard: page 1 has the carousel, the
 * select/hot floor and five tabs; page 2 (pull-to-refresh) has other cards and no logo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AllYardScreenTest {
    /**
     * Folder of stub replies served by default; startOn can point the portal at another folder,
     * such as an empty temporary one.
     */
    private static final String DATA = "stubs/portal-data/allyard";
    /**
     * Both portal and controller stay null until a test starts the screen, and finish() skips
     * whichever one is null.
     */
    private LocalPortalServer portal;
    private ActivityController<JDAllYardActivity> controller;

    /**
     * The record lists are static and shared across tests, so without this clearing, lastJump and
     * eventIds would see entries left by an earlier test.
     */
    @Before
    public void clearRecords() {
        JumpUtil.JUMPS.clear();
        JDMtaUtils.EVENTS.clear();
        ShareUtil.REQUESTS.clear();
        DeepLinkCommonHelper.REQUESTS.clear();
        ShoppingBaseController.CART.clear();
        CustomChannelFollowView.REQUESTS.clear();
    }

    @After
    public void finish() {
        if (controller != null) {
            // The activity goes through pause, stop and destroy before the portal stops, so it is
            // gone before its server disappears.
            controller.pause().stop().destroy();
        }
        if (portal != null) {
            portal.stop();
        }
    }

    private Activity start(String... extras) throws Exception {
        return startOn(DATA, extras);
    }

    private Activity startOn(String dataFolder, String... extras) throws Exception {
        // The portal has to be serving before setup() runs, because the activity asks for its
        // first page while it is being created.
        portal = Screens.portal(dataFolder);
        // Extras come as flag, name, value triples such as "--ei", "page", "1", and Screens.intent
        // turns them into the launch intent.
        controller = Robolectric.buildActivity(JDAllYardActivity.class, Screens.intent("JDAllYardActivity", extras)).setup();
        // The assertions read views that are built from the portal's replies, so they only run
        // after this settle.
        Screens.settle(3000);
        return controller.get();
    }

    /**
     * A finger pulling the list down from its top. It starts below the carousel: Robolectric draws no
     * frames, so the carousel's page scroll never settles and a ViewPager still settling keeps the
     * touch for itself.
     */
    private static void pull(Activity activity) {
        View refresh = activity.findViewById(R.id.jdallyard_pulltorefreshparentrecyclerview);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 600 and moves in 20 px steps from 620 to 1400, which is 40
        // moves and 800 px in all, before it lifts at 1400. x 360 is the horizontal middle of this
        // 720 px wide screen (360dp at xhdpi), and all the events share one timestamp t.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 600, 0));
        for (int y = 620; y <= 1400; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 360, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 360, 1400, 0));
    }

    private static void idleFor(long ms) {
        // This advances the main looper's clock so that delayed posts, such as the carousel's
        // auto-advance, run without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static RecyclerView floors(Activity activity) {
        PullToRefreshBase<?> refresh = (PullToRefreshBase<?>) activity.findViewById(R.id.jdallyard_pulltorefreshparentrecyclerview);
        // PullToRefreshBase wraps the real list, and getRefreshableView hands back that inner
        // RecyclerView.
        return (RecyclerView) refresh.getRefreshableView();
    }

    private static ViewPager tabPager(Activity activity) {
        // The pager is found by the fixed view id 1000 rather than a generated R id, so every tab
        // helper depends on the screen keeping that id.
        return (ViewPager) activity.findViewById(1000);
    }

    /** The list of tab i's ChannelFragment. */
    private static RecyclerView tabList(Activity activity, int i) {
        // The fragment comes from the pager's adapter, and the first RecyclerView inside its root
        // view is its list.
        TabFragmentAdapter adapter = (TabFragmentAdapter) tabPager(activity).getAdapter();
        return find(adapter.getItem(i).getView(), RecyclerView.class);
    }

    private static View withText(View view, String text) {
        // Any view that is not VISIBLE (INVISIBLE or GONE) is skipped along with its whole
        // subtree, so hidden text never counts as shown.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled or spannable text still matches a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search is depth first in child order and returns the first match it reaches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View root, String text) {
        return withText(root, text) != null;
    }

    private static List<String> eventIds() {
        List<String> ids = new ArrayList<>();
        for (JDMtaUtils.Event event : JDMtaUtils.EVENTS) {
            // Each entry looks like "AllGardens_NewWhole_Theme:j-th1", which lets one list
            // equality check both the ids and the order of events.
            ids.add(event.eventId + ":" + event.pageParam);
        }
        return ids;
    }

    private static String lastJump() {
        // This throws IndexOutOfBoundsException when no jump has been recorded yet.
        return JumpUtil.JUMPS.get(JumpUtil.JUMPS.size() - 1).entity.srv;
    }

    /** The carousel's current page: its card is item (current page % 3) of the first floor. */
    private static View currentCard(ViewPager carousel) {
        // With the current item 4, the index is 4 % 3 = 1, so the second title is searched. Only
        // the pages the ViewPager keeps attached are searched, and null comes back if the page is
        // not among them.
        String title = new String[]{"开学季", "家电节", "暖冬季"}[carousel.getCurrentItem() % 3];
        for (int i = 0; i < carousel.getChildCount(); i++) {
            if (shows(carousel.getChildAt(i), title)) {
                return carousel.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of a list that shows text. */
    private static View row(ViewGroup list, String text) {
        View view = withText(list, text);
        // The walk climbs from the matched text to the list's direct child. When the text is
        // absent, withText returns null and this line throws NullPointerException.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void startShowsTheFloorsTheTabsAndTheFirstTabsList() throws Exception {
        // Every extra is optional for the screen; this start also fixes floorType, source and
        // pageVersion so that the full page 1 layout is checked.
        Activity activity = start("--ei", "floorType", "2", "--ei", "page", "1", "-e", "source", "0", "-e", "pageVersion", "2.0.0");
        View root = activity.getWindow().getDecorView();
        // carousel, select title + tiles, hot cells, tab strip
        for (String text : new String[]{"开学季", "家电节", "暖冬季", "11月20-22日", "精选好物", "居家必备", "潮流数码",
                "热门一号", "热门三号", "数码", "服饰", "家居", "美食", "新品"}) {
            // Passing text as the message names the missing string when the assertion fails.
            assertTrue(text, shows(root, text));
        }
        // the first tab's own page: category card, title row, products (plain and with tags), theme
        View firstTab = tabList(activity, 0);
        for (String text : new String[]{"手机", "键盘", "数码推荐", "蓝牙耳机 降噪版", "智能手表", "满减", "冬季主题"}) {
            assertTrue(text, shows(firstTab, text));
        }
        // The logo shows on page 1 and the error container stays hidden while data is present.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.jdallyard_error_container).getVisibility());
        assertTrue(shows(root, "+ 关注"));
    }

    @Test
    public void itemClicksOpenTheirJumpAndRecordTheirEventAndTheCartButtonAdds() throws Exception {
        Activity activity = start("--ei", "page", "1");
        ViewPager carousel = (ViewPager) activity.findViewById(R.id.carousel_pager);
        // The card number is 1 based: with current item 4 it is 4 % 3 + 1 = 2, so the expected
        // jumps are "j-1021" and "j-1023".
        int card = carousel.getCurrentItem() % 3 + 1;
        currentCard(carousel).performClick();
        assertEquals("j-10" + card + "1", lastJump());
        // sku3_rl is searched inside the current card only, because the other carousel pages hold
        // views with the same id.
        currentCard(carousel).findViewById(R.id.sku3_rl).performClick();
        assertEquals("j-10" + card + "3", lastJump());
        activity.findViewById(R.id.sku2__ll).performClick();
        assertEquals("j-s2", lastJump());
        activity.findViewById(R.id.hot_container).findViewById(R.id.sku3_rl).performClick();
        assertEquals("j-m3", lastJump());
        RecyclerView list = tabList(activity, 0);
        // row() reaches the whole list row, so the click lands on that row's own sku2_rl and not
        // on another row's.
        row(list, "手机").findViewById(R.id.sku2_rl).performClick();
        assertEquals("j-h2", lastJump());
        row(list, "智能手表").performClick();
        assertEquals("j-p2", lastJump());
        row(list, "冬季主题").performClick();
        assertEquals("j-th1", lastJump());
        row(list, "蓝牙耳机 降噪版").findViewById(R.id.cat_rl).performClick();
        // The cart entry is only checked after a settle, because the cart button's effect is not
        // read back straight away.
        Screens.settle(200);
        assertEquals(Integer.valueOf(1), ShoppingBaseController.CART.get("100001"));
        // Events are expected in click order, and the last one is the add to cart, whose pageParam
        // j-p1s differs from the product's own jump.
        assertEquals(Arrays.asList("AllGardens_NewWhole_Operate:j-10" + card + "1", "AllGardens_NewWhole_Operate:j-10" + card + "3",
                "AllGardens_NewWhole_Automation:j-s2", "AllGardens_NewWhole_Automation:j-m3", "AllGardens_NewWhole_Category:j-h2",
                "AllGardens_NewWhole_Product:j-p2", "AllGardens_NewWhole_Theme:j-th1", "AllGardens_NewWhole_ProductAddtocart:j-p1s"), eventIds());
    }

    private static void pickFromMore(Activity activity, String label) {
        activity.findViewById(R.id.iv_more).performClick();
        // Idling lets the popup show before getLatestPopupWindow reads it.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) menu.getContentView().findViewById(R.id.listview);
        View item = row(list, label);
        // Position and id are both the child index, which matches the adapter position only while
        // the menu list is not scrolled.
        list.performItemClick(item, list.indexOfChild(item), list.indexOfChild(item));
    }

    @Test
    public void titleBarSharesTheRepliesShareInfoOpensTheCartAndFollows() throws Exception {
        Activity activity = start("--ei", "page", "1");
        pickFromMore(activity, "分享");
        assertEquals(1, ShareUtil.REQUESTS.size());
        assertEquals("小院", ShareUtil.REQUESTS.get(0).shareInfo.title);
        // The share URL carries the portal's host and port, so the share info comes from the stub
        // reply and not from a fixed address.
        assertEquals("http://" + portal.hostPort() + "/share/allyard", ShareUtil.REQUESTS.get(0).shareInfo.url);
        pickFromMore(activity, "购物车");
        assertEquals(Arrays.asList("startShoppingCartActivity:" + activity.getClass().getName()), DeepLinkCommonHelper.REQUESTS);
        withText(activity.getWindow().getDecorView(), "+ 关注").performClick();
        assertEquals(Arrays.asList("follow:439"), CustomChannelFollowView.REQUESTS);
    }

    @Test
    public void carouselAdvancesByItselfAndItsCardBecomesTheBlurredHeader() throws Exception {
        Activity activity = start("--ei", "page", "1");
        ViewPager carousel = (ViewPager) activity.findViewById(R.id.carousel_pager);
        ImageView header = (ImageView) activity.findViewById(R.id.jdallyard_header_bg_1);
        int page = carousel.getCurrentItem();
        // The header's tag holds the URL of the background for the current carousel page.
        assertEquals(background(page), header.getTag());
        // 3100 ms of looper time has to cover at least one auto-advance, which the next assertion
        // requires.
        idleFor(3100);
        assertTrue(carousel.getCurrentItem() > page);
        assertEquals(background(carousel.getCurrentItem()), header.getTag());
        // The extra settle lets the image load finish, so the header's drawable has become a
        // BitmapDrawable.
        Screens.settle(300);
        assertTrue(header.getDrawable() instanceof BitmapDrawable);
    }

    private String background(int carouselPage) {
        // Page 5 gives 5 % 3 + 1 = 3, so the URL is "/img/bg3.png".
        return "http://" + portal.hostPort() + "/img/bg" + (carouselPage % 3 + 1) + ".png";
    }

    @Test
    public void scrollingFadesTheHeaderAndTheUpToTopButtonTakesTheListsBackToTheTop() throws Exception {
        Activity activity = start("--ei", "page", "1");
        RecyclerView floors = floors(activity);
        View header = activity.findViewById(R.id.jdallyard_header_bg_1);
        View header2 = activity.findViewById(R.id.jdallyard_header_bg_2);
        View upToTop = activity.findViewById(R.id.btn_uptop);
        // the header fades over 188 design units (180 px on this screen)
        floors.scrollBy(0, 90);
        // 90 px is half of the 180 px fade distance, so alpha is 0.5 within 0.05.
        assertEquals(0.5f, header.getAlpha(), 0.05f);
        // The two header layers cross fade: their alphas always add up to 1.
        assertEquals(1f, header.getAlpha() + header2.getAlpha(), 0.001f);
        // Scrolling 10000 px reaches the end of the outer list: the header has fully faded and the
        // list cannot move further down.
        floors.scrollBy(0, 10000);
        assertEquals(0f, header.getAlpha(), 0f);
        assertFalse(floors.canScrollVertically(1));
        // the button shows once the tab's list is past its twelfth row
        RecyclerView list = tabList(activity, 0);
        // At most 30 steps of 300 px (9000 px in all) are tried, and the loop stops as soon as the
        // button appears.
        for (int i = 0; i < 30 && upToTop.getVisibility() != View.VISIBLE; i++) {
            list.scrollBy(0, 300);
            Screens.settle(100);
        }
        assertEquals(View.VISIBLE, upToTop.getVisibility());
        upToTop.performClick();
        Screens.settle(1000);
        // One click has to bring both the outer floors and the inner tab list back to the top, and
        // the header to full alpha.
        assertFalse(floors.canScrollVertically(-1));
        assertFalse(list.canScrollVertically(-1));
        assertEquals(1f, header.getAlpha(), 0f);
    }

    @Test
    public void aTabClickRecordsItsAnchorShowsItsPageAndSnapsTheTabFloorToTheTop() throws Exception {
        Activity activity = start("--ei", "page", "1");
        // AllYardFloorView is the floor that hosts the tabs, and a positive top means it is not
        // yet pinned to the top.
        View tabFloor = find(floors(activity), AllYardFloorView.class);
        assertTrue(tabFloor.getTop() > 0);
        withText(tabFloor, "服饰").performClick();
        Screens.settle(1000);
        // The clicked label is listed second in the tab strip, so the pager shows index 1.
        assertEquals(1, tabPager(activity).getCurrentItem());
        assertEquals(0, tabFloor.getTop());
        assertTrue(shows(tabList(activity, 1), "羽绒服"));
        // Only the anchor event is expected; the eventParam is tab-2 while the pager shows index
        // 1.
        assertEquals(Arrays.asList("AllGardens_NewWhole_Anchor:impr-page-1"), eventIds());
        assertEquals("tab-2", JDMtaUtils.EVENTS.get(0).eventParam);
    }

    @Test
    public void pullToRefreshAfterPauseAndResumeShowsTheNextPage() throws Exception {
        Activity activity = start("--ei", "page", "1");
        // A pause and resume come before the pull, so refreshing is checked after a lifecycle
        // round trip.
        controller.pause().resume();
        pull(activity);
        Screens.settle(1500);
        View root = activity.getWindow().getDecorView();
        for (String text : new String[]{"小院第2页", "年货节", "焕新季", "精选好物", "服饰"}) {
            assertTrue(text, shows(root, text));
        }
        // The tab list still shows the first tab's products after the refresh.
        assertTrue(shows(tabList(activity, 0), "蓝牙耳机 降噪版"));
        // The refresh has to end and must not stay in its refreshing state.
        assertFalse(((PullToRefreshBase<?>) activity.findViewById(R.id.jdallyard_pulltorefreshparentrecyclerview)).isRefreshing());
    }

    /** Live java.util.Timer threads; only the hot row's tip animation starts one. */
    private static int timerThreads() {
        int n = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" plus a number by default, so this counts
            // live timer threads.
            n += thread.getName().startsWith("Timer-") && thread.isAlive() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aReboundCarouselReportsOnlyItsOwnCardsAndAReboundHotRowKeepsOneTipTimer() throws Exception {
        // Starting on page 2 means the pull below loads page 3.
        Activity activity = start("--ei", "page", "2");
        pull(activity); // page 3: two other cards, in the same carousel holder
        Screens.settle(1500);
        ViewPager carousel = (ViewPager) activity.findViewById(R.id.carousel_pager);
        assertTrue(shows(carousel, "春游季"));
        List<String> reported = Screens.swipeReports(carousel);
        // There are two cards here, so the report is car-4 or car-5: current item 3 gives 4 + 3 %
        // 2 = car-5. Only that one entry may be reported.
        assertEquals(Arrays.asList("carousel car-" + (4 + carousel.getCurrentItem() % 2)), reported);

        // a hot row holder bound twice: the first floor's tip timer ends
        RecyclerView floors = floors(activity);
        // The raw cast lets bindViewHolder accept the holder without a generic type.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) floors.getAdapter();
        int hot = 0;
        // This finds the first position with view type 1003. The scan has no bound, so it relies
        // on the reply containing such a row.
        while (adapter.getItemViewType(hot) != 1003) {
            hot++;
        }
        // The baseline is taken first, because timers from earlier floors may still be running.
        int timers = timerThreads();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(floors, 1003);
        adapter.bindViewHolder(holder, hot);
        // The same holder is bound to the same row twice. The first binding's timer has to end, so
        // the count should be the baseline plus one.
        adapter.bindViewHolder(holder, hot);
        // Polling for up to 50 × 20 ms = 1 s gives the cancelled timer's thread time to exit
        // before the count is checked.
        for (int i = 0; i < 50 && timerThreads() > timers + 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(timers + 1, timerThreads());
    }

    @Test
    public void aNewTouchOnTheTabFloorStartsFromItsOwnDownPoint() throws Exception {
        Activity activity = start("--ei", "page", "1");
        RecyclerView floors = floors(activity);
        // Once scrolled to the end, the tab floor fills the list, so touches land on it.
        floors.scrollBy(0, 10000); // the tab floor now fills the list
        Screens.settle(300);
        RecyclerView list = tabList(activity, 0);
        // The inner list's offset is recorded so it can be compared once the touches are done.
        int offset = list.computeVerticalScrollOffset();
        // a tap on the floor's left edge below the tabs, then a new touch at the floor's top
        long t = SystemClock.uptimeMillis();
        // A tap at (5, 100) is followed 500 ms later by a new down at (5, 5). No move event is
        // sent, so any change of offset could only come from the second touch being measured
        // against the first tap's point.
        floors.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 100, 0));
        floors.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 100, 0));
        floors.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 500, MotionEvent.ACTION_DOWN, 5, 5, 0));
        floors.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 550, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("the page moved without a finger moving", offset, list.computeVerticalScrollOffset());
    }

    @Test
    public void backFromASecondAllYardScreenThePullBindsTheFirstScreensOwnTabFloor() throws Exception {
        Activity activity = start("--ei", "page", "1");
        // The first adapter is kept so the test can show that the pull bound a new one.
        Object firstAdapter = tabPager(activity).getAdapter();
        controller.pause();
        // A second all-yard screen is built, finished and destroyed while the first one is paused,
        // and only then is the first resumed.
        ActivityController<JDAllYardActivity> second = Robolectric.buildActivity(JDAllYardActivity.class,
                Screens.intent("JDAllYardActivity", "--ei", "page", "1")).setup();
        Screens.settle(3000);
        second.get().finish();
        second.pause().stop().destroy();
        controller.resume();

        pull(activity);
        Screens.settle(1500);
        // After the pull, the first screen holds a new adapter whose first tab list has rows.
        assertTrue(tabPager(activity).getAdapter() != firstAdapter);
        assertTrue(tabList(activity, 0).getChildCount() > 0);
    }

    @Test
    public void aFirstFloorThatIsNoCarouselWithCardsShowsTheErrorView() throws Exception {
        // firstfloor2: the reply starts with the select/hot floor; badcarousel: no card has three skus
        for (String source : new String[]{"firstfloor2", "badcarousel"}) {
            // Each pass starts a new portal and activity, which overwrite the fields.
            Activity activity = start("--ei", "page", "1", "-e", "source", source);
            assertEquals(source, View.VISIBLE, activity.findViewById(R.id.jdallyard_error_container).getVisibility());
            assertEquals(source, View.GONE, activity.findViewById(R.id.jdallyard_pulltorefreshparentrecyclerview).getVisibility());
            // The portal is stopped inside the loop because the next start creates another one.
            portal.stop();
        }
        // Clearing the field keeps finish() from stopping the last portal a second time.
        portal = null;
    }

    @Test
    public void noAnswerShowsTheErrorViewAndItsReloadButtonAsksAgain() throws Exception {
        // The folder is empty, so the portal has no reply to give and the first request fails.
        File folder = Files.createTempDirectory("allyard").toFile();
        Activity activity = startOn(folder.getPath(), "--ei", "page", "1");
        View error = activity.findViewById(R.id.jdallyard_error_container);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The reply file is copied into the folder the running portal serves, so the reload that
        // follows can succeed.
        Files.copy(new File(DATA, "queryAllThemeInfo.json").toPath(), new File(folder, "queryAllThemeInfo.json").toPath());
        activity.findViewById(R.id.loading_error_but).performClick();
        Screens.settle(1500);
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(shows(activity.getWindow().getDecorView(), "精选好物"));
    }

    /** What the footer of a tab's list shows: its text, "error" for the error block, "" for nothing. */
    private static String footer(RecyclerView list) {
        JDFamilyFooterView footer = find(list, JDFamilyFooterView.class);
        // null means the list has no footer view at all, which is different from an empty footer.
        if (footer == null) {
            return null;
        }
        // The error block is checked first, so it wins over a visible loading layout.
        if (footer.findViewById(R.id.footer_error_layout).getVisibility() == View.VISIBLE) {
            return "error";
        }
        if (footer.findViewById(R.id.footer_loading_layout).getVisibility() == View.VISIBLE) {
            return ((TextView) footer.findViewById(R.id.footer_loading_tv)).getText().toString();
        }
        return "";
    }

    private static RecyclerView openTab(Activity activity, int i, String title) {
        // The tab is opened by clicking its label on the tab floor, then the test settles before
        // reading that tab's list.
        withText(find(floors(activity), AllYardFloorView.class), title).performClick();
        Screens.settle(1000);
        return tabList(activity, i);
    }

    @Test
    public void tabFootersFollowTheLoadMoreRules() throws Exception {
        Activity activity = start("--ei", "page", "1");
        // a page with a next one: scrolling to four rows from the end asks for it
        RecyclerView first = tabList(activity, 0);
        // Thirteen items at the start means a single page of 10 rows has been loaded.
        assertEquals(13, first.getAdapter().getItemCount()); // category card, title, 10 rows, footer
        // The loop scrolls in 600 px steps, at most 10 times, and stops once the count changes.
        for (int i = 0; i < 10 && first.getAdapter().getItemCount() == 13; i++) {
            first.scrollBy(0, 600);
            Screens.settle(200);
        }
        // 23 = 13 + 10, so the next page added 10 rows.
        assertEquals(23, first.getAdapter().getItemCount());
        // its last page has more than two rows and this is not the last tab: scrolling on opens the next tab
        first.scrollBy(0, 100000);
        Screens.settle(1000);
        assertEquals(1, tabPager(activity).getCurrentItem());
        // two rows, no next page: complete
        assertEquals("没有更多了", footer(tabList(activity, 1)));
        // a next page that does not answer: retry, and the footer asks again
        RecyclerView third = openTab(activity, 2, "家居");
        // The next page fails, so the footer shows the retry text.
        assertEquals("加载失败，点击重试", footer(third));
        find(third, JDFamilyFooterView.class).findViewById(R.id.footer_loading_layout).performClick();
        // A click switches the footer to loading straight away.
        assertEquals("加载中...", footer(third));
        Screens.settle(1000);
        // After the settle the retry has failed again and the footer is back to the retry text.
        assertEquals("加载失败，点击重试", footer(third));
        // a first page that does not answer: the error block
        assertEquals("error", footer(openTab(activity, 3, "美食")));
        // the last tab completes even with more than two rows
        assertEquals("没有更多了", footer(openTab(activity, 4, "新品")));
    }

    @Test
    public void aNextPageOfCategoryHeadsWithoutRowsEndsTheList() throws Exception {
        Activity activity = start("--ei", "page", "1");
        File folder = Files.createTempDirectory("allyard").toFile();
        // The second portal's reply for page 2 holds four heads, no rows and hasNext false.
        Files.write(new File(folder, "queryAllThemeInfo.json").toPath(), ("[{\"when\": {\"categoryId\": \"cat-1\", \"page\": 2}, \"reply\": "
                + "{\"page\": 2, \"hasNext\": false, \"heads\": [{\"srv\": \"a\"}, {\"srv\": \"b\"}, {\"srv\": \"c\"}, {\"srv\": \"d\"}]}}]")
                .getBytes(StandardCharsets.UTF_8));
        LocalPortalServer second = Screens.portal(folder.getPath());
        try {
            RecyclerView first = tabList(activity, 0);
            // All ten scroll steps are always run, so a load of the next page has every chance to
            // happen.
            for (int i = 0; i < 10; i++) {
                first.scrollBy(0, 600);
                Screens.settle(200);
            }
            // The count stays at 13: the heads added no rows, and the footer reports that the list
            // is complete.
            assertEquals(13, first.getAdapter().getItemCount());
            assertEquals("没有更多了", footer(first));
        } finally {
            // The second portal is stopped in finally, so a failed assertion does not leave it
            // running.
            second.stop();
        }
    }
}
