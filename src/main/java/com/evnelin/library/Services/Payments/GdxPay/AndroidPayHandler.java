/*
 * Connects a PayHandler to Google Play Billing. connect builds and starts a BillingClient, then
 * loads product details for each Buyable into the products map. isReady needs both a connected
 * client and a loaded map, so price, availability, restore and purchase calls either throw, return
 * false, or connect first. Purchases from the update listener and from the restore query go
 * through handlePurchase, which consumes unacknowledged purchases before activating them.
 * PurchaseTracker records activations whose consume failed, so a later successful consume does not
 * activate the same token twice. Outcomes go to the general listeners and to the per-SKU
 * purchaseListeners.
 */
package com.evnelin.library.Services.Payments.GdxPay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.evnelin.library.Services.Payments.Buyable;
import com.evnelin.library.Services.Payments.PayHandler;
import com.evnelin.library.Services.Payments.PayHandlerException;
import com.evnelin.library.Services.Payments.PurchaseTracker;
import com.evnelin.library.Utils.GenericListeners.GetResultListener;
import com.evnelin.library.Utils.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidPayHandler extends PayHandler {

    protected static final String TAG = "BW_GOOGLE_BILLING";

    protected Activity activity;
    protected BillingClient billingClient;
    /**
     * Maps product id to details and is null until the first successful product query. connect
     * sets it back to null before reloading, and isReady treats null as not ready.
     */
    protected Map<String, ProductDetails> products;
    /**
     * Created in initiate. It must exist before any consume response arrives, because the consume
     * callback in handlePurchase reads it.
     */
    public PurchaseTracker purchaseTracker;
    /**
     * Receives results of launched billing flows and is installed on the client builder in
     * connect. OK and ITEM_ALREADY_OWNED both send each purchase to handlePurchase. Cancellation
     * and other codes notify the general listeners once, then the per-SKU listeners of every
     * product in any returned purchases.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {

            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d(TAG, "New purchases made: " + purchases.size());
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
                Log.d(TAG, "New purchases made of products already owned: " + purchases.size());
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d(TAG, "User cancelled purchases.");
                for (PayHandlerListener listener : listeners) {
                    listener.onUserCancelledPurchase();
                }

                // The list is checked for null here before per-SKU notification, unlike the OK
                // branches above.
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        for (String sku : purchase.getProducts()) {
                            for (PurchaseListener listener : purchaseListeners.get(sku)) {
                                listener.onUserCancelled();
                            }
                        }
                    }
                }
            } else {
                Log.d(TAG, "Error in purchase flow.");
                for (PayHandlerListener listener : listeners) {
                    listener.onPurchaseError(new PayHandlerException(result.toString()));
                }
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        for (String sku : purchase.getProducts()) {
                            for (PurchaseListener listener : purchaseListeners.get(sku)) {
                                listener.onPurchaseFlowError(new PayHandlerException(result.toString()));
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * The activity serves as the context for the BillingClient builder and as the host for
     * launchBillingFlow. No connection is made until initiate or a later connect.
     */
    public AndroidPayHandler(Activity activity, Collection<Buyable> buyables) {
        super(buyables);
        this.activity = activity;
    }

    /**
     * Brings the handler to the ready state and reports to listener, which may be null. A missing
     * or disconnected client is replaced by a new one, connected, and then products are loaded. A
     * connected client only has its products reloaded. Final success fires onInitiated on every
     * listener and starts a non-verbose purchase restore before the caller's listener is told.
     */
    protected void connect(GetResultListener<Boolean> listener) {

        GetResultListener<Boolean> productsLoadedListener = new GetResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Readiness is checked again because a successful product load alone does not show
                // the client is still connected. Falling through to onFailure keeps a single
                // failure path.
                if (isReady()) {
                    Log.d(TAG, "Connected to billing client, and products loaded from billing client.");
                    for (PayHandlerListener listener : listeners) {
                        listener.onInitiated();
                    }

                    // The handler is ready at this point, so this goes straight to the purchase
                    // query rather than reconnecting.
                    requestPurchaseRestore(false);

                    if(listener != null) {
                        listener.onSuccess(true);
                    }
                } else {
                    onFailure();
                }
            }

            @Override
            public void onFailure() {
                Log.d(TAG, "Failed to connect to billing client and/or load products!");
                for (PayHandlerListener listener : listeners) {
                    listener.onInitiationError(new RuntimeException("Loading products failed."));
                }
                if(listener != null)
                    listener.onFailure();
            }
        };

        if (billingClient == null || !billingClient.isReady()) {
            BillingClient.Builder builder = BillingClient.newBuilder(activity);
            builder.setListener(purchasesUpdatedListener);
            // With pending purchases enabled, such purchases reach handlePurchase with a state
            // other than PURCHASED and are reported there as errors.
            builder.enablePendingPurchases();

            billingClient = builder.build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.d(TAG, "Connected to billing client. Now attempting to load products.");
                        loadAvailableProducts(productsLoadedListener);
                    } else {
                        Log.d(TAG, "Failed to connect to billing client.");
                        productsLoadedListener.onFailure();
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect is reported as onDisconnection and also goes through the shared
                    // failure path. Listeners therefore also receive onInitiationError, and the
                    // connect listener receives onFailure.
                    for (PayHandlerListener listener : listeners) {
                        listener.onDisconnection();
                    }
                    Log.d(TAG, "Disconnected from billing client.");
                    productsLoadedListener.onFailure();
                }
            });
        } else {
            // Clearing the map makes isReady false until the reload succeeds. Callers in between
            // see the handler as not ready, and a failed reload leaves it that way.
            products = null;
            loadAvailableProducts(productsLoadedListener);
        }
    }

    @Override
    public String getCurrencyCode(String SKU) throws PayHandlerException {
        if (!isReady()) {
            throw new PayHandlerException("Billing Client is not properly initiated");
        } else {
            // The currency is read from the one-time purchase offer of the cached details for this
            // SKU.
            return products.get(SKU).getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
        }
    }

    @Override
    public Double getLocalPrice(String SKU) throws PayHandlerException {
        if (!isReady()) {
            throw new PayHandlerException("Billing Client is not properly initiated");
        } else {
            // Prices come in micros. Casting to double before dividing by 1,000,000 keeps the
            // fraction, so 1990000 micros becomes 1.99.
            return (double)(products.get(SKU).getOneTimePurchaseOfferDetails().getPriceAmountMicros()) / 1000000;
        }
    }

    /**
     * Only PURCHASED purchases activate products. An unacknowledged purchase is consumed first,
     * and activation waits for the consume response. An already acknowledged purchase is activated
     * at once. Any other state notifies the general listeners and the per-SKU onPostPaymentError
     * listeners of each product in the purchase.
     */
    protected void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consume the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                Log.d(TAG, "Acknowledging purchase: " + purchase.getPurchaseToken());
                ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                ConsumeParams acknowledgePurchaseParams = builder.build();
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult result, String token) {
                        // This is read before this response updates the tracker. A token that was
                        // already activated under an earlier failed consume is then not activated
                        // again.
                        boolean hasBeenUsedForActivation = purchaseTracker.hasUnconsumedActivations(token);

                        if(result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Log.d(TAG, "Purchase acknowledged/consumed: " + purchase.getPurchaseToken());

                            if(!hasBeenUsedForActivation)
                                onPurchaseActivated(purchase);

                            // The success is recorded for this token after any activation.
                            purchaseTracker.onConsumed(token);
                        } else {
                            // On a failed consume the product is still activated once and the
                            // token is recorded. For example, a first attempt fails, so the
                            // product is activated and the token recorded. A later restore
                            // consumes the token successfully, finds hasBeenUsedForActivation
                            // true, skips activation and calls onConsumed. If the token was
                            // already recorded, a second failure does nothing.
                            if(!hasBeenUsedForActivation) {

                                Log.d(TAG, "Failed to acknowledge/consume, but still activating: " + purchase.getPurchaseToken());
                                onPurchaseActivated(purchase);
                                purchaseTracker.onUnconsumedActivation(token);
                            }
                        }
                    }
                };
                billingClient.consumeAsync(acknowledgePurchaseParams, listener);
            } else {
                Log.d(TAG, "Already acknowledged/consumed purchase detected: " + purchase.getPurchaseToken());
                // An acknowledged purchase is activated without another consume call, so it is
                // activated each time it is seen here, for example on every restore.
                onPurchaseActivated(purchase);
            }
        } else {
            // Pending purchases arrive here because pending purchases are enabled in connect.
            Log.d(TAG, "Purchase failed or pending: " + purchase.getPurchaseToken());
            for (PayHandlerListener listener : listeners) {
                listener.onPurchaseError(new PayHandlerException("Billing response OK, but product not purchased!"));
            }

            for (String sku : purchase.getProducts()) {
                for (PurchaseListener listener : purchaseListeners.get(sku))
                    listener.onPostPaymentError(new PayHandlerException("Purchase in bad state: " + purchase.getPurchaseState()));
            }
        }
    }

    @Override
    public void initiate() {
        super.initiate();

        // The tracker must exist before connect, because connect's success starts a restore whose
        // purchases reach the consume callback that reads it.
        purchaseTracker = new PurchaseTracker();

        // With a null listener, the outcome goes only to the registered PayHandlerListeners.
        connect(null);

        Log.d(TAG, "Pay handler initiated");
    }

    @Override
    public boolean isAvailable(String SKU) {
        if (!isReady()) {
            return false;
        } else {
            // SKUs that the product query did not return are absent from the map, so they count as
            // unavailable.
            return products.containsKey(SKU);
        }

    }

    @Override
    public boolean isReady() {
        // A connected client without loaded products counts as not ready.
        if (billingClient == null || !billingClient.isReady() || products == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This needs a connected client and otherwise fails at once. It builds one query entry per
     * Buyable and, on OK, replaces products with a new map from product id to details. Non-OK
     * codes leave products as they were and call onFailure.
     */
    protected void loadAvailableProducts(GetResultListener<Boolean> listener) {
        if (billingClient == null || !billingClient.isReady()) {

            if(listener != null)
                listener.onFailure();
        } else {

            List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
            for (Buyable product : getBuyables()) {

                QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
                builder.setProductId(product.SKU);
                // Only SUBSCRIPTION maps to "subs". CONSUMABLE, ENTITLEMENT and any other class
                // are queried as "inapp".
                builder.setProductType(product.type == Buyable.ProductClass.SUBSCRIPTION ? "subs" : "inapp");
                skuList.add(builder.build());
            }

            QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
            params.setProductList(skuList);

            QueryProductDetailsParams queryParams = params.build();
            billingClient.queryProductDetailsAsync(queryParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
                    if(result.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        Log.d(TAG, "Loaded products from billing client.");
                        // A fresh map is built, so only the ids returned by this query are present
                        // afterwards.
                        products = new HashMap<>();
                        for (ProductDetails detail : details)
                            products.put(detail.getProductId(), detail);

                        if(listener != null)
                            listener.onSuccess(true);
                    }else if(result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        Log.e(TAG, "User cancelled query products:  " + result.toString());
                        if(listener != null)
                            listener.onFailure();
                    }else{
                        Log.e(TAG, "Failed to query products:  " + result.toString());
                        if(listener != null)
                            listener.onFailure();
                    }
                }
            });
        }
    }

    /**
     * Each product id in the purchase is mapped back to its Buyable, and that SKU is passed to the
     * base class's onProductActivated.
     */
    protected void onPurchaseActivated(Purchase purchase) {
        for (String productId : purchase.getProducts()) {
            onProductActivated(getBuyable(productId).SKU);
        }
    }

    /**
     * verbose is passed to restore listeners so a user request can be told apart from the
     * automatic check. If the handler is not ready, it connects and then calls this method again.
     * connect's own success path also starts a non-verbose restore, so in that case the purchase
     * query runs twice.
     */
    @Override
    public void requestPurchaseRestore(boolean verbose) {
        if (verbose)
            Log.d("TAG","User requested purchase restore.");
        else
            Log.d("TAG", "Automatically checking old purchases and restoring.");

        if (!isReady()) {
            connect(new GetResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (isReady()) {
                        requestPurchaseRestore(verbose);
                    } else {
                        onFailure();
                    }
                }

                @Override
                public void onFailure() {
                    for(PayHandlerListener listener : listeners) {
                        // Notify user that an attempt to restore purchases has occurred
                        listener.onRestoringError(new PayHandlerException("Billing Client is not properly setup."));
                    }
                }
            });
        } else {
            // Only "inapp" purchases are queried. The count given to onRestoreSuccess is every
            // purchase returned, including pending ones, and listeners are told before each
            // purchase is handled.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.d("TAG", "Found " + purchases.size() + " old purchases.");

                        if (purchases.isEmpty()) {
                            for(PayHandlerListener listener : listeners) {
                                // Notify user that an attempt to restore purchases has occurred
                                listener.onNothingToRestore(verbose);
                            }
                        } else {
                            for(PayHandlerListener listener : listeners) {
                                // Notify user that an attempt to restore purchases has occurred
                                listener.onRestoreSuccess(verbose, purchases.size());
                            }
                        }

                        for (Purchase purchase : purchases) {
                            Log.d("TAG", "Restoring purchase: " + purchase.getPurchaseToken());
                            handlePurchase(purchase);
                        }
                    } else {
                        for(PayHandlerListener listener : listeners) {
                            // Notify user that an attempt to restore purchases has occurred
                            listener.onRestoringError(new PayHandlerException("Error fetching purchases: " + result.toString()));
                        }
                    }
                }
            });
        }
    }

    /**
     * If the handler is not ready, it connects and then restarts through the base class's
     * requestPurchase. Otherwise it launches the billing flow for the cached details of SKU. Only
     * the launch result is handled here, and the final outcome arrives in
     * purchasesUpdatedListener.
     */
    @Override
    protected void startPurchaseFlow(String SKU) {
        Log.d(TAG, "Purchase requested: " + SKU);

        if(!isReady()) {
            connect(new GetResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if(isReady()) {
                        requestPurchase(SKU);
                    } else {
                        onFailure();
                    }
                }

                @Override
                public void onFailure() {
                    for (PurchaseListener listener : purchaseListeners.get(SKU)) {
                        listener.onPurchaseFlowError(new PayHandlerException("Billing Client is not properly setup."));
                    }
                    for (PayHandlerListener listener : listeners) {
                        listener.onPurchaseError(new PayHandlerException("Billing Client is not properly setup."));
                    }
                }
            });
        } else {
            ProductDetails productDetails = products.get(SKU);
            BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            productParamsBuilder.setProductDetails(productDetails);
            BillingFlowParams.ProductDetailsParams productParams = productParamsBuilder.build();

            List<BillingFlowParams.ProductDetailsParams> productParamsList = new ArrayList<>();
            productParamsList.add(productParams);
            BillingFlowParams.Builder billingParamsBuilder = BillingFlowParams.newBuilder();
            billingParamsBuilder.setProductDetailsParamsList(productParamsList);
            BillingFlowParams billingParams = billingParamsBuilder.build();
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingParams);

            // OK only means the purchase screen was launched. It does not mean the purchase was
            // made.
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d(TAG, "Purchase flow successfully initiated: " + SKU);
            } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d(TAG, "Purchase flow cancelled by user: " + SKU);

                for (PurchaseListener listener : purchaseListeners.get(SKU)) {
                    listener.onUserCancelled();
                }
                for (PayHandlerListener listener : listeners) {
                    listener.onUserCancelledPurchase();
                }
            } else {
                Log.d(TAG, "Error in purchase flow: " + SKU);

                for (PurchaseListener listener : purchaseListeners.get(SKU)) {
                    listener.onPurchaseFlowError(new PayHandlerException(billingResult.toString()));
                }
                for (PayHandlerListener listener : listeners) {
                    listener.onPurchaseError(new PayHandlerException(billingResult.toString()));
                }
            }
        }
    }

    @Override
    public boolean isServiceEnabled() {
        return true;
    }
}
