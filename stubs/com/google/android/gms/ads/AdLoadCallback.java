// Stand-in for the Google Mobile Ads SDK (no registry here serves it).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public abstract void onAdLoaded(T ad);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
