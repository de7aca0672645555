/*
 * Drives the second pack-buying screen under Robolectric against a local portal serving the pack2
 * stub folder, and checks what the cards, the bottom bar, the cart and the error view show. Each
 * test starts its own portal and launches the activity with the same pid, channel and pageVersion
 * extras; only the themeId changes. It then clicks views and reads back the jumps, analytics
 * events and cart entries that are recorded in process-wide static collections. Those collections
 * are emptied before each test, and the screens and the portal are closed afterwards, so no test
 * sees another's records.
 */
package com.jd.lib.jdcustomchannel;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.view.activity.JDBuyPack2Activity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localportal.LocalPortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The pack screen (v2) on stubs/portal-data/pack2: pid pk1, themeId t1, babelChannel yard answers
 * three packs, of which the middle one has only 2 header SKUs; themeId nopack answers no packs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BuyPack2ScreenTest {
    /**
     * Gives an empty folder. A portal started on it has no data, so every request fails, which the
     * retry test needs.
     */
    @Rule
    public TemporaryFolder emptyData = new TemporaryFolder();

    /**
     * Assigned inside each test rather than in setup, because the retry test replaces it twice;
     * stopPortal stops whichever portal is current.
     */
    private LocalPortalServer portal;

    @Before
    public void clearRecords() {
        // These records are static and shared by every test. Without clearing them, jumpSrvs and
        // the cart key set would still hold entries from earlier tests.
        JumpUtil.JUMPS.clear();
        JDMtaUtils.EVENTS.clear();
        ShoppingBaseController.CART.clear();
    }

    @After
    public void stopPortal() {
        Screens.closeAll();
        // Null when a test fails before it starts a portal.
        if (this.portal != null) {
            this.portal.stop();
        }
    }

    /**
     * Only themeId varies. The stub answers on pk1, yard and the themeId, so t1 gets packs and
     * nopack gets none.
     */
    private JDBuyPack2Activity start(String themeId) throws Exception {
        return Screens.start(Screens.intent("JDBuyPack2Activity", "-e", "pid", "pk1", "-e", "themeId", themeId,
                "-e", "babelChannel", "yard", "-e", "pageVersion", "3"), 3000);
    }

    /** Row r of card c (rows are the header, then one per product). */
    private static View row(JDBuyPack2Activity a, int card, int r) {
        // The pager's children are not in card order, so each page is identified by its header
        // instead. The 4-SKU collage header has an sku4 view and the 3-SKU one doesn't. Card 1
        // means the 4-SKU page and any other number means the 3-SKU page. For example, row(a, 1,
        // 0) is the 4-SKU header and row(a, 0, 2) is the second product of the 3-SKU card.
        ViewPager pager = a.findViewById(R.id.jdpackbuy_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.content_rv);
            // Adapter position 0 is always the header, so its holder decides which card this page
            // is. It must already be laid out, or first is null.
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            boolean fourSkus = first.itemView.findViewById(R.id.sku4) != null;
            if (fourSkus == (card == 1)) {
                // r counts from the header, so r = 1 is the first product row.
                return list.findViewHolderForAdapterPosition(r).itemView;
            }
        }
        // Reached when no created page matches, for example when the pager has not built that page
        // yet.
        throw new AssertionError("card " + card + " not laid out");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Keeps every recorded jump's srv in click order, so a test can compare the whole click
     * sequence and not just the last jump.
     */
    private static List<String> jumpSrvs() {
        List<String> srvs = new ArrayList<>();
        for (JumpUtil.Jump jump : JumpUtil.JUMPS) {
            srvs.add(jump.entity.srv);
        }
        return srvs;
    }

    @Test
    public void cardsShowHeadersProductsAndOpenJumps() throws Exception {
        this.portal = Screens.portal("stubs/portal-data/pack2");
        JDBuyPack2Activity a = start("t1");

        // The 2-SKU pack is dropped: two cards, a 3-SKU collage and a 4-SKU collage.
        ViewPager pager = a.findViewById(R.id.jdpackbuy_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Card 0 is the 3-SKU collage, so only slots 1 to 3 are read from its header.
        View header0 = row(a, 0, 0);
        assertEquals(Arrays.asList("¥999.00", "¥299.50", "¥159"),
                Arrays.asList(text(header0, R.id.sku1_price), text(header0, R.id.sku2_price), text(header0, R.id.sku3_price)));
        View header1 = row(a, 1, 0);
        assertEquals("¥199.00", text(header1, R.id.sku4_price));
        View product = row(a, 0, 2);
        assertEquals("青色台灯", text(product, R.id.item_title));
        assertEquals("¥89.00", text(product, R.id.item_price));

        // Clicks a header slot on each card and then a whole product row. The expected srv list
        // below follows this click order.
        header0.findViewById(R.id.sku2_rl).performClick();
        header1.findViewById(R.id.sku4_rl).performClick();
        product.performClick();
        assertEquals(Arrays.asList("srv-2", "srv-7", "srv-p2"), jumpSrvs());
    }

    @Test
    public void selectionsSumOnTheBottomBarOfTheCurrentCard() throws Exception {
        this.portal = Screens.portal("stubs/portal-data/pack2");
        JDBuyPack2Activity a = start("t1");
        // 3 header SKUs plus the product the server pre-selected: 999 + 299.5 + 159 + 39.9.
        assertEquals("4 件商品", text(a.getWindow().getDecorView(), R.id.sku_num));
        assertEquals("合计:  ¥1497.40", text(a.getWindow().getDecorView(), R.id.sum_price));

        // Row 2 selects the 89.00 product and row 1 deselects the pre-selected 39.90 one. The
        // count stays at 4 and the sum becomes 1497.40 + 89.00 - 39.90 = 1546.50.
        row(a, 0, 2).findViewById(R.id.selectRl).performClick();
        row(a, 0, 1).findViewById(R.id.selectRl).performClick();
        // + 89.00 - 39.90
        assertEquals("4 件商品", text(a.getWindow().getDecorView(), R.id.sku_num));
        assertEquals("合计:  ¥1546.50", text(a.getWindow().getDecorView(), R.id.sum_price));

        // Swiping shows the second card's sum (1999 + 399 + 899 + 199) and re-reports its exposure.
        ((ViewPager) a.findViewById(R.id.jdpackbuy_viewpager)).setCurrentItem(1, false);
        // Gives the page change time to update the bottom bar before the bar is read.
        Screens.settle(300);
        assertEquals("4 件商品", text(a.getWindow().getDecorView(), R.id.sku_num));
        assertEquals("合计:  ¥3496.00", text(a.getWindow().getDecorView(), R.id.sum_price));
        // Cleared after the swipe, so only the events emitted by the pause report below are left
        // to inspect.
        JDMtaUtils.EVENTS.clear();
        // Emits the exposures gathered so far. The second card's exposure must be among them
        // because the swipe marked it again.
        BiReporter.getInstance().reportPackPause();
        List<String> exposures = new ArrayList<>();
        for (JDMtaUtils.Event event : JDMtaUtils.EVENTS) {
            exposures.add(event.eventId + " " + event.eventParam);
        }
        // The list is passed as the message, so a failure prints every exposure that was reported.
        assertTrue(exposures.toString(), exposures.contains("packbuy2 12-c3-100007-4@@db-7@@1"));
    }

    @Test
    public void buyAddsTheCurrentCardsSelectionToTheCart() throws Exception {
        this.portal = Screens.portal("stubs/portal-data/pack2");
        JDBuyPack2Activity a = start("t1");
        // Row 3 is the 3-SKU card's second product. Together with the three header SKUs and the
        // pre-selected product, this makes five SKUs for the buy button.
        row(a, 0, 3).findViewById(R.id.selectRl).performClick();

        a.findViewById(R.id.btn_buy).performClick();
        // The navigator refreshes its cart icon at once; the cart answers later on the main looper.
        assertNotNull(a.findViewById(R.id.icon_container).getAnimation());
        // Lets the cart's later answer arrive before the cart and the toast are checked.
        Screens.settle(200);
        // Compared as a key set, so the order in which SKUs reached the cart doesn't matter, but
        // each SKU counts only once.
        assertEquals(new java.util.HashSet<>(Arrays.asList("100001", "100002", "100003", "200001", "200003")),
                ShoppingBaseController.CART.keySet());
        assertEquals("已成功加入购物车5件商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPacksOrAFailedRequestShowsTheErrorViewAndRetryAsksAgain() throws Exception {
        this.portal = Screens.portal("stubs/portal-data/pack2");
        JDBuyPack2Activity a = start("nopack");
        assertEquals(View.VISIBLE, a.findViewById(R.id.buypack_error).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bottomll).getVisibility());
        // Stopped here because this.portal is overwritten next and stopPortal only stops the last
        // one.
        this.portal.stop();

        // No data at all (404), then retry against the pack data: the same extras find the packs.
        this.portal = Screens.portal(this.emptyData.getRoot().getPath());
        a = start("t1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.buypack_error).getVisibility());
        this.portal.stop();
        this.portal = Screens.portal(new File("stubs/portal-data/pack2").getPath());
        // The retry reloads on the same activity, so the same extras ask the new portal and a is
        // checked again.
        a.findViewById(R.id.loading_error_but).performClick();
        // Gives the retried request more time than other settles, since the whole load has to
        // finish.
        Screens.settle(2000);
        assertEquals(View.GONE, a.findViewById(R.id.buypack_error).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottomll).getVisibility());
        assertEquals(2, ((ViewPager) a.findViewById(R.id.jdpackbuy_viewpager)).getAdapter().getCount());
    }
}
