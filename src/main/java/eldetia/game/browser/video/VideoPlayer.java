/*
 * Contract for a video output that a decoder draws into through its Surface and that callers size,
 * poll for readiness and snapshot as a Bitmap.
 */
package eldetia.game.browser.video;

import android.graphics.Bitmap;
import android.view.Surface;

public interface VideoPlayer {
    void dispose();

    void setLoopCount(int loopCount);

    void addRenderTargetListener(RenderTargetListener listener);

    void setVolume(int data);

    boolean isReady();

    Bitmap captureFrame();

    void setWidth(int width);

    Surface getSurface();

    void setHeight(int height);
}
