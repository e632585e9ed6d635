/*
 * Stand-in for the In-App Billing v3 library's SkuDetails (com.anjlab.android.iab.v3): a
 * product's store listing. With no store the stand-in lists none. Only the members the game
 * reads.
 */
package com.anjlab.android.iab.v3;

public class SkuDetails {

    public final String productId;
    public final String priceText;

    SkuDetails(String productId, String priceText) {
        this.productId = productId;
        this.priceText = priceText;
    }
}
