/*
 * Starts the brand screen on Wi-Fi against the portal's brand data, then scrolls its list until
 * the process-wide video player is attached to a row or detached from all rows. The row's state is
 * read through the player's parent, the row's play status and the visibility of the row's play
 * overlay. The network type is faked through the connectivity manager's shadow, and a connectivity
 * broadcast is what lets the screen notice a change. Completion is reached by moving the main
 * looper clock six seconds ahead.
 */
package com.jd.lib.jdcustomchannel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.jdcustomchannel.common.VideoPlayerManager;
import com.jd.lib.jdcustomchannel.view.view.ItemVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import localportal.LocalPortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video rows of the brand screen: autoplay choice, stop on scroll, pause on mobile data, resume, completion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class VideoAutoPlayTest {
    private LocalPortalServer portal;
    /**
     * The RecyclerView inside the pull-to-refresh wrapper, set before each test.
     */
    private RecyclerView list;

    @Before
    public void startOnWifi() throws Exception {
        VideoPlayerManager.getInstance().release(); // the one player is process-wide
        // Set before the screen starts, since Robolectric otherwise reports mobile data, under
        // which playback is shown paused.
        network(ConnectivityManager.TYPE_WIFI);
        portal = Screens.portal("stubs/portal-data/brand");
        Activity activity = Screens.start(Screens.intent("JDBrandActivity", "-e", "themeId", "acme", "--ei", "innerIndex", "0"), 3000);
        // Unchecked cast: the view with this id is taken to wrap a RecyclerView.
        list = ((PullToRefreshBase<RecyclerView>) activity.findViewById(R.id.jdbrand_rv)).getRefreshableView();
    }

    @After
    public void stopPortal() {
        Screens.closeAll();
        portal.stop();
    }

    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments: detailed state, network type, subtype 0, available, state connected.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Scrolls like a fling that comes to rest (idle) each time, until the shared player is in or out of a row. */
    private ItemVideoView scrollUntilPlaying(boolean playing) {
        // Stops after 30 scrolls of 300 px each (at most 9000 px), or sooner once the player's
        // presence matches the target. If the target is still unmet after those 30 scrolls, the
        // result tells the caller, for example a non-null row when a stop was wanted.
        for (int i = 0; i < 30 && (VideoPlayerManager.getInstance().player != null) != playing; i++) {
            list.smoothScrollBy(0, 300);
            Screens.settle(300);
        }
        // The player view's parent is the ItemVideoView it plays in.
        return VideoPlayerManager.getInstance().player == null ? null : (ItemVideoView) VideoPlayerManager.getInstance().player.getParent();
    }

    @Test
    public void firstAutoplayRowStartsAndStopsWhenScrolledAway() {
        ItemVideoView row = scrollUntilPlaying(true);
        assertNotNull("no video started", row);
        // p03 (autoPlay "1") comes before p04 (autoPlay "0"): the first autoplay row plays
        assertEquals("vp03", row.videoEntity.videoId);
        assertEquals("1", row.getPlayStatus());

        assertNull(scrollUntilPlaying(false));
        // Stopping removes the player view from the row, leaving it empty.
        assertEquals(0, row.getChildCount());
        assertEquals("0", row.getPlayStatus());
    }

    @Test
    public void aTapOnPlayAfterTheVideoEndedStartsItAgain() {
        ItemVideoView row = scrollUntilPlaying(true);
        // The row's parent is the list item, which holds the play overlay and its click area.
        View rowView = (View) row.getParent();
        // Six seconds of looper time pass the nominal completion, which releases the player and
        // shows the overlay again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(VideoPlayerManager.getInstance().player);
        assertEquals(View.VISIBLE, rowView.findViewById(R.id.play_layout).getVisibility());

        rowView.findViewById(R.id.play_click_layout).performClick();
        assertNotNull("the video did not start again", VideoPlayerManager.getInstance().player);
        // The restart reattaches the shared player to the same row.
        assertEquals(row, VideoPlayerManager.getInstance().player.getParent());
        assertEquals(View.GONE, rowView.findViewById(R.id.play_layout).getVisibility());
    }

    @Test
    public void mobileDataPausesPlayClickResumesAndCompletionResets() {
        ItemVideoView row = scrollUntilPlaying(true);
        View rowView = (View) row.getParent();
        View stateView = rowView.findViewById(R.id.play_layout);
        assertEquals(View.GONE, stateView.getVisibility());

        network(ConnectivityManager.TYPE_MOBILE);
        // The shadow change alone is silent; this broadcast is what reaches receivers registered
        // for connectivity changes.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Lets the main looper deliver the broadcast.
        Screens.settle(100);
        assertEquals(View.VISIBLE, stateView.getVisibility());
        // paused: the nominal five seconds pass without completion
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // A paused row keeps status "1"; only completion resets it.
        assertEquals("1", row.getPlayStatus());

        // performClick returns true only when a click listener ran.
        assertTrue(rowView.findViewById(R.id.play_click_layout).performClick());
        assertEquals(View.GONE, stateView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // After completion, the player is released, the row emptied, the status reset and the
        // overlay shown.
        assertNull(VideoPlayerManager.getInstance().player);
        assertEquals(0, row.getChildCount());
        assertEquals("0", row.getPlayStatus());
        assertEquals(View.VISIBLE, stateView.getVisibility());
    }
}
