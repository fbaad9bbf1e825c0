// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here
// serves. There is no Play Store: the store lists each product asked for, unpriced, answers
// unpaid (a purchase flow ends cancelled), and owns only purchases that a test records itself.
// What it holds belongs to the phone (the application context): a new phone starts with nothing.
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
        public static final int SERVICE_UNAVAILABLE = 2;
    }

    /** What the store holds as owned and not yet consumed, for the phone it was given on. */
    private static final List<Purchase> owned = new ArrayList<>();
    private static Context phone;
    /** Whether the store can't be reached from the phone. */
    private static boolean unreachable;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        onPhone(context);
        return new Builder();
    }

    /** A new phone's store holds nothing and can be reached. */
    private static synchronized void onPhone(Context context) {
        if (context.getApplicationContext() != phone) {
            phone = context.getApplicationContext();
            owned.clear();
            unreachable = false;
        }
    }

    /** Records that the player owns the product; only a test calls this. */
    public static Purchase recordPurchase(Context context, String productId) {
        onPhone(context);
        Purchase purchase = new Purchase(productId, UUID.randomUUID().toString());
        synchronized (owned) {
            owned.add(purchase);
        }
        return purchase;
    }

    /** The store can't be reached from the phone from now on; only a test calls this. */
    public static void makeUnreachable(Context context) {
        onPhone(context);
        unreachable = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The listener is told before startConnection returns here; Play Billing answers later, on the
     * main thread.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = !unreachable;
        listener.onBillingSetupFinished(new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_UNAVAILABLE));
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
            purchases = unreachable ? new ArrayList<>() : new ArrayList<>(owned);
        }
        listener.onQueryPurchasesResponse(new BillingResult(unreachable ? BillingResponseCode.SERVICE_UNAVAILABLE : BillingResponseCode.OK), purchases);
    }

    /**
     * The player is shown no payment sheet and pays nothing: the flow ends cancelled. A product
     * the player already owns is answered through the listener as already owned.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (unreachable) return new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE);
        List<Purchase> already = new ArrayList<>();
        synchronized (owned) {
            for (Purchase purchase : owned) {
                for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList) {
                    if (purchase.getProducts().contains(product.productDetails.getProductId())) already.add(purchase);
                }
            }
        }
        if (already.isEmpty()) return new BillingResult(BillingResponseCode.USER_CANCELED);
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), already);
        return new BillingResult(BillingResponseCode.OK);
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
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * A missing listener or unenabled pending purchases pass here; Play Billing's build throws
         * IllegalArgumentException for either.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
