/*
 * Supplies a TextureView-backed Surface as a video render target and copies its frames into a
 * Bitmap for the caller. The constructor sizes the Bitmap to the display and posts
 * VideoSurfaceInitTask to the UI thread. Once the texture becomes available, getSurface returns a
 * Surface for it and the registered listeners are told that the target exists. surfaceReady works
 * as a new-frame flag: each texture update sets it and captureFrame clears it, so isReady reports
 * whether a frame has arrived since the last capture.
 */
package eldetia.game.browser.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public final class VideoSurface implements TextureView.SurfaceTextureListener, VideoPlayer {
	int width, height;
	TextureView textureView;
	Surface surface;
	Context context;
	private boolean surfaceReady;

	private ArrayList<RenderTargetListener> listeners = new ArrayList<RenderTargetListener>();
	AbsoluteLayout layout = null;
    Bitmap bitmap;

    public VideoSurface(Context context, AbsoluteLayout layout) {
        this.context = context;
        this.layout = layout;
        surfaceReady = false;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // ARGB_8888 at full display size, reused by every captureFrame.
        bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        ((Activity) this.context).runOnUiThread(new VideoSurfaceInitTask(this,this));
    }

	@Override
	public void dispose() {
		Log.i("LayaVideo", "[Debug][Video] dispose");
        ((Activity) context).runOnUiThread(new VideoSurfaceDisposeTask(this));

    }

	@Override
	public void setLoopCount(int loopCount) {
	}

	@Override
	public void addRenderTargetListener(RenderTargetListener listener) {
		listeners.add(listener);
	}

	@Override
	public void setVolume(int data) {
	}

	@Override
	public boolean isReady() {
		return surfaceReady;
	}

	@Override
	public Bitmap captureFrame() {
		// Cleared before copying, so isReady stays false until the next texture update.
		surfaceReady = false;
        textureView.getBitmap(bitmap);
        return bitmap;
	}

	@Override
	public void setWidth(int width) {
        // The Bitmap is reallocated only when both sides are positive; for example, with height 0,
        // setWidth(720) stores 720 but keeps the old Bitmap until setHeight supplies a positive
        // height.
        if (this.width != width) {
            if (width > 0 && this.height > 0) {
                bitmap = Bitmap.createBitmap(width, this.height, Bitmap.Config.ARGB_8888);
            }
            this.width = width;
        }
	}

	@Override
	public Surface getSurface() {
		return surface;
	}

	@Override
	public void setHeight(int height) {
        if (this.height != height) {
            if (this.width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
            }
            this.height = height;
        }
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		surface = new Surface(surfaceTexture);
        surfaceReady = true;

		for(int i = 0; i < listeners.size(); i++)
			listeners.get(i).onRenderTargetCreated();
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		// Returning false tells TextureView not to release the SurfaceTexture.
		return false;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
		surfaceReady = true;
	}
}
