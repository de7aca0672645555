/*
 * Checks the older pack screen under Robolectric against a local portal on the pack stub folder.
 * It covers the tab list, the pack list, the selected-count label, the buy button's art and the
 * error view's retry. Each test gets a fresh portal beforehand, and the screens are closed and the
 * portal stopped afterwards. Helpers reach each RecyclerView as the first child of its container,
 * and find SKU views inside a pack row's SKU container by index.
 */
package com.jd.lib.jdcustomchannel;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.view.activity.JDBuyPackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import localportal.LocalPortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older pack screen on stubs/portal-data/pack: two tabs, two packs of three SKUs, SKU 101 preselected. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Landscape phone: the two packs don't fit, so a tab click has room to scroll the list.
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class BuyPackScreenTest {
    private LocalPortalServer portal;

    @Before
    public void startPortal() throws Exception {
        portal = Screens.portal("stubs/portal-data/pack");
    }

    @After
    public void stopPortal() {
        Screens.closeAll();
        portal.stop();
    }

    private static Intent intent(String pid) throws Exception {
        // themeId and babelChannel are fixed here; the retry check expects all three extras to be
        // carried over to the restarted screen.
        return Screens.intent("JDBuyPackActivity", "-e", "pid", pid, "-e", "themeId", "t1", "-e", "babelChannel", "b1");
    }

    private static String counter(JDBuyPackActivity a) {
        return ((TextView) a.findViewById(R.id.pack_num)).getText().toString();
    }

    private static int buttonArt(JDBuyPackActivity a) {
        // Reads the resource the button's drawable was created from, so the enabled and disabled
        // art can be compared by resource id.
        return shadowOf(((ImageView) a.findViewById(R.id.pack_num_img)).getDrawable()).getCreatedFromResId();
    }

    private static RecyclerView list(JDBuyPackActivity a, int containerId) {
        // The RecyclerView is the container's first child, not the container itself.
        return (RecyclerView) ((ViewGroup) a.findViewById(containerId)).getChildAt(0);
    }

    private static View sku(JDBuyPackActivity a, int pack, int index) {
        // pack is the row position in the pack list and index is the SKU's place in that row. The
        // row must be laid out, or findViewByPosition returns null.
        View row = list(a, R.id.buypack_content).getLayoutManager().findViewByPosition(pack);
        return ((ViewGroup) row.findViewById(R.id.pack_sku_container)).getChildAt(index);
    }

    @Test
    public void showsPacksScrollsToTabCountsAndClearsAndRetriesOnError() throws Exception {
        JDBuyPackActivity a = Screens.start(intent("p1"), 3000);
        RecyclerView tabs = list(a, R.id.buypack_tab);
        RecyclerView packs = list(a, R.id.buypack_content);
        assertEquals(2, tabs.getAdapter().getItemCount());
        assertEquals(2, packs.getAdapter().getItemCount());
        assertEquals("卧室", ((TextView) tabs.getLayoutManager().findViewByPosition(1)).getText().toString());
        assertEquals("厨房", ((TextView) packs.getLayoutManager().findViewByPosition(0).findViewById(R.id.pack_title)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.buypack_error).getVisibility());
        // Starts at 1 because SKU 101 comes preselected.
        assertEquals("已选 1 件", counter(a));
        // A positive width shows the label was really laid out and not only given its text.
        assertTrue(a.findViewById(R.id.pack_num).getWidth() > 0); // set while the list lays out, still drawn
        assertEquals(R.drawable.buy_enable, buttonArt(a));

        // Clicking the second tab should scroll the pack list so the second pack is the first one
        // visible.
        tabs.getLayoutManager().findViewByPosition(1).performClick();
        Screens.settle(200);
        assertEquals(1, ((LinearLayoutManager) packs.getLayoutManager()).findFirstVisibleItemPosition());

        // The third SKU of the second pack was unselected, so selecting it raises the count from 1
        // to 2.
        sku(a, 1, 2).performClick();
        Screens.settle(100);
        assertEquals("已选 2 件", counter(a));

        // The count image clears every selection. The count drops to 0, the button turns to its
        // disabled art and the SKU shows the unselect drawable.
        a.findViewById(R.id.pack_num_img).performClick();
        Screens.settle(200);
        assertEquals("已选 0 件", counter(a));
        assertEquals(R.drawable.buy_disable, buttonArt(a));
        assertEquals(R.drawable.unselect, shadowOf(((ImageView) sku(a, 1, 2).findViewById(R.id.sku_select)).getDrawable()).getCreatedFromResId());

        // No entry of the folder answers pid "none": the error view, and its retry starts the screen again.
        JDBuyPackActivity b = Screens.start(intent("none"), 3000);
        assertEquals(View.VISIBLE, b.findViewById(R.id.buypack_error).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.pack_num_img).getVisibility());
        // The retry does not reload in place. It starts a new JDBuyPackActivity with the same
        // three extras and finishes this one, which the checks below confirm.
        b.findViewById(R.id.loading_error_but).performClick();
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(JDBuyPackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("none", next.getStringExtra("pid"));
        assertEquals("t1", next.getStringExtra("themeId"));
        assertEquals("b1", next.getStringExtra("babelChannel"));
        assertTrue(b.isFinishing());
    }

    @Test
    public void countsEachSkuOnce() throws Exception {
        // Built with a controller instead of Screens.start so the test can pause and resume it.
        ActivityController<JDBuyPackActivity> controller = Robolectric.buildActivity(JDBuyPackActivity.class, intent("p1")).setup();
        Screens.settle(3000);
        JDBuyPackActivity a = controller.get();
        assertEquals("已选 1 件", counter(a));

        // The first SKU starts unselected, and three clicks leave it selected. The count goes from
        // 1 to 2, not 3, so the repeated adds count the SKU only once.
        View first = sku(a, 0, 0);
        first.performClick(); // add
        first.performClick(); // del
        first.performClick(); // add
        Screens.settle(100);
        assertEquals("已选 2 件", counter(a));

        // Coming back to the page posts "add" again for every selected SKU on screen.
        controller.pause().resume();
        Screens.settle(100);
        // Still 2 after resume: the repeated add for an already counted SKU is ignored.
        assertEquals("已选 2 件", counter(a));
        controller.close();
    }
}
