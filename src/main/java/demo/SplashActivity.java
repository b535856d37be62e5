/*
 * Shows a single solid-colour view and finishes itself after SPLASH_DELAY by posting finish to the
 * main looper.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SplashActivity extends Activity {
    /**
     * In milliseconds; AppStartTest advances the main looper by exactly this amount to see the
     * splash finish.
     */
    public static final long SPLASH_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splashView = new View(this);
        splashView.setBackgroundColor(Color.rgb(0x1F, 0x4E, 0x79));
        setContentView(splashView);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SPLASH_DELAY);
    }
}
