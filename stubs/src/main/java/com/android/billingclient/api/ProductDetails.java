// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here
// serves. There is no Play Store: the store lists each product asked for, unpriced, answers
// unpaid (a purchase flow ends cancelled), and owns only purchases that a test records itself.
package com.android.billingclient.api;

import java.util.Currency;
import java.util.Locale;

public final class ProductDetails {
    public static final class OneTimePurchaseOfferDetails {
        public String getPriceCurrencyCode() {
            // Throws when the default locale names no country; Play Billing's getter does not.
            return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        }

        public long getPriceAmountMicros() {
            return 0;
        }
    }

    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return new OneTimePurchaseOfferDetails();
    }
}
