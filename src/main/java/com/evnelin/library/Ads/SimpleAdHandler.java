/*
 * Shows interstitial, rewarded and offerwall ads through an AdService, optionally trying a second
 * home-ads service first for interstitials. triggerAd asks the AdTrigger whether the ad clock
 * allows an ad, tries homeAds and then adService, and resets the clock on success. A listener on
 * both services also resets the clock when ads close or rewards finish. Initiation waits for the
 * application's onCreate.
 */
package com.evnelin.library.Ads;

import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.MainApplicationListener;
import com.evnelin.library.Utils.Log;
import com.evnelin.library.Utils.PlatformSpecific.BW;

public class SimpleAdHandler extends AdHandler {
	private AdTrigger trigger;
	private AdService adService;
	private AdService homeAds;
	
	public SimpleAdHandler(AdSettings settings, AdTrigger trigger, AdService adService){
		this(settings, trigger, adService, null);
	}
	public SimpleAdHandler(AdSettings settings, AdTrigger trigger, AdService adService, AdService homeAds){
		super(settings);
		this.trigger = trigger;
		this.adService = adService;
		this.homeAds = homeAds;
		// Shared by both services, so closing an interstitial or rewarded ad, or earning a reward,
		// restarts the interval that the trigger measures.
		AdServiceListener listener = new AdServiceListener(){
			public void interstitialClosed(){resetAdclock();}
			public void rewardedClosed(){resetAdclock();}
			public void rewardedFinished(){resetAdclock();}
		};
		if(adService != null) adService.addListener(listener);
		if(homeAds != null) homeAds.addListener(listener);
		
		MainApplication.addListener(new MainApplicationListener() {
			@Override
			public void onCreate() {
				initiate();
			}
		});
	}
	
	public boolean isAdServiceReady(){
		return adService != null && adService.isInitiated();
	}
	
	@Override
	public boolean isRewardedAdLoaded() {
		return isAdServiceReady() && adService.hasRewardedAdLoaded();
	}
	
	@Override
	public boolean isOfferwallAvailable() {
		return isAdServiceReady() && adService.isOfferwallAvailable();
	}
	@Override
	public void showOfferwall(OfferwallResult onResult){
		if(isAdServiceReady() && adService.isOfferwallAvailable()){
			adService.showOfferwall(onResult);
		}else{
			onResult.onFailureToShow();
		}
	}
	@Override
	public void checkOfferwallCredits(){
		if(isAdServiceReady()) adService.checkOfferwallCredits();
	}
	
	@Override
	public void initiate() {
		super.initiate();
		// homeAds never preloads rewarded ads.
		if(homeAds != null) homeAds.initiate(settings.loadAdAtStart, false);
		// The main service starts on another thread. Until its isInitiated reports true, rewarded
		// and offerwall requests fail and triggerAd cannot use it.
		if(adService != null) BW.threads.runInThread(new Runnable() {
			@Override
			public void run() {
				adService.initiate(settings.loadAdAtStart, settings.loadRewardedAtStart);
			}
		});
	}
	
	@Override
	public void showRewardedAd(Runnable onFinish, Runnable onAbort, Runnable onFailure){
		if(isAdServiceReady()){
			adService.showRewardedAd(onFinish, onAbort, onFailure);
		}else{
			onFailure.run();
		}
	}
	@Override
	public boolean isAdLoaded(){
		// True if the main service is ready with an interstitial, or homeAds has one loaded.
		if(!isAdServiceReady() || !adService.hasAdLoaded()){
			if(!(homeAds != null && homeAds.hasAdLoaded())){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Call to show an interstitial ad when a specific event occurred.
	 * @param event
	 * @return If the ad has been shown.
	 */
	public boolean triggerAd(AdEvent event){
		Log.d("AD: Ads triggered, adclock: " + (adClock));
		if(getAdsEnabled()){
			if(trigger.showAdNow(this, event)){
				// homeAds gets the first chance; the main service is tried only when homeAds is
				// absent or shows nothing.
				if(homeAds == null || !homeAds.showAd()){
					if(!isAdServiceReady() || !adService.showAd()){
						Log.d("AD: Could not show ad.");
						return false;
					}
				}
				// Resetting on a successful show restarts the clock even before the close callback
				// resets it again.
				resetAdclock();
				return true;
			}
		}
		return false;
	}
}
