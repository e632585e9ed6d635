/*
 * Stand-in for the Google Mobile Ads SDK's RewardItem (com.google.android.gms.ads.reward): the
 * reward the stand-in RewardedVideoAd hands over when its video has been watched. The game reads
 * nothing from it.
 */
package com.google.android.gms.ads.reward;

public class RewardItem {

    RewardItem() {
    }
}
