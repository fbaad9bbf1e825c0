/*
 * Keeps a per-SKU flag for activations not yet consumed, read from the persistent save file at
 * construction and written back whole after each change.
 */
package com.evnelin.library.Services.Payments;

import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Save.DataObject;

public class PurchaseTracker {
	
	protected DataObject unconsumedActivations = MainApplication.persistantSaveFile.getDataObject("purchase_tracker_unconsumed_activations", new DataObject());
	
	
	public boolean hasUnconsumedActivations(String SKU) {
		return (this.unconsumedActivations.getBoolean(SKU, false));
	}
	
	
	public void onConsumed(String SKU) {
		// Writes only when the flag was set, so consuming an unmarked SKU leaves the file
		// untouched.
		if (this.hasUnconsumedActivations(SKU)) {
			this.unconsumedActivations.putBoolean(SKU, false);
			this.saveToFile();
		}
	}
	
	
	public void onUnconsumedActivation(String SKU) {
		this.unconsumedActivations.putBoolean(SKU, true);
		this.saveToFile();
	}
	
	
	public void saveToFile() {
		MainApplication.persistantSaveFile.putDataObject("purchase_tracker_unconsumed_activations", this.unconsumedActivations);
	}
	
}
