package com.evnelin.library.Ads;

import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.MainApplicationListener;

/**
 * Base for ad handlers; keeps an ad clock in seconds that subclasses compare against to decide
 * when to show ads.
 */
public abstract class AdHandler{
	/**
	 * An ad handler that does nothing and returns false.
	 */
	public static AdHandler noAdsHandler = new AdHandler(new AdSettings(false, false)){
		@Override
		public void showOfferwall(OfferwallResult onResult){onResult.onFailureToShow();}
		public void initiate(){super.initiate();}
		public void checkOfferwallCredits(){}
		public void showRewardedAd(Runnable onFinish, Runnable onAbort, Runnable onFailure){onFailure.run();}
		public boolean triggerAd(AdEvent event){return false;}
		public boolean isOfferwallAvailable(){return false;}
		public boolean isAdLoaded(){return false;}
		public boolean isRewardedAdLoaded(){return false;}
	};
	
	protected float adClock;
	public AdSettings settings;
	
	public AdHandler(AdSettings settings){
		this.settings = settings;
	}
	
	/**
	 * Call to show an interstitial ad when a specific event occurred.
	 * @param event
	 * @return If the ad has been shown.
	 */
	abstract public boolean triggerAd(AdEvent event);
	abstract public boolean isOfferwallAvailable();
	abstract public boolean isAdLoaded();
	abstract public boolean isRewardedAdLoaded();
	
	/**
	 * Call to add another event.
	 * @param time adds time in seconds to the adclock
	 */
	public void addToAdclock(float time){
		adClock += time;
	}
	/**
	 * Get the seconds passed since the adclock was reset together with a addition in adclock.
	 * @return seconds passed since last reset
	 */
	public float getAdclock(){
		return adClock;
	}
	public void resetAdclock(){
		setAdclock(0);
	}
	public void setAdclock(float time){
		adClock = time;
	}
	
	public void setAdsEnabled(boolean enabled){
		settings.adsEnabled = enabled;
	}
	public boolean getAdsEnabled(){
		return settings.adsEnabled;
	}
	
	public AdSettings getSettings(){
		return settings;
	}
	
	/**
	 * Registers a lifecycle listener so the clock is saved on pause and dispose and restored on
	 * create and resume, then loads it once right away.
	 */
	public void initiate(){
		MainApplication.addListener(new MainApplicationListener() {
			@Override
			public void onResume() {
				loadAdClock(false);
			}
			@Override
			public void onPause() {
				saveAdClock();
			}
			@Override
			public void onDispose() {
				saveAdClock();
			}
			@Override
			public void onCreate() {
				loadAdClock(false);
			}
		});
		loadAdClock(false);
	}
	abstract public void showOfferwall(OfferwallResult onResult);
	abstract public void checkOfferwallCredits();
	abstract public void showRewardedAd(Runnable onFinish, Runnable onAbort, Runnable onFailure);
	
	/**
	 * Loads the adclock but uses Math.max to get if the saved or current max adclock value is
	 * higher.
	 * @param checkNegative When true Math.max will be used with 0.
	 * */
	protected void loadAdClock(boolean checkNegative){
		// Uses the current clock as the default, so a missing key leaves the clock unchanged.
		float savedTime = MainApplication.persistantSaveFile.getFloat("ad_clock", adClock);
		adClock = checkNegative ? Math.max(0, savedTime) : Math.max(adClock, savedTime);
	}
	protected void saveAdClock(){
		MainApplication.persistantSaveFile.putFloat("ad_clock", adClock);
	}
}
