/*
 * Wraps Google Mobile Ads for the game: banner, interstitial and rewarded-video ads, with results
 * sent back to the game's script layer as JavaScript calls. All state is static and shared, and
 * appActivity must be set through init before any other method runs, since every path uses it.
 * Loads start from init or from the SDK initialization callback. isLoadingVideo, isLoadingInter
 * and isInLoding track what is in flight, so each show call either displays a ready ad or falls
 * back to loading. View and ad work is posted to the UI thread, and the load and show callbacks
 * update the flags and ad references.
 */
package demo;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdManager {
    /**
     * Host activity for every UI-thread post, ad load and view; set by init.
     */
    public static MainActivity appActivity;

    public static String TAG = "[AdManager SDK]";
    /**
     * Whether the user earned the reward during the current rewarded showing; reset before each
     * show and checked on dismissal or show failure to decide whether to report a failure.
     */
    public static Boolean isShown = false;
    public static LinearLayout bannerLayout;  // 广告栏的索引

    private static boolean isVideoClose = false;
    private static boolean isVideoRewarded = false;

    private static String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private static String AD_VIDEO_ID = "YOUR_REWARDED_AD_UNIT_ID";

    private static String AD_BANNER_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    /**
     * Loaded rewarded ad ready to show, or null after a load failure, a show failure or a
     * dismissal.
     */
    public static RewardedAd selfRewardedAd;
    public static AdView adView;
    public static FrameLayout adFrameLayout;
    /**
     * Loaded interstitial, set back to null when it is dismissed or fails to show, so the next
     * showInter loads a new one.
     */
    public static InterstitialAd selfInterstitialAd;
    public static AdView mAdView;

    /**
     * Gate for loadVideo and loadInter; set directly by init or by the SDK initialization
     * callback.
     */
    public static boolean isInit = false;
    public static boolean isLoadingInter = false;
    public static boolean isLoadingVideo = false;
    /**
     * Set when a rewarded show was asked for but no ad was ready; onAdLoaded then calls showVideo
     * on its own.
     */
    public static boolean isInLoding = false;

    /**
     * True only while MobileAds.initialize is in progress, so repeated initSdk calls do not start
     * it twice.
     */
    public static boolean isInitSdk = false;

    /**
     * Stores the activity and starts all three loads without waiting for SDK initialization;
     * isInit is set first because loadVideo and loadInter return early without it.
     */
    public static void init(MainActivity appActivity) {
        AdManager.appActivity = appActivity;
        isInitSdk = false;
        isInit = true;
        loadVideo();
        loadInter();
        loadBanner();
    }

    /**
     * Cancels a pending rewarded show, so a later successful load does not open the ad by itself.
     */
    public static void CloseLoading() {
        isInLoding = false;
    }

    public static void initSdk() {
        if(isInitSdk) {
            return;
        }
        isInitSdk = true;
        // On completion the in-progress flag is cleared and all three ads are loaded, the same
        // sequence init runs.
        MobileAds.initialize(appActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                isInit = true;
                isInitSdk = false;
                AdManager.loadVideo();
                AdManager.loadInter();
                AdManager.loadBanner();
            }
        });
    }

    /**
     * Builds a fresh container and banner view on each call, replacing the static references, and
     * places the container at the bottom of the activity content.
     */
    public static void loadBanner() {
        Log.d(TAG, "loadBanner");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adFrameLayout = new FrameLayout(appActivity);
                adView = new AdView(appActivity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AD_BANNER_UNIT_ID);

                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );

                adParams.gravity = Gravity.BOTTOM;

                // 将广告视图添加到 FrameLayout 容器
                adFrameLayout.addView(adView);

                // 将 FrameLayout 容器添加到当前的 Context
                appActivity.addContentView(adFrameLayout, adParams);

                // 创建广告加载请求
                AdRequest adRequest = new AdRequest.Builder().build();

                // 加载广告
                adView.loadAd(adRequest);
            }
        });
        // hideBanner posts its task after the builder task, and the UI thread runs posted tasks in
        // order, so the container exists when it is hidden; the banner therefore starts hidden
        // until showBanner.
        hideBanner();
    }

    public static void loadVideo() {
        if (!isInit) {
            return;
        }
        // Set before posting, so a showVideo call made while the request is still queued already
        // takes the loading path.
        AdManager.isLoadingVideo = true;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();

                RewardedAd.load(appActivity, AD_VIDEO_ID, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        selfRewardedAd = null;
                        AdManager.isLoadingVideo = false;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        AdManager.selfRewardedAd = rewardedAd;
                        AdManager.isLoadingVideo = false;
                        // A show requested during loading is finished here. For example, a tap
                        // while loading reports failure and sets isInLoding; when the ad arrives
                        // this calls showVideo, which now finds isLoadingVideo false and an ad
                        // present, and shows it.
                        if (AdManager.isInLoding) {
                            AdManager.showVideo();
                        }
                        Log.d(TAG, "onAdLoaded");
                    }
                });
            }
        });
    }

    public static void loadInter() {
        if (!isInit) {
            return;
        }
        // Marked before posting, so showInter ignores calls while this load is queued or running.
        AdManager.isLoadingInter = true;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(appActivity, AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        AdManager.isLoadingInter = false;
                        selfInterstitialAd = interstitialAd;
                        // Both dismissal and show failure drop the reference, so each loaded
                        // interstitial is shown at most once.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                          @Override
                          public void onAdDismissedFullScreenContent() {
                            selfInterstitialAd = null;
                            Log.d("TAG", "The ad was dismissed.");
                          }

                          @Override
                          public void onAdFailedToShowFullScreenContent(AdError adError) {
                            selfInterstitialAd = null;
                            Log.d("TAG", "The ad failed to show.");
                          }

                          @Override
                          public void onAdShowedFullScreenContent() {
                            Log.d("TAG", "The ad was shown.");
                          }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        isLoadingInter = false;
                        Log.i(TAG, loadAdError.getMessage());
                        selfInterstitialAd = null;
                    }
                });
            }
        });
    }

    /**
     * Posted to the UI thread, so callers on any thread can show a toast.
     */
    public static void showToast(final String message) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Clears any pending request first, then takes one of three paths: still loading, no ad, or
     * show.
     */
    public static void showVideo() {
        isInLoding = false;
        // Reports failure to the script at once and marks the request pending, so onAdLoaded
        // retries it.
        if (isLoadingVideo) {
            runCocosAction("window.getVideoFalse()");
            showToast("RewardAd is Loading");
            isInLoding = true;
            return;
        }

        // With no ad and no load running, a new load starts and the request is left pending for
        // it.
        if (selfRewardedAd == null) {
            runCocosAction("window.getVideoFalse()");
            showToast("RewardAd show failed");
            isInLoding = true; //进入load状态
            loadVideo(); //重新load
            return;
        }

        // Reset so the callbacks below can tell a rewarded viewing from one closed early.
        isShown = false;
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selfRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "onAdShowedFullScreenContent");
                    }

                    // Reports failure with argument 1 only if no reward was granted; the ad is
                    // dropped, so the next showVideo takes the load path.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d(TAG, "onAdFailedToShowFullScreenContent");
                        isInLoding = false;
                        if (!isShown) {
                            runCocosAction("window.getVideoFalse(1)");
                        }
                        selfRewardedAd = null;
                    }

                    // Closing without a reward reports failure; in either case a new ad is loaded
                    // for the next request.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        selfRewardedAd = null;
                        isInLoding = false;
                        Log.d(TAG, "onAdFailedToShowFullScreenContent");
                        if (!isShown) {
                            runCocosAction("window.getVideoFalse()");
                        }
                        loadVideo();
                    }
                });

                // A reward sets isShown before dismissal, so the dismissal callback sends no
                // failure after a success.
                selfRewardedAd.show(appActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        isShown = true;
                        runCocosAction("window.getVideoSuccess()");
                        Log.d(TAG, "The user earned the reward.");
                    }
                });
            }
        });
    }

    /**
     * Needs adFrameLayout from an earlier loadBanner.
     */
    public static void showBanner() {
        Log.d(TAG, "showBanner");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adFrameLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void hideBanner() {
        Log.d(TAG, "hideBanner");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adFrameLayout.setVisibility(View.GONE);
            }
        });
    }

    public static void showSplash() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(appActivity, SplashActivity.class);
                appActivity.startActivity(intent);
            }
        });
    }

    /**
     * Does nothing while a load is running; with no ad ready it starts a load instead of showing,
     * so the first call after a dismissal shows nothing.
     */
    public static void showInter() {
        if (isLoadingInter) {
            return;
        }
        if (selfInterstitialAd != null) {
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selfInterstitialAd.show(appActivity);
                }
            });
        } else {
            loadInter();
        }
    }

    /**
     * Passes the script string to the native bridge's RunJS; the window.getVideo calls are the
     * results the game script receives.
     */
    public static void runCocosAction(final String js) {
        eldetia.game.browser.ConchJNI.RunJS(js);
    }

    public static void runLayaAction(String type) {

    }
}
