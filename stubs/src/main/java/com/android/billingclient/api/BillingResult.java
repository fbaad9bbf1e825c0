// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here
// serves. There is no Play Store: the store lists each product asked for, unpriced, answers
// unpaid (a purchase flow ends cancelled), and owns only purchases that a test records itself.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "Response code: " + responseCode;
    }
}
