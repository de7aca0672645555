/*
 * Drives JDBrandActivity against a local portal that serves the brand stub folder, picking one
 * stub reply per test through the themeId extra. Tests locate rows by adapter position, tap a
 * text, a "#id" or the row itself, and then check the last recorded jump srv and MTA event id.
 * Other tests check the adapter's view types, paging, the error view and its reload, and the pager
 * layouts. The last group makes holders with the list's own adapter and binds them to several rows
 * in turn, to check that nothing shown for one row remains after rebinding.
 */
package com.jd.lib.jdcustomchannel;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.view.view.JDFamilyFooterView;
import com.jd.lib.jdcustomchannel.view.view.PullToRefreshStaggeredRV;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localportal.LocalPortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The brand screen (JDBrandActivity) on the data folder stubs/portal-data/brand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BrandScreenTest {
    /**
     * The same folder is served again by the reload test after it has stopped the portal.
     */
    private static final String DATA = "stubs/portal-data/brand";

    private LocalPortalServer portal;

    @Before
    public void startPortal() throws Exception {
        // A new portal is started for every test.
        portal = Screens.portal(DATA);
    }

    @After
    public void stopPortal() {
        // The opened screens are closed before their portal stops.
        Screens.closeAll();
        portal.stop();
    }

    private static Activity start(String themeId) throws Exception {
        // themeId picks the stub reply, for example "acme", "acme-sg", "empty" or "recycle", while
        // babelChannel and innerIndex stay fixed.
        return Screens.start(Screens.intent("JDBrandActivity", "-e", "themeId", themeId, "-e", "babelChannel", "ch1",
                "--ei", "innerIndex", "0"), 2000);
    }

    private static RecyclerView list(Activity a) {
        return ((PullToRefreshStaggeredRV) a.findViewById(R.id.jdbrand_rv)).getRefreshableView();
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view and settled first.
        rv.scrollToPosition(position);
        Screens.settle(200);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static TextView findText(View v, String text) {
        // Unlike the all-yard helper, this search does not skip hidden views.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row (""), "#id" or the nearest clickable view around the text, the way a tap on it would land. */
    private static void tap(View row, String target) {
        // "#name" is turned into an id at runtime through getIdentifier, using the row's package.
        View v = target.isEmpty() ? row : target.startsWith("#")
                ? row.findViewById(row.getResources().getIdentifier(target.substring(1), "id", row.getContext().getPackageName()))
                : findText(row, target);
        assertNotNull(target, v);
        // The climb reaches the nearest ancestor with a click listener. It assumes such an
        // ancestor exists before the walk leaves the view tree.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Screens.settle(50);
    }

    private static String lastSrv() {
        return JumpUtil.JUMPS.get(JumpUtil.JUMPS.size() - 1).entity.srv;
    }

    private static JDMtaUtils.Event lastEvent() {
        return JDMtaUtils.EVENTS.get(JDMtaUtils.EVENTS.size() - 1);
    }

    private static List<Integer> viewTypes(RecyclerView rv) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            types.add(rv.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /** Each row: position, "text" or "#id" to tap, the jump's srv, the MTA event id. */
    private static void tapRows(RecyclerView rv, String[][] rows) {
        for (String[] r : rows) {
            tap(row(rv, Integer.parseInt(r[0])), r[1]);
            // The tapped target is the message, so a failure names the row entry.
            assertEquals(r[1], r[2], lastSrv());
            assertEquals(r[1], r[3], lastEvent().eventId);
        }
    }

    @Test
    public void brandPageShowsItsRowsAndEachTapOpensItsJump() throws Exception {
        Activity a = start("acme");
        assertEquals("Acme brand day", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = list(a);
        assertTrue(findText(row(rv, 1), "Up to 50% off today") != null);
        assertTrue(findText(row(rv, 2), "¥129.00") != null);
        // Row 17 appears twice: the store name and a price both report AllGardens_Brand_Shop, but
        // with different srv values.
        tapRows(rv, new String[][]{
                {"0", "", "srv-banner", "AllGardens_Brand_Atmosphere"},
                {"2", "Steam kettle 1.7 l", "srv-m1", "AllGardens_Brand_Recommend"},
                {"3", "Coffee grinder", "srv-w1", "AllGardens_Brand_Custom"},
                {"4", "Acme Flagship", "srv-r1", "AllGardens_Brand_Selected"},
                {"6", "Bolt", "srv-b1", "AllGardens_Brand_BrandShow"},
                {"8", "Cast iron pan", "srv-s1", "AllGardens_Brand_Custom"},
                {"9", "Chef knife", "srv-s2", "AllGardens_Brand_Custom"},
                {"11", "Steam iron with ceramic plate", "srv-p01", "AllGardens_Brand_Product"},
                {"12", "#item_similar", "srv-sim-p02", "AllGardens_Brand_Product"},
                {"15", "Breakfast pack", "srv-ppack", "AllGardens_Main_Pack"},
                {"16", "¥10.90", "srv-pi1", "AllGardens_Brand_List"},
                {"17", "Acme Store", "srv-pshop", "AllGardens_Brand_Shop"},
                {"17", "¥9.90", "srv-pc1", "AllGardens_Brand_Shop"},
                {"18", "How to pick a kettle", "srv-patc", "AllGardens_Brand_Article"},
                {"19", "Found: a quiet fan", "srv-pgoods", "AllGardens_Brand_Goods"},
                {"20", "Table set", "srv-pmatch", "AllGardens_Brand_Match"},
                {"21", "kettle", "srv-pword-kettle", "AllGardens_Brand_CapsuleWord"},
                {"22", "Group buy", "srv-pgroup", "AllGardens_Brand_Group"},
        });
    }

    @Test
    public void addToCartShowsToastAndShakesTheCartIcon() throws Exception {
        Activity a = start("acme");
        View product = row(list(a), 11);
        View cartIcon = a.findViewById(R.id.icon_container);
        product.findViewById(R.id.cat_rl).performClick();
        assertEquals("AllGardens_Brand_ProductAddtocart", lastEvent().eventId);
        // The cart answers on the main looper; the shake starts with its answer (it is over by the next frame).
        for (int i = 0; i < 20 && cartIcon.getAnimation() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNotNull(cartIcon.getAnimation());
        assertEquals(Integer.valueOf(1), ShoppingBaseController.CART.get("p01"));
        assertEquals("商品已加入购物车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoColumnStyleThreePageTapsOpenTheirJumps() throws Exception {
        Activity a = start("acme-sg");
        RecyclerView rv = list(a);
        // This style uses two columns.
        assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // The header's height is 724 units of the 750-wide design scale.
        assertEquals(DPIUtil.getWidthByDesignValue750(a, 724), a.findViewById(R.id.jdbrand_header_bg_1).getLayoutParams().height);
        tapRows(rv, new String[][]{
                {"10", "Steam iron with ceramic plate", "srv-p01", "AllGardens_Brand_Product"},
                {"11", "#item_similar", "srv-sim-p02", "AllGardens_Brand_Product"},
                {"14", "Breakfast pack", "srv-ppack", "AllGardens_Brand_Pack"},
                {"15", "#sku1", "srv-pi1", "AllGardens_Brand_List"},
                {"16", "Acme Store", "srv-pshop", "AllGardens_Brand_Shop"},
                {"17", "How to pick a kettle", "srv-patc", "AllGardens_Brand_Article"},
                {"18", "Found: a quiet fan", "srv-pgoods", "AllGardens_Brand_Goods"},
                {"19", "Table set", "srv-pmatch", "AllGardens_Brand_Match"},
                {"20", "kettle", "srv-pword-kettle", "AllGardens_Brand_CapsuleWord"},
                {"21", "Group buy", "srv-pgroup", "AllGardens_Brand_Group"},
        });
        for (int i = 10; i <= 21; i++) {
            // Every row from 10 to 21 has to fit in half the list's width, meaning a single
            // column.
            assertTrue("row " + i + " fits its column", row(rv, i).getWidth() <= rv.getWidth() / 2);
        }
    }

    @Test
    public void naviShareCartAndMenuItems() throws Exception {
        Activity a = start("acme");
        a.findViewById(R.id.iv_out_icon).performClick();
        assertEquals("AllGardens_Brand_GoToCart", lastEvent().eventId);
        assertTrue(DeepLinkCommonHelper.REQUESTS.get(DeepLinkCommonHelper.REQUESTS.size() - 1).startsWith("startShoppingCartActivity:"));

        // Each entry pairs the menu position i with the event expected after the tap.
        String[][] menu = {{"home", "AllGardens_Brand_AppMain"}, {"search", "AllGardens_Brand_Search"}, {"share", "AllGardens_Brand_Share"}};
        for (int i = 0; i < menu.length; i++) {
            a.findViewById(R.id.iv_more).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Opening the menu records QuickFunction before any item is tapped.
            assertEquals("AllGardens_Brand_QuickFunction", lastEvent().eventId);
            ListView items = findList(popup.getContentView());
            // The item view passed in is a new one made by the adapter at position i, not a child
            // of the list.
            items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            assertEquals(menu[i][0], menu[i][1], lastEvent().eventId);
        }
        ShareUtil.Request share = ShareUtil.REQUESTS.get(ShareUtil.REQUESTS.size() - 1);
        // The share info comes from the acme reply.
        assertEquals("http://share.local/acme", share.shareInfo.url);
        assertEquals("Acme brand day", share.shareInfo.title);
        assertTrue(DeepLinkCommonHelper.REQUESTS.get(DeepLinkCommonHelper.REQUESTS.size() - 1).startsWith("startMainFrameClearAllTask:"));
        assertTrue(DeepLinkProductListHelper.REQUESTS.get(DeepLinkProductListHelper.REQUESTS.size() - 1).startsWith("startSearchActivity:"));
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The rules the jobs rest on.

    @Test
    public void viewTypeFollowsRtMatStyleAndPageStyle() throws Exception {
        // acme has 24 types, with header 10001 first and footer 10002 last. acme-sg has 23 and
        // starts without the header, which shifts each row up by one. From there on, its product
        // types are odd where acme's are even (6 becomes 7, through 20 becoming 21).
        assertEquals(Arrays.asList(10001, 2001, 2002, 2003, 2004, 2005, 2006, 2005, 2008, 2007, 2005,
                0, 0, 1, 1, 6, 8, 10, 12, 14, 16, 18, 20, 10002), viewTypes(list(start("acme"))));
        // Style "3" has no header row; pageStyle "2" picks the two-column holders.
        assertEquals(Arrays.asList(2001, 2002, 2003, 2004, 2005, 2006, 2005, 2008, 2007, 2005,
                3, 2, 4, 5, 7, 9, 11, 13, 15, 17, 19, 21, 10002), viewTypes(list(start("acme-sg"))));
    }

    @Test
    public void scrollingNearTheEndAppendsPageTwoWithoutBrandData() throws Exception {
        RecyclerView rv = list(start("acme"));
        int count = rv.getAdapter().getItemCount();
        // 24 is the count for page 1, footer included.
        assertEquals(24, count);
        // Scrolling to the footer, the last row, asks for page 2.
        row(rv, count - 1);
        Screens.settle(1500);
        // The reply to page 2 has no brandData and hasNext false.
        assertEquals(count + 4, rv.getAdapter().getItemCount());
        assertTrue(findText(row(rv, count - 1), "Page two: rice cooker") != null);
        JDFamilyFooterView footer = (JDFamilyFooterView) row(rv, count + 3);
        // hasNext false leaves the footer in STATE_COMPLETE with the no-more text.
        assertEquals("STATE_COMPLETE", footer.getState());
        assertEquals("没有更多了", ((TextView) footer.findViewById(R.id.footer_loading_tv)).getText().toString());
        // A further scroll after completion must not ask again, so the count stays 28.
        rv.scrollBy(0, 1);
        Screens.settle(500);
        assertEquals(count + 4, rv.getAdapter().getItemCount());
    }

    @Test
    public void aReplyWithNoRowsShowsTheErrorView() throws Exception {
        Activity a = start("empty");
        // A reply without rows hides the list and shows the error container.
        assertEquals(View.VISIBLE, a.findViewById(R.id.jdbrand_error_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.jdbrand_rv).getVisibility());
    }

    @Test
    public void afterAFailedRequestTheErrorButtonAsksForPageOneAgain() throws Exception {
        // The portal is stopped before start, so the first request fails.
        portal.stop(); // requests now fail
        Activity a = start("acme");
        assertEquals(View.VISIBLE, a.findViewById(R.id.jdbrand_error_container).getVisibility());
        // A new portal on the same folder lets the error button's request succeed and bring back
        // all 24 items.
        portal = Screens.portal(DATA);
        a.findViewById(R.id.loading_error_but).performClick();
        Screens.settle(1500);
        assertEquals(View.GONE, a.findViewById(R.id.jdbrand_error_container).getVisibility());
        assertEquals(24, list(a).getAdapter().getItemCount());
    }

    @Test
    public void windowCardsRightOfTheCurrentOneShrinkByTheirWidthAndHeightSteps() throws Exception {
        android.support.v4.view.ViewPager pager = row(list(start("acme")), 3).findViewById(R.id.window_pager);
        // per step right: 106 design units off the width, 62 off the height
        int checked = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View card = pager.getChildAt(i);
            if (card.getScaleX() < 1) {
                // Each card's height loss is divided by its width loss, both in pixels. A card 530
                // × 310 px scaled to 0.8 loses 106 × 62 px, which gives 62 / 106, about 0.585,
                // with a tolerance of 0.03.
                float ratio = (1 - card.getScaleY()) * card.getHeight() / ((1 - card.getScaleX()) * card.getWidth());
                assertEquals(62f / 106, ratio, 0.03);
                checked++;
            }
        }
        // At least one card has to be scaled, or the loop would have checked nothing.
        assertTrue("no card right of the current one", checked > 0);
    }

    @Test
    public void swipingTheShopPagerReportsTheShownShop() throws Exception {
        View shops = row(list(start("acme")), 4);
        android.support.v4.view.ViewPager pager = shops.findViewById(R.id.shop_pager);
        List<String> reported = Screens.swipeReports(pager);
        // The report string has to be among those that the swipe produced.
        assertTrue(reported.toString(), reported.contains("recommendShop 1.0.0-r2-2@@bi-r2"));
    }

    // A holder the list reuses: made by the list's adapter for a row's view type, then bound to rows in turn.

    private static RecyclerView.ViewHolder holderFor(RecyclerView rv, int position) {
        // The holder comes from the adapter for that row's view type, not from the list's
        // recycler, so binding it touches no row on screen.
        return rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
    }

    /**
     * The raw cast lets bindViewHolder accept a ViewHolder without a generic type.
     */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView rv, RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter()).bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void brandRowsWithoutSkuInfoShowAndKeepNoLinePriceOfTheRowBoundBefore() throws Exception {
        RecyclerView rv = list(start("recycle"));
        assertTrue(findText(row(rv, 10), "Pan without price") != null);
        assertTrue(findText(row(rv, 11), "Knife without price") != null);
        // This scroll is the only thing the test does with the list before the holder binds below.
        rv.scrollBy(0, 1); // a scroll reports the rows in view, these two with the others
        Screens.settle(200);
        // three-sku row, left and right window rows: a line price first, then a sku without skuInfo
        for (int[] rows : new int[][]{{1, 2, R.id.line_price1}, {8, 10, R.id.line_price}, {9, 11, R.id.line_price}}) {
            // A holder made for the first row of each pair is bound there, where its line price
            // shows. It is then rebound to the row without skuInfo, where that price has to be
            // GONE: for example rows 8 then 10 for R.id.line_price.
            RecyclerView.ViewHolder holder = holderFor(rv, rows[0]);
            assertEquals(View.VISIBLE, bind(rv, holder, rows[0]).findViewById(rows[2]).getVisibility());
            assertEquals("row " + rows[1], View.GONE, bind(rv, holder, rows[1]).findViewById(rows[2]).getVisibility());
        }
    }

    /** Each pair of rows: an item with an ad or deep marker, then one without bi, bound in turn to one holder. */
    private static void assertNoMarkerStays(RecyclerView rv, int... rows) {
        // Rows are read in pairs; an odd count would overrun the array at rows[i + 1].
        for (int i = 0; i < rows.length; i += 2) {
            RecyclerView.ViewHolder holder = holderFor(rv, rows[i]);
            // The first row of each pair has to show the ad marker or the deep marker, otherwise
            // the GONE checks that follow prove nothing.
            View card = bind(rv, holder, rows[i]);
            assertTrue("row " + rows[i], card.findViewById(R.id.point_ad).getVisibility() == View.VISIBLE
                    || card.findViewById(R.id.point_deep).getVisibility() == View.VISIBLE);
            bind(rv, holder, rows[i + 1]);
            assertEquals("row " + rows[i + 1], View.GONE, card.findViewById(R.id.point_ad).getVisibility());
            assertEquals("row " + rows[i + 1], View.GONE, card.findViewById(R.id.point_deep).getVisibility());
        }
    }

    @Test
    public void aReusedProductHolderKeepsNoMarkerOrIconOfTheItemBoundBefore() throws Exception {
        assertNoMarkerStays(list(start("recycle")), 13, 14);
        RecyclerView rv = list(start("recycle-sg"));
        assertNoMarkerStays(rv, 1, 2, 3, 4, 5, 6);
        // rebound while the first item's two icons still load: the title shows the second item's one icon
        RecyclerView.ViewHolder holder = holderFor(rv, 1);
        // The first bind starts loading the first item's two icons, and the rebind follows at
        // once, before they finish.
        bind(rv, holder, 1);
        TextView title = bind(rv, holder, 2).findViewById(R.id.item_title);
        // The settle lets any late icon loads arrive before the title is read.
        Screens.settle(1000);
        // The title has to show only the second item's text and its single icon.
        assertEquals("i Tagged without bi", title.getText().toString());
    }

    @Test
    public void aReusedPagerRowReportsOnlyTheRowItShows() throws Exception {
        RecyclerView rv = list(start("recycle"));
        // window picks A then B, shops A then B: a swipe reports B's second entry, once
        String[][] cases = {{"3", "4", "windowSku 1.0.0-wb2-2@@bi-wb2"}, {"5", "6", "recommendShop 1.0.0-rb2-2@@bi-rb2"}};
        for (String[] c : cases) {
            RecyclerView.ViewHolder holder = holderFor(rv, Integer.parseInt(c[0]));
            // The first bind sets the pager up for row A. The second bind reuses it for row B, and
            // only B's entry may be reported.
            bind(rv, holder, Integer.parseInt(c[0]));
            android.support.v4.view.ViewPager pager = Screens.find(bind(rv, holder, Integer.parseInt(c[1])), android.support.v4.view.ViewPager.class);
            assertEquals(Arrays.asList(c[2]), Screens.swipeReports(pager));
        }
    }

    @Test
    public void recommendCardImagesSpanTheirCard() throws Exception {
        // Row 21 in acme matches row 20 in acme-sg, because acme-sg has no header row; each style
        // checks its own image view.
        View card = row(list(start("acme")), 21);
        assertEquals(card.getLayoutParams().width, card.findViewById(R.id.recommend_bg).getLayoutParams().width);
        card = row(list(start("acme-sg")), 20);
        assertEquals(card.getLayoutParams().width, card.findViewById(R.id.recommend_img).getLayoutParams().width);
    }
}
