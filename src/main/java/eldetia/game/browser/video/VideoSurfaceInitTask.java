/*
 * Runnable that creates the TextureView for a VideoSurface, attaches the given listener so it
 * hears about the view's SurfaceTexture, and adds the view to the surface's layout.
 */
package eldetia.game.browser.video;

import android.view.TextureView;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
final class VideoSurfaceInitTask implements Runnable {
    private final VideoSurface videoSurface;
    private final TextureView.SurfaceTextureListener listener;

    VideoSurfaceInitTask(VideoSurface videoSurface, TextureView.SurfaceTextureListener listener) {
        this.videoSurface = videoSurface;
        this.listener = listener;
    }

    @Override
    public void run() {
        videoSurface.textureView = new TextureView(videoSurface.context);
        videoSurface.textureView.setSurfaceTextureListener(listener);
        // AbsoluteLayout.LayoutParams take width, height, then x and y, so 0, 0 pins the view to
        // the layout's top-left corner at the surface's current size.
        videoSurface.layout.addView(videoSurface.textureView,
                new AbsoluteLayout.LayoutParams(videoSurface.width, videoSurface.height, 0, 0));
    }
}
