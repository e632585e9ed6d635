/*
 * Stand-in for the In-App Billing v3 library's TransactionDetails (com.anjlab.android.iab.v3):
 * the record of a completed purchase, which only a test completes. The game reads nothing from
 * it.
 */
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    TransactionDetails() {
    }
}
