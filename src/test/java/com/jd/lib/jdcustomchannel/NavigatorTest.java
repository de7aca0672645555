package com.jd.lib.jdcustomchannel;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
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
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "搜索", "分享"), labels);

        list.performItemClick(list.getChildAt(2), 2, 2);
        assertFalse(menu.isShowing());
        assertEquals(1, ShareUtil.REQUESTS.size());
        assertNotNull(ShareUtil.REQUESTS.get(0).shareInfo);
        assertEquals(Arrays.asList("AllGardens_Brand_QuickFunction", "AllGardens_Brand_Share"), eventIds());
    }

    @Test
    public void cartIconOpensTheCartAndBackFinishesTheScreen() throws Exception {
        Activity activity = brand();
        activity.findViewById(R.id.iv_out_icon).performClick();
        assertEquals(Arrays.asList("startShoppingCartActivity:" + activity.getClass().getName()), DeepLinkCommonHelper.REQUESTS);
        assertEquals(Arrays.asList("AllGardens_Brand_GoToCart"), eventIds());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cartIconShakesAfterAProductIsAddedToTheCart() throws Exception {
        portal = Screens.portal("stubs/portal-data/family");
        Activity activity = Screens.start(Screens.intent("JDFamilyActivity", "-e", "themeId", "t1"), 3000);
        View icons = activity.findViewById(R.id.icon_container);
        activity.findViewById(R.id.cat_rl).performClick();
        // The cart answers on the main looper; the shake starts once its answer is handled.
        for (int i = 0; i < 10 && icons.getAnimation() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNotNull(icons.getAnimation());
    }
}
