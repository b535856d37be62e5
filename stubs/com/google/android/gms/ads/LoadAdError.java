// Stand-in for the Google Mobile Ads SDK (no registry here serves it).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
