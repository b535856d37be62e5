// Stand-in for the Google Mobile Ads SDK (no registry here serves it).
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
