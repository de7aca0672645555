/*
 * Drives the brand screen's title bar through Robolectric against the local portal serving the
 * brand data folder, and then checks the side effects the helpers record. Before each test, the
 * static request and event lists of the deep-link, share and event-tracking helpers are emptied,
 * so each assertion sees only its own test's records. After each test, every started screen is
 * closed and the portal stopped. One test opens the more menu, reads its row labels and picks the
 * third row. The other presses back.
 */
package com.jd.lib.jdcustomchannel;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localportal.LocalPortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The title bar (JDCustomChannelNavigator and its NaviMoreMenu) driven on the brand and family screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    /**
     * Stays null until brand() runs, so stopPortal checks it for a test that fails before starting
     * the portal.
     */
    private LocalPortalServer portal;

    @Before
    public void clearRecords() {
        DeepLinkCommonHelper.REQUESTS.clear();
        DeepLinkProductListHelper.REQUESTS.clear();
        ShareUtil.REQUESTS.clear();
        JDMtaUtils.EVENTS.clear();
    }

    @After
    public void stopPortal() {
        Screens.closeAll();
        if (portal != null) {
            portal.stop();
        }
    }

    private Activity brand() throws Exception {
        portal = Screens.portal("stubs/portal-data/brand");
        // Gives the extras themeId as the String "acme" and innerIndex as the int 0, then waits up
        // to 3000 ms for the portal's answers.
        return Screens.start(Screens.intent("JDBrandActivity", "-e", "themeId", "acme", "--ei", "innerIndex", "0"), 3000);
    }

    private static List<String> eventIds() {
        List<String> ids = new ArrayList<>();
        for (JDMtaUtils.Event event : JDMtaUtils.EVENTS) {
            ids.add(event.eventId);
        }
        return ids;
    }

    @Test
    public void moreOpensTheScreensMenuAndAPickReachesTheScreensListener() throws Exception {
        Activity activity = brand();
        activity.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lays out the popup's rows
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView list = (ListView) menu.getContentView().findViewById(R.id.listview);
        List<String> labels = new ArrayList<>();
        // getChildCount counts only rows already laid out, which is why the looper is idled first;
        // all three rows fit here.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "搜索", "分享"), labels);

        // Position 2 with id 2 picks the third row, which the assertions below tie to one share
        // request.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertFalse(menu.isShowing());
        assertEquals(1, ShareUtil.REQUESTS.size());
        assertNotNull(ShareUtil.REQUESTS.get(0).shareInfo);
        // The tap on the more button is recorded first, then the pick from the menu.
        assertEquals(Arrays.asList("AllGardens_Brand_QuickFunction", "AllGardens_Brand_Share"), eventIds());
    }

    @Test
    public void backFinishesTheScreen() throws Exception {
        Activity activity = brand();
        activity.findViewById(R.id.btn_back).performClick();
        // isFinishing only shows that finish() was called; the activity is destroyed later by
        // closeAll.
        assertTrue(activity.isFinishing());
    }
}
