/*
 * Callback for code that waits until a video's drawing target exists.
 */
package eldetia.game.browser.video;

public interface RenderTargetListener {
    void onRenderTargetCreated();
}
