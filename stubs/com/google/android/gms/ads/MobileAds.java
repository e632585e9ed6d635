/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no ad network behind it.
 * Rewarded videos come from RewardedVideoAd, which loads a blank video at once. Only the members
 * the game calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private MobileAds() {
    }

    /** Nothing to set up without an ad network. */
    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
