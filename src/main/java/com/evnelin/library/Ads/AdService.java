package com.evnelin.library.Ads;

import java.util.ArrayList;
import java.util.List;

/**
 * A single ad provider. Subclasses report their events to every registered listener.
 */
public abstract class AdService {
	public List<AdServiceListener> listeners = new ArrayList<AdServiceListener>();
	
	/**
	 * Called once by the handler with the flags for loading an interstitial and a rewarded ad at
	 * start.
	 */
	public abstract void initiate(boolean loadAdAtStart, boolean loadRewardedVideoAtStart);
	public abstract boolean isInitiated();
	
	/**
	 * Shows an ad if there is one loaded. 
	 * @return true if there was an ad and it is in fact loaded.
	 */
	public abstract boolean showAd();
	/**
	 * Reloads the ad if there currently is no ad.
	 */
	public abstract void loadAd();
	/**
	 * Returns whether an interstitial ad is loaded.
	 */
	public abstract boolean hasAdLoaded();
	/**
	 * Reloads the ad if there currently is no ad.
	 */
	public abstract void loadRewardedAd();
	/**
	 * Shows a rewarded ad if there a loaded.
	 * @param onFinish is run on the render thread when the viewer of the ad earned the reward.
	 * @param onAbort is run on the render thread when the viewer manually interrupted or skipped the ad.
	 * @param onFailure is run on the render thread when the ad failed.
	 */
	public abstract void showRewardedAd(Runnable onFinish, Runnable onAbort, Runnable onFailure);
	public abstract boolean hasRewardedAdLoaded();
	
	public abstract boolean isOfferwallAvailable();
	public abstract boolean showOfferwall(OfferwallResult onResult);
	public abstract void checkOfferwallCredits();
	
	public void addListener(AdServiceListener listener){listeners.add(listener);}
	/**
	 * Clears every listener; the argument is ignored.
	 */
	public void clearListeners(AdServiceListener listener){listeners.clear();}
	/**
	 * Removes only the first matching entry if the same listener was added twice.
	 */
	public void removeListener(AdServiceListener listener){listeners.remove(listener);}
}
