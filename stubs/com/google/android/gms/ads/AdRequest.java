/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (com.google.android.gms.ads): a request
 * carries nothing, as there is no ad network to target. Only the members the game calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
