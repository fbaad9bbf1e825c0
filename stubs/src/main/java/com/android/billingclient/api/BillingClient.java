// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here
// serves. There is no Play Store: the store lists each product asked for, unpriced, answers
// unpaid (a purchase flow ends cancelled), and owns only purchases that a test records itself.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int USER_CANCELED = 1;
        public static final int OK = 0;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    /** What the store holds as owned and not yet consumed. */
    private static final List<Purchase> owned = new ArrayList<>();

    private boolean ready;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Records that the player owns the product; only a test calls this. */
    public static Purchase recordPurchase(String productId) {
        Purchase purchase = new Purchase(productId, UUID.randomUUID().toString());
        synchronized (owned) {
            owned.add(purchase);
        }
        return purchase;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId));
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases;
        synchronized (owned) {
            purchases = new ArrayList<>(owned);
        }
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases);
    }

    /** The player is shown no payment sheet and pays nothing: the flow ends cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.USER_CANCELED);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean consumed = false;
        synchronized (owned) {
            for (int i = 0; i < owned.size() && !consumed; i++) {
                if (owned.get(i).getPurchaseToken().equals(params.purchaseToken)) {
                    owned.remove(i);
                    consumed = true;
                }
            }
        }
        // 8 is Play Billing's ITEM_NOT_OWNED.
        listener.onConsumeResponse(new BillingResult(consumed ? BillingResponseCode.OK : 8), params.purchaseToken);
    }

    public static final class Builder {
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
