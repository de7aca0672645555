/*
 * Auto-plays videos in a staggered grid. playVisibleVideos stops the videos just outside the fully
 * visible range and starts the first one in range that agrees to play. onComplete then moves on to
 * the next playable item, up to the last recorded position. Positions are shared through the
 * VideoPlayerManager singleton, and findVideoView finds nothing until a layout manager has been
 * supplied by setLayoutManager or playVisibleVideos.
 */
package com.jd.lib.jdcustomchannel.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.callback.RefreshCallback;
import com.jd.lib.jdcustomchannel.view.view.ItemVideoView;

import java.io.Serializable;

public final class VideoAutoPlayController implements RefreshCallback, Serializable {
    /**
     * startIndex and endIndex hold only the range of the latest onComplete pass; -1 means no pass
     * has run yet.
     */
    private int endIndex = -1;
    private JDCustomStaggeredGridLayoutManager layoutManager;
    /**
     * Assigned in playVisibleVideos when a candidate is tried, and reused as the parent argument
     * to playVideo in onComplete.
     */
    private View recyclerView;
    private int startIndex = -1;

    private static void releaseVideo(View view) {
        if (view != null) {
            ((ItemVideoView)view).stopPlayback();
        }
    }

    /**
     * Returns the player view inside the item at this position. It returns null if there is no
     * layout manager, no view at that position, or a player view that is not an ItemVideoView.
     */
    private View findVideoView(int position) {
        View view = null;
        if (this.layoutManager != null) {
            View videoParent = this.layoutManager.findViewByPosition(position);
            if (videoParent != null) {
                View videoView = videoParent.findViewById(R.id.player_parent);
                if (videoView != null && videoView instanceof ItemVideoView) {
                    view = videoView;
                }
            }
        }
        return view;
    }

    public final void playVisibleVideos(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        if (adapter == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        if (!(recyclerView.getLayoutManager() instanceof JDCustomStaggeredGridLayoutManager)) {
            return;
        }
        this.layoutManager = (JDCustomStaggeredGridLayoutManager)recyclerView.getLayoutManager();
        // One slot per span, since each column reports its own first and last fully visible
        // positions.
        int[] firstPositions = new int[this.layoutManager.getSpanCount()];
        int[] lastPositions = new int[this.layoutManager.getSpanCount()];
        this.layoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
        int first = ChannelViewUtils.findMin(firstPositions);
        this.layoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
        int last = ChannelViewUtils.findMax(lastPositions);
        // The pass is skipped only when both ends are negative; if just one is negative, the pass
        // still runs.
        if (!(first < 0 && last < 0)) {
            int prevOne = first - 1;
            int prevTwo = first - 2;
            int nextOne = last + 1;
            int nextTwo = last + 2;
            // Stops the two items on each side of the range; for example, first 3 and last 9 stop
            // positions 1, 2, 10 and 11.
            if (prevOne >= 0) {
                View view = this.findVideoView(prevOne);
                if (view != null) {
                    VideoAutoPlayController.releaseVideo(view);
                }
            }
            if (prevTwo >= 0) {
                View videoView = this.findVideoView(prevTwo);
                if (videoView != null) {
                    VideoAutoPlayController.releaseVideo(videoView);
                }
            }
            View view = this.findVideoView(nextOne);
            View videoView = this.findVideoView(nextTwo);
            if (view != null) {
                if (nextOne >= 0) {
                    VideoAutoPlayController.releaseVideo(view);
                }
            }
            if (videoView != null) {
                if (nextTwo >= 0) {
                    VideoAutoPlayController.releaseVideo(videoView);
                }
            }
            // Tries positions from first through last in order, and stops trying after the first
            // playVideo call that returns true.
            for (int i = 0; i <= last - first; ++i) {
                View candidate = this.findVideoView(i + first);
                if (candidate == null || !((ItemVideoView)candidate).playVideo(this.recyclerView = recyclerView, i + first)) continue;
                break;
            }
            // Recorded even when nothing started, and onComplete later searches no further than
            // this position.
            VideoPlayerManager.getInstance().lastPosition = last;
        }
    }

    /**
     * Lets findVideoView work before any playVisibleVideos pass; that pass replaces the manager
     * with the list's own one.
     */
    public final void setLayoutManager(JDCustomStaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final void stopCurrentVideo() {
        if (VideoPlayerManager.getInstance().currentPosition != -1) {
            View videoView = this.findVideoView(VideoPlayerManager.getInstance().currentPosition);
            if (videoView != null) {
                ((ItemVideoView)videoView).stopPlayback();
            }
        }
    }

    @Override
    public final void onComplete() {
        // For example, currentPosition 4 and lastPosition 7 try 5, 6 and 7; with currentPosition
        // -1 the search begins at 0.
        this.startIndex = VideoPlayerManager.getInstance().currentPosition + 1;
        this.endIndex = VideoPlayerManager.getInstance().lastPosition;
        if (this.startIndex <= this.endIndex) {
            int start = this.startIndex;
            int end = this.endIndex;
            View view = this.recyclerView;
            for (int i = 0; i <= end - start; ++i) {
                View candidate = this.findVideoView(i + start);
                if (candidate == null) continue;
                // Set before playVideo is called, so a candidate that declines still leaves
                // currentPosition pointing at it.
                VideoPlayerManager.getInstance().currentPosition = i + start;
                if (!((ItemVideoView)candidate).playVideo(view, VideoPlayerManager.getInstance().currentPosition)) continue;
                break;
            }
        }
    }

    /**
     * Returns "0" when no position is current or its item has no video view, and otherwise the
     * view's play status.
     */
    public final String getCurrentVideoId() {
        if (VideoPlayerManager.getInstance().currentPosition == -1) {
            return "0";
        }
        View videoView = this.findVideoView(VideoPlayerManager.getInstance().currentPosition);
        String result = "0";
        if (videoView != null) {
            result = ((ItemVideoView)videoView).getPlayStatus();
        }
        return result;
    }
}
