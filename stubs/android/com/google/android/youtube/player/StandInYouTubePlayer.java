// Stand-in implementation of the YouTube player API's YouTubePlayer: plays nothing; it records the
// cued video id, whether play was asked for and the full-screen state, for tests to read.
package com.google.android.youtube.player;

public final class StandInYouTubePlayer implements YouTubePlayer {

    private String cuedVideoId;
    private boolean playing;
    private boolean fullscreen;
    private OnFullscreenListener fullscreenListener;

    StandInYouTubePlayer() {
    }

    @Override
    public void cueVideo(String videoId) {
        cuedVideoId = videoId;
        playing = false;
    }

    @Override
    public void cueVideo(String videoId, int timeMillis) {
        cueVideo(videoId);
    }

    @Override
    public void play() {
        playing = true;
    }

    @Override
    public void release() {
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    /** Nothing plays, so the position is always 0. */
    @Override
    public int getCurrentTimeMillis() {
        return 0;
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }
}
