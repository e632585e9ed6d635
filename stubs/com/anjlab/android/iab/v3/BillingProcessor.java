/*
 * Stand-in for the Android In-App Billing v3 library (com.anjlab.android.iab.v3): the Play Store
 * is not there, so nothing is ever paid. The processor initializes, lists no products (as with no
 * store to ask) and a purchase waits for a payment that never comes: no purchase completes unless
 * a test calls completePendingPurchase(), which nothing in the app calls. Only the members the
 * game calls, and that one for tests.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** The processor whose purchase waits for payment, if any. */
    private static BillingProcessor waiting;

    private final IBillingHandler handler;
    private final Set<String> owned = new HashSet<>();
    private String pendingProductId;
    private boolean initialized;

    private BillingProcessor(IBillingHandler handler) {
        this.handler = handler;
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey,
                                                       String merchantId, IBillingHandler handler) {
        return new BillingProcessor(handler);
    }

    /** Reports onBillingInitialized on the main thread, as the library does once bound. */
    public void initialize() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                handler.onBillingInitialized();
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** No store answers, so there is no listing. */
    public List<SkuDetails> getPurchaseListingDetails(ArrayList<String> productIdList) {
        return null;
    }

    /** Starts a purchase that waits for payment; the store that would take it is not there. */
    public boolean purchase(Activity activity, String productId) {
        if (!initialized) {
            return false;
        }
        pendingProductId = productId;
        waiting = this;
        return true;
    }

    public boolean consumePurchase(String productId) {
        return owned.remove(productId);
    }

    /** No purchase screen of its own was started, so no result is its. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        initialized = false;
        if (waiting == this) {
            waiting = null;
        }
    }

    /**
     * For tests only, as if the store had taken payment: completes the waiting purchase and
     * reports it to its handler. False when no purchase waits.
     */
    public static boolean completePendingPurchase() {
        BillingProcessor processor = waiting;
        if (processor == null) {
            return false;
        }
        waiting = null;
        String productId = processor.pendingProductId;
        processor.owned.add(productId);
        processor.handler.onProductPurchased(productId, new TransactionDetails());
        return true;
    }
}
