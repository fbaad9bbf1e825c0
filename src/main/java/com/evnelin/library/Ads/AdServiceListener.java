/*
 * Callbacks for the interstitial and rewarded ad lifecycles. Every method is an empty no-op, so a
 * subclass overrides only the events it needs, as SimpleAdHandler does to reset its ad clock.
 */
package com.evnelin.library.Ads;

public abstract class AdServiceListener {
	public void interstitialLoaded(){}
	public void interstitialFailedToLoad(){}
	public void interstitialFailedToShow(){}
	public void interstitialOpened(){}
	public void interstitialClicked(){}
	public void interstitialClosed(){}
	
	public void rewardedLoaded(){}
	public void rewardedFailedToLoad(){}
	public void rewardedFailedToShow(){}
	public void rewardedOpened(){}
	public void rewardedFinished(){}
	public void rewardedAborted(){}
	public void rewardedClicked(){}
	public void rewardedClosed(){}
}
