/*
 * Adapts a gdx-pay PurchaseManager to the PayHandler interface. initiate registers one offer per
 * Buyable and installs the manager with observer. The manager then reports install, purchase and
 * restore outcomes to observer, which forwards them to the listeners, mostly through
 * Gdx.app.postRunnable. Price, currency and availability read the manager's Information for a SKU
 * and give null or false when it is missing or UNAVAILABLE. restoreManuallyRequested carries the
 * manual flag from requestPurchaseRestore into the next restore callback.
 */
package com.evnelin.library.Services.Payments.GdxPay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.evnelin.library.Services.Payments.Buyable;
import com.evnelin.library.Services.Payments.PayHandler;
import com.evnelin.library.Utils.Log;

import java.util.Collection;

public class GdxPayHandler extends PayHandler {

    /**
     * This is set only by a manual restore request and cleared when a restore completes or fails.
     * Restore listeners receive it so they can tell user requests from automatic ones.
     */
    protected boolean restoreManuallyRequested;
    protected PurchaseManager purchaseManager;
    protected PurchaseObserver observer = new PurchaseObserver() {

        /**
         * Activates the transaction's product on the main thread; restored transactions only if purchased.
         */
        protected void notifyProductActivated(final Transaction transaction, final boolean shouldSkipChecks) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // shouldSkipChecks is also passed on to onProductActivated. A direct purchase
                    // sets it to false, so any transaction passes here.
                    if(transaction.isPurchased() || !shouldSkipChecks)
                        onProductActivated(transaction.getIdentifier(), shouldSkipChecks);
                }
            });
        }


        @Override
        public void handleInstall() {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Log.d("IAP", "Purchase system successfully initiated.");

                    for(PayHandlerListener listener : listeners) {
                        listener.onInitiated();
                    }
                }
            });
        }

        @Override
        public void handleInstallError(final Throwable e) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Log.e("IAP", "Purchase system failed to initiate. Error message: " + e.getMessage());

                    for(PayHandlerListener listener : listeners) {
                        listener.onInitiationError(e);
                    }
                }
            });
        }

        @Override
        public void handlePurchase(Transaction transaction) {
            notifyProductActivated(transaction, false);
        }

        @Override
        public void handlePurchaseCanceled() {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Log.d("IAP", "Purchase cancelled");
                }
            });
        }

        @Override
        public void handlePurchaseError(final Throwable e) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Log.e("IAP", "Error on purchase: " + e.getMessage());

                    for(PayHandlerListener listener : listeners) {
                        listener.onPurchaseError(e);
                    }
                }
            });

        }

        @Override
        public void handleRestore(Transaction[] restores) {
            // Unlike the other callbacks, this body runs on the calling thread and is not posted.
            // The activations inside are posted, so listeners hear onRestoreSuccess before those
            // activations run. The count includes transactions that are not purchased and so are
            // never activated.
            if(restores != null && restores.length > 0) {
                for (Transaction transaction : restores) {
                    notifyProductActivated(transaction, true);
                }

                for (PayHandlerListener listener : listeners) {
                    listener.onRestoreSuccess(restoreManuallyRequested, restores.length);
                }
            } else {
                Log.d("IAP", "Nothing to restore!");
                for (PayHandlerListener listener : listeners) {
                    listener.onNothingToRestore(restoreManuallyRequested);
                }
            }

            // The flag is reset so the next automatic restore is not reported as manual.
            restoreManuallyRequested = false;
        }

        @Override
        public void handleRestoreError(final Throwable e) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Log.e("IAP", "Error restoring purchases: " + e.getMessage());

                    for(PayHandlerListener listener : listeners) {
                        listener.onRestoringError(e);
                    }
                }
            });

            // The flag is reset right away, outside the posted runnable, so the listeners do not
            // read it.
            restoreManuallyRequested = false;
        }
    };

    public GdxPayHandler(PurchaseManager purchaseManager, Collection<Buyable> buyables) {
        super(buyables);
        this.purchaseManager = purchaseManager;
    }

    @Override
    public String getCurrencyCode(String SKU) {
        Information info = purchaseManager.getInformation(SKU);
        if(info == null || info.equals(Information.UNAVAILABLE)) {
            return null;
        } else {
            return info.getPriceCurrencyCode();
        }
    }

    @Override
    public Double getLocalPrice(String SKU) {
        Information info = purchaseManager.getInformation(SKU);
        if(info == null || info.equals(Information.UNAVAILABLE)) {
            return null;
        } else {
            return info.getPriceAsDouble();
        }
    }

    @Override
    public void initiate() {
        super.initiate();

        PurchaseManagerConfig pmc = new PurchaseManagerConfig();
        for (Buyable p : getBuyables()) {
            // type stays null for any ProductClass not matched below, and the offer is still
            // added.
            OfferType type = null;
            if (p.type == Buyable.ProductClass.CONSUMABLE) {
                type = OfferType.CONSUMABLE;
            } else if (p.type == Buyable.ProductClass.ENTITLEMENT) {
                type = OfferType.ENTITLEMENT;
            } else if (p.type == Buyable.ProductClass.SUBSCRIPTION) {
                type = OfferType.SUBSCRIPTION;
            }

            // Each offer's identifier is the Buyable's SKU, which is the same key the Information
            // lookups and purchase calls use.
            pmc.addOffer(new Offer()
                    .setType(type)
                    .setIdentifier(p.SKU)
            );
        }

        purchaseManager.install(observer, pmc, true);
    }

    @Override
    public boolean isAvailable(String SKU) {
        Information info = purchaseManager.getInformation(SKU);
        // Unavailable means no Information or the UNAVAILABLE marker, matching the null returns of
        // the price and currency getters.
        return (info != null && !info.equals(Information.UNAVAILABLE));
    }

    @Override
    public boolean isReady() {
        if(purchaseManager == null) {
            return false;
        } else {
            return purchaseManager.installed();
        }
    }

    @Override
    public boolean isServiceEnabled() {
        return true;
    }

    @Override
    public void requestPurchaseRestore(boolean manuallyRequested) {
        // Passing false never clears the flag. An automatic request made while a manual one is
        // pending is still reported as manual.
        if(manuallyRequested)
            restoreManuallyRequested = true;

        purchaseManager.purchaseRestore();
    }

    @Override
    public void startPurchaseFlow(String SKU) {
        // The result arrives later through observer's handlePurchase or handlePurchaseError, not
        // here.
        purchaseManager.purchase(SKU);
    }
}
