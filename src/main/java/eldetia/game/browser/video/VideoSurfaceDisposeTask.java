/*
 * Runnable that tears down a VideoSurface's view by removing its TextureView from the layout and
 * releasing its Surface.
 */
package eldetia.game.browser.video;

final class VideoSurfaceDisposeTask implements Runnable {
    private final VideoSurface videoSurface;

    VideoSurfaceDisposeTask(VideoSurface videoSurface) {
        this.videoSurface = videoSurface;
    }

    @Override
    public void run() {
        videoSurface.layout.removeView(videoSurface.textureView);
        // The Surface is released only when one has been set.
        if (videoSurface.surface != null) {
            videoSurface.surface.release();
        }
    }
}
