/*
 * Base for a store payment back end: it keys the given buyables by SKU, starts the purchase flow a
 * subclass supplies, and routes each activation to the buyable, to a waiting per-SKU purchase
 * listener and to every general listener. initiate loads each buyable's saved state, then hooks
 * the application life cycle so that purchases are restored on every resume and once after a
 * first-ever run. Subclasses report store results through onProductActivated. noPayHandler
 * activates any requested purchase at once and has no store behind it.
 */
package com.evnelin.library.Services.Payments;

import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.MainApplicationListener;
import com.evnelin.library.Utils.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class PayHandler {
	
	protected List<PayHandlerListener> listeners = new ArrayList<PayHandlerListener>();
	
	
	public void addListener(PayHandlerListener listener) {
		this.listeners.add(listener);
	}
	
	
	public void clearListeners() {
		this.listeners.clear();
	}
	
	
	public static class PayHandlerListener { // Regarding activation of items
		public void onInitiated() {
			
		}
		
		
		public void onInitiationError(Throwable e) {
			
		}
		
		
		public void onProductActivated(String SKU, boolean restored) {
			
		}
		
		
		public void onUserCancelledPurchase() {
			
		}
		
		
		public void onRestoreSuccess(boolean userInitiated, int count) {
			
		}
		
		
		public void onNothingToRestore(boolean userInitiated) {
			
		}
		
		
		public void onRestoringError(Throwable e) {
			
		}
		
		
		public void onPurchaseError(Throwable e) {
			
		}
		
		
		public void onDisconnection() {
			
		}
		
	}
	
	
	public boolean removeListener(PayHandlerListener listener) {
		return this.listeners.remove(listener);
	}
	
	
	protected Map<String, Buyable> buyables = new TreeMap<String, Buyable>();
	/**
	 * Maps each SKU to the listeners waiting on a purchase request; they are taken from the end,
	 * newest first.
	 */
	protected Map<String, List<PurchaseListener>> purchaseListeners = new HashMap<String, List<PurchaseListener>>();
	
	
	public PayHandler(Collection<Buyable> buyables) {
		if (buyables != null) {
			for (Buyable b : buyables) {
				// A later buyable with the same SKU replaces the earlier one, and its listener
				// list is reset to empty.
				this.buyables.put(b.SKU, b);
				this.purchaseListeners.put(b.SKU, new ArrayList<PurchaseListener>());
			}
		}
	}
	
	
	public List<Buyable> getBuyables() {
		return new ArrayList<>(this.buyables.values());
	}
	
	
	public void initiate() {
		for (Buyable b : this.buyables.values()) {
			b.initiate();
		}
		
		MainApplication.addListener(new MainApplicationListener() {
			
			// Set by onFirstEverRun; onUpdate then waits until the handler is ready, restores once
			// and clears the flag.
			protected boolean firstEverRun = false;
			
			
			@Override
			public void onResume() {
				PayHandler.this.requestPurchaseRestore(false);
			}
			
			
			@Override
			public void onUpdate(float delta) {
				if(!this.firstEverRun || !PayHandler.this.isReady()){return;}

				this.firstEverRun = false;
				PayHandler.this.requestPurchaseRestore(false);
			}
			
			
			@Override
			public void onFirstEverRun() {
				this.firstEverRun = true;
			}
			
			
		});
	}
	
	
	/**
	 * True if any entitlement or subscription is not yet owned; consumables are skipped.
	 */
	public boolean isRestoreRelevant() {
		for (Buyable b : this.getBuyables()) {
			if (b.type != Buyable.ProductClass.CONSUMABLE && !b.hasBeenPurchased()) {
				return true;
			}
		}
		
		return false;
	}
	
	
	protected boolean onProductActivated(String SKU) {
		return this.onProductActivated(SKU, false);
	}
	
	
	protected boolean onProductActivated(String SKU, boolean restored) {
		this.getBuyable(SKU).onActivation(restored);

		List<PurchaseListener> listeners = this.purchaseListeners.get(SKU);

		// Only a live purchase takes a waiting listener, removing the one added most recently for
		// this SKU so that each request gets one callback; a restored activation leaves the queue
		// untouched.
		if(!restored && !listeners.isEmpty()) {
			listeners.remove(listeners.size() - 1).onProductActivation(restored);
		}
		
		for (PayHandlerListener l : this.listeners) {
			l.onProductActivated(SKU, restored);
		}
		
		return true;
	}
	
	
	public Buyable getBuyable(String sku) {
		return this.buyables.get(sku);
	}
	
	
	public static abstract class PurchaseListener {
        public void onProductActivation(boolean restored) {

        }

        public abstract void onPurchaseFlowError(PayHandlerException e);

		public abstract void onPostPaymentError(PayHandlerException e);

		public void onUserCancelled() {

		}

    }
	
	
	public boolean requestPurchase(String SKU, PurchaseListener listener) {
		// The listener is queued before the flow starts, so a flow that activates at once, as
		// noPayHandler does, finds it.
		if (listener != null) {
			this.purchaseListeners.get(SKU).add(listener);
		}

		return this.requestPurchase(SKU);
	}


	public boolean requestPurchase(String SKU) {
		try {
			Buyable b = this.buyables.get(SKU);

			// An entitlement that is already owned is refused with an alert, and no flow is
			// started.
			if (b.type == Buyable.ProductClass.ENTITLEMENT && b.hasBeenPurchased()) {
				MainApplication.alertMessage("You have already purchased this item!", null);
				return false;
			}

			this.startPurchaseFlow(SKU);

			return true;
		} catch(Exception e) {
			for (PayHandlerListener l : this.listeners) {
				l.onPurchaseError(e);
			}

            for (PurchaseListener l : this.purchaseListeners.get(SKU)) {
				l.onPurchaseFlowError(new PayHandlerException("Error in initiating flow", e));
			}

            return false;
        }
	}
	
	
	abstract protected void startPurchaseFlow(String SKU);
	
	
	abstract public void requestPurchaseRestore(boolean userInitiated);
	
	
	abstract public boolean isReady();
	
	
	abstract public boolean isAvailable(String SKU);
	
	
	abstract public boolean isServiceEnabled();
	
	
	abstract public String getCurrencyCode(String SKU) throws PayHandlerException;
	
	
	abstract public Double getLocalPrice(String SKU) throws PayHandlerException;
	
	
	/**
	 * Built from null, so it holds no buyables; initiate notifies listeners of initiation before
	 * marking itself ready, and startPurchaseFlow reports activation straight away.
	 */
	public static PayHandler noPayHandler = new PayHandler(null) {
		
		public boolean initiated = false;
		
		
		@Override
		protected void startPurchaseFlow(String SKU) {
			Log.d("Dummy purchase requested: " + SKU);
			this.onProductActivated(SKU);
		}
		
		
		@Override
		public void requestPurchaseRestore(boolean userInitiated) {
			Log.d("Dummy purchase restore requested.");
		}
		
		
		@Override
		public boolean isReady() {
			return this.initiated;
		}
		
		
		@Override
		public boolean isAvailable(String SKU) {
			return false;
		}
		
		
		@Override
		public boolean isServiceEnabled() {
			return false;
		}
		
		
		@Override
		public String getCurrencyCode(String SKU) throws PayHandlerException {
			throw new PayHandlerException("Trying to use dummy payhandler!");
		}
		
		
		@Override
		public Double getLocalPrice(String SKU) throws PayHandlerException {
			throw new PayHandlerException("Trying to use dummy payhandler!");
		}
		
		
		@Override
		public void initiate() {
			super.initiate();
			
			for (PayHandlerListener l : this.listeners) {
				l.onInitiated();
			}
			
			this.initiated = true;
		}
		
		
		@Override
		protected boolean onProductActivated(String SKU, boolean restored) {
			Log.d("Dummy purchase transaction completed: " + SKU);
			
			return super.onProductActivated(SKU, restored);
		}
	};
	
}
