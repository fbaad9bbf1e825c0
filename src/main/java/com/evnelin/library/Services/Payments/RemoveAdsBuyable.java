/*
 * Entitlement that turns ads off through the AdHandler a subclass provides, both on purchase and
 * when initiate finds it already owned.
 */
package com.evnelin.library.Services.Payments;

import com.evnelin.library.Ads.AdHandler;

public abstract class RemoveAdsBuyable extends Buyable {
	
	public RemoveAdsBuyable(String SKU) {
		super(SKU, ProductClass.ENTITLEMENT, getMessage());
		
		this.onPurchase = new Runnable() {
			@Override
			public void run() {
				RemoveAdsBuyable.this.getAdHandler().setAdsEnabled(false);
			}
		};
	}
	
	
	protected abstract AdHandler getAdHandler();
	
	
	public static String getMessage() {
		return "Ads have been disabled, thank you for your support!";
	}
	
}
