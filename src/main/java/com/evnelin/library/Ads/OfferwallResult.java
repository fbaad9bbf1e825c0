/*
 * Callbacks for one offerwall session. Only onResult must be implemented, and its boolean is
 * returned to the SDK's credit callback.
 */
package com.evnelin.library.Ads;

public abstract class OfferwallResult {
	abstract public boolean onResult(int creditsEarned, int totalCredits, boolean totalCreditsFlag);
	public void onClosed(){}
	public void onFailureToShow(){}
	public void onFailureToAddCredits(){}
	public void onOpened(){}
	public void onOfferwallMadeAvailable(){}
}
