/*
 * Holds the ad switches. Every constructor enables ads, and the one-argument form also turns on
 * interstitial loading at start.
 */
package com.evnelin.library.Ads;

public class AdSettings{
	public boolean adsEnabled;
	public boolean loadAdAtStart;
	public boolean loadRewardedAtStart;
	
	public AdSettings(boolean loadRewardedAtStart) {
		this(true, loadRewardedAtStart);
	}
	public AdSettings(boolean loadAdAtStart, boolean loadRewardedAtStart) {
		this.loadAdAtStart = loadAdAtStart;
		this.loadRewardedAtStart = loadRewardedAtStart;
		adsEnabled = true;
	}
}
