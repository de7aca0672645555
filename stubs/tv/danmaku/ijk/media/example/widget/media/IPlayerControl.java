// Stand-in for the video player's control interface; only the state listener it nests is used.
package tv.danmaku.ijk.media.example.widget.media;

public interface IPlayerControl {

    interface OnPlayerStateListener {

        void onCreatePlayer();

        void onPrepared(long durationMs);

        boolean onInfo(int what, int extra);

        void onCompletion();

        boolean onError(int what, int extra);

        void onSeekComplete();
    }
}
