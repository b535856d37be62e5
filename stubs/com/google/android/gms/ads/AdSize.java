// Stand-in for the Google Mobile Ads SDK (no registry here serves it).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
