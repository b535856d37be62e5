/*
 * Robolectric test of VideoSurface across its life: construction adds a screen-wide TextureView to
 * the layout, listeners hear when the SurfaceTexture arrives, frame capture follows the set size
 * and gates readiness, and dispose removes the view and invalidates the Surface.
 */
package eldetia.game.browser.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class VideoSurfaceTest {

    @Test
    public void surfaceServesFramesToItsListenersUntilDisposed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AbsoluteLayout layout = new AbsoluteLayout(activity);
        activity.setContentView(layout);
        VideoSurface video = new VideoSurface(activity, layout);
        final int[] created = new int[1];
        RenderTargetListener listener = new RenderTargetListener() {
            @Override
            public void onRenderTargetCreated() {
                created[0]++;
            }
        };
        video.addRenderTargetListener(listener);
        // The same listener is added twice and later counted twice, so listeners are not
        // de-duplicated.
        video.addRenderTargetListener(listener);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        TextureView view = (TextureView) layout.getChildAt(0);
        assertEquals(metrics.widthPixels, view.getLayoutParams().width);
        assertFalse(video.isReady());

        // The test plays the system's part, handing the view's listener a texture it made itself.
        SurfaceTexture texture = new SurfaceTexture(0);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1, 1);
        assertEquals(2, created[0]);
        assertTrue(video.isReady());
        assertTrue(video.getSurface().isValid());

        Bitmap frame = video.captureFrame();
        // Before any size is set, captures match the display's pixel size.
        assertEquals(metrics.widthPixels, frame.getWidth());
        assertEquals(metrics.heightPixels, frame.getHeight());
        // A capture uses up readiness until the texture reports a new frame through
        // onSurfaceTextureUpdated.
        assertFalse(video.isReady());
        view.getSurfaceTextureListener().onSurfaceTextureUpdated(texture);
        assertTrue(video.isReady());

        // After setWidth(320) and setHeight(240), the next capture is 320 by 240.
        video.setWidth(320);
        video.setHeight(240);
        frame = video.captureFrame();
        assertEquals(320, frame.getWidth());
        assertEquals(240, frame.getHeight());

        // Kept before dispose so its invalid state can be checked afterwards.
        Surface surface = video.getSurface();
        video.dispose();
        assertEquals(0, layout.getChildCount());
        assertFalse(surface.isValid());
    }
}
