/*
 * Tracks one store product, keeping its purchase count in the persistent save file under
 * "purchased_" plus the SKU. initiate must run before hasBeenPurchased or onActivation, since it
 * creates that counter.
 */
package com.evnelin.library.Services.Payments;

import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Save.SaveData;

public class Buyable {
	
	public static enum ProductClass {
		CONSUMABLE,
		ENTITLEMENT,
		SUBSCRIPTION,
	}
	
	public String SKU;
	public ProductClass type;
	protected SaveData<Integer> timesPurchased;
	public Runnable onPurchase;
	public String purchaseMessage = null;
	
	
	public Buyable(String SKU, ProductClass type, String purchaseMessage) {
		this(SKU, type, purchaseMessage, null);
	}
	
	
	public Buyable(String SKU, ProductClass type, String purchaseMessage, Runnable onPurchase) {
		this.SKU = SKU;
		this.type = type;
		this.purchaseMessage = purchaseMessage;
		this.onPurchase = onPurchase;
		
		
	}
	
	
	public boolean hasBeenPurchased() {
		return this.timesPurchased.getValue() > 0;
	}
	
	
	public void initiate() {
		this.timesPurchased = new SaveData<>("purchased_" + this.SKU, MainApplication.persistantSaveFile, 0);
		
		if (this.type == ProductClass.ENTITLEMENT && this.hasBeenPurchased()) {
			this.onPurchase.run();
		}
	}
	
	
	public void onActivation(boolean restored) {
		// True when nothing was owned yet; for example, a consumable activated twice goes from 0
		// to 1 and shows the message, then from 1 to 2 and runs onPurchase without the message.
		boolean before = !this.hasBeenPurchased();
		
		if (this.type == ProductClass.CONSUMABLE) {
			this.timesPurchased.setValue(this.timesPurchased.getValue() + 1);
		} else {
			if (before) {
				this.timesPurchased.setValue(1);
			}
		}
		
		// An entitlement that is already owned is not reapplied, because its effect already runs
		// from initiate or from its first activation.
		if (!before && this.type == ProductClass.ENTITLEMENT) {
			return;
		}
		
		this.onPurchase.run();
		
		if (before) {
			MainApplication.alertMessage(this.purchaseMessage, null);
		}
	}
	
}
