/*
 * Implements AdService on the IronSource SDK for interstitial, rewarded video and offerwall ads.
 * initiate configures the SDK, installs an interstitial listener that relays each SDK event to the
 * registered AdServiceListeners, and forwards application pause and resume to the SDK.
 * showRewardedAd and showOfferwall replace the SDK's listener of that kind on every call, so the
 * callbacks of the latest request receive the results. While an interstitial or rewarded ad is on
 * screen, the application is paused under a reason string for that ad kind; each close or show
 * failure unpauses it with the same string. Caller runnables are posted to the libGDX render
 * thread.
 */
package com.evnelin.library.Ads.IronSource;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.evnelin.library.Ads.AdService;
import com.evnelin.library.Ads.AdServiceListener;
import com.evnelin.library.Ads.OfferwallResult;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.MainApplicationListener;
import com.evnelin.library.Project.ProjectConfig;
import com.evnelin.library.Utils.Log;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSourceHelper extends AdService{
	/**
	 * Interstitial and rewarded ads pause and unpause the application under separate reason
	 * strings, so each unpause names the kind of ad that paused it.
	 */
	protected static final String INTERSTITIAL_PAUSE_REASON = "IRONSOURCE_INTERSTITIAL";
	protected static final String REWARDED_PAUSE_REASON = "IRONSOURCE_REWARDED";
	
	private Activity activity;
	private boolean initiated;
	private boolean hasID;
	private String appKey;
	
	public IronSourceHelper(Activity activity, String appKey){
		this.activity = activity;
		this.appKey = appKey;
		initiated = false;
	}
	@Override
	public boolean hasAdLoaded() {
		return IronSource.isInterstitialReady();
	}
	@Override
	public boolean showAd() {
		boolean isAvailable = IronSource.isInterstitialReady();
		if(isAvailable){
			Log.d("IRON SOURCE: Ad is available. Showing!");
			MainApplication.pauseApplication(INTERSTITIAL_PAUSE_REASON);
			IronSource.showInterstitial();
		}else{
			Log.d("IRON SOURCE: Ad not available. Loading new ad!");
			IronSource.loadInterstitial();
		}
		return isAvailable;
	}
	@Override
	public void loadAd() {
		IronSource.loadInterstitial();
	}
	@Override
	public boolean hasRewardedAdLoaded() {
		return IronSource.isRewardedVideoAvailable();
	}
	@Override
	public void loadRewardedAd() {
	}
	
	/**
	 * Both the hasID flag and the SDK must report availability; otherwise showOfferwall reports
	 * failure.
	 */
	public boolean isOfferwallAvailable(){
		return hasID && IronSource.isOfferwallAvailable();
	}
	
	@Override
	public boolean showOfferwall(final OfferwallResult onResult) {
		if(!isOfferwallAvailable()){
			onResult.onFailureToShow();
			return false;
		}
		// The previous offerwall listener is removed, so credits reported from now on go to this
		// call's onResult.
		IronSource.removeOfferwallListener();
		IronSource.setOfferwallListener(new OfferwallListener() {
			@Override
			public void onOfferwallShowFailed(IronSourceError error) {
				Log.d("IRONSOURCE: Offerwall failed to show! Reason: " + error.getErrorMessage());
			}
			@Override
			public void onOfferwallOpened() {
				Log.d("IRONSOURCE: Offerwall opened!");
			}
			@Override
			public void onOfferwallAvailable(boolean isOfferApplicableAfterInitCall) {
				Log.d("IRONSOURCE: Offerwall available: " + isOfferApplicableAfterInitCall);
			}
			@Override
			public boolean onOfferwallAdCredited(int adCreditAmountSinceLastCall, int totalCreditAmount, boolean isTotalCreditAmount) {
				Log.d("IRONSOURCE: Offerwall credits: " + adCreditAmountSinceLastCall + ", total: " + totalCreditAmount + ", totalflag: " + isTotalCreditAmount);
				// The boolean returned by onResult is handed straight back to the SDK as this
				// callback's result.
				return onResult.onResult(adCreditAmountSinceLastCall, totalCreditAmount, isTotalCreditAmount);
			}
			@Override
			public void onGetOfferwallCreditsFailed(IronSourceError error) {
				Log.d("IRONSOURCE: Offerwall failed to credit! Reason: " + error.getErrorMessage());
			}
			@Override
			public void onOfferwallClosed() {
				Log.d("IRONSOURCE: Offerwall closed!");
				// Closing the wall asks the SDK for the credit balance. The answer arrives through
				// this listener's credited or credits-failed callback.
				IronSource.getOfferwallCredits();
			}
		});
		IronSource.showOfferwall();
		return true;
	}
	@Override
	public void checkOfferwallCredits(){
		IronSource.getOfferwallCredits();
	}
	
	@Override
	public void initiate(boolean loadF, boolean loadR) {
		IronSource.setConsent(false);
		// Client-side callbacks make offerwall credits arrive through the listener set in
		// showOfferwall.
		SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
		IronSource.init(activity, appKey);
		IronSource.addImpressionDataListener(new ImpressionDataListener() {@Override public void onImpressionSuccess(ImpressionData impressionData){}});
		
		// Every SDK interstitial event is forwarded to each registered AdServiceListener, such as
		// the one SimpleAdHandler adds to reset its ad clock.
		IronSource.setInterstitialListener(new InterstitialListener(){
			@Override public void onInterstitialAdClicked(){
				Log.d("IRON SOURCE: Ad clicked!");
				for(AdServiceListener listener : listeners){
					listener.interstitialClicked();
				}
			}
			@Override public void onInterstitialAdClosed(){
				Log.d("IRON SOURCE: Ad closed!");
				// The unpause mirrors the pause in showAd, and the next interstitial is requested
				// right away so one can be ready for the next trigger.
				MainApplication.unpauseApplication(INTERSTITIAL_PAUSE_REASON);
				IronSource.loadInterstitial();

				for(AdServiceListener listener : listeners){
					listener.interstitialClosed();
				}
			}
			@Override public void onInterstitialAdLoadFailed(IronSourceError error){
				Log.d("IRON SOURCE: Ad load failed! Reason: " + error.getErrorMessage());
				for(AdServiceListener listener : listeners){
					listener.interstitialFailedToLoad();
				}
			}
			@Override public void onInterstitialAdOpened(){
				Log.d("IRON SOURCE: Ad opened!");
				for(AdServiceListener listener : listeners){
					listener.interstitialOpened();
				}
			}
			@Override public void onInterstitialAdReady(){
				Log.d("IRON SOURCE: Ad ready!");
				for(AdServiceListener listener : listeners){
					listener.interstitialLoaded();
				}
			}
			@Override public void onInterstitialAdShowFailed(IronSourceError error){
				Log.d("IRON SOURCE: Ad show failed! Reason: " + error.getErrorMessage());
				// A failed show also undoes the pause from showAd and requests a fresh ad, so the
				// app is not left paused.
				MainApplication.unpauseApplication(INTERSTITIAL_PAUSE_REASON);
				IronSource.loadInterstitial();
				for(AdServiceListener listener : listeners){
					listener.interstitialFailedToShow();
				}
			}
			@Override public void onInterstitialAdShowSucceeded(){
				Log.d("IRON SOURCE: Ad show succeeded!");
			}
		});
		
		// Only interstitials are preloaded here. When SimpleAdHandler calls this, loadF comes from
		// AdSettings.loadAdAtStart.
		if(loadF) loadAd();
		
		// In debug mode, the SDK validates its integration and turns on adapter debug output.
		if(ProjectConfig.debugMode){
			IntegrationHelper.validateIntegration(activity);
			IronSource.setAdaptersDebug(true);
		}
		
		// Activity pause and resume reach the SDK through the application's lifecycle listener.
		MainApplication.addListener(new MainApplicationListener() {
			@Override
			public void onPause() {
				IronSource.onPause(activity);
			}
			@Override
			public void onResume() {
				IronSource.onResume(activity);
			}
		});
		// This is set last, so isInitiated, and through it SimpleAdHandler's readiness checks,
		// turn true only after the listeners are installed.
		initiated = true;
	}
	@Override
	public boolean isInitiated() {
		return initiated;
	}
	@Override
	public void showRewardedAd(final Runnable onFinish, final Runnable onAbort, final Runnable onFailure) {
		// Replacing the rewarded listener on each call ties the SDK's callbacks to this call's
		// three runnables; runnables from an earlier call are no longer reached.
		IronSource.removeRewardedVideoListener();
		IronSource.setRewardedVideoListener(new RewardedVideoListener() {
			// True between opening and either a reward or a close. It lets the close callback tell
			// a skipped ad from a finished one.
			public boolean adOpened;
			
			@Override
			public void onRewardedVideoAvailabilityChanged(boolean available) {
				Log.d("IRON SOURCE: Rewarded video available: " + available);
				for(AdServiceListener listener : listeners){
					if(available){
						listener.rewardedLoaded();
					}else{
						listener.rewardedFailedToLoad();
					}
				}
			}
			@Override
			public void onRewardedVideoAdStarted() {
				Log.d("IRON SOURCE: Rewarded video ad started.");
				
			}
			@Override
			public void onRewardedVideoAdRewarded(Placement placement) {
				Log.d("IRON SOURCE: Rewarded video ad rewarded.");
				// The reward runnable is posted to the render thread rather than run on the SDK
				// callback's thread. Clearing adOpened keeps the following close from also
				// counting as an abort.
				Gdx.app.postRunnable(onFinish);
				adOpened =false;
				for(AdServiceListener listener : listeners){
					listener.rewardedFinished();
				}
			}
			@Override
			public void onRewardedVideoAdOpened() {
				Log.d("IRON SOURCE: Rewarded video ad opened.");
				// Rewarded ads pause only once the ad has actually opened, whereas interstitials
				// pause just before showing.
				MainApplication.pauseApplication(REWARDED_PAUSE_REASON);
				adOpened =true;
				for(AdServiceListener listener : listeners){
					listener.rewardedOpened();
				}
			}
			@Override
			public void onRewardedVideoAdEnded() {
				Log.d("IRON SOURCE: Rewarded video ad ended.");
				
			}
			@Override
			public void onRewardedVideoAdClosed() {
				Log.d("IRON SOURCE: Rewarded video ad closed.");
				MainApplication.unpauseApplication(REWARDED_PAUSE_REASON);
				// Example: opened then closed with no reward leaves adOpened true, so onAbort runs
				// and rewardedAborted fires. Opened, rewarded, then closed clears the flag first,
				// so only rewardedClosed fires.
				if(adOpened){
					Gdx.app.postRunnable(onAbort);
					for(AdServiceListener listener : listeners){
						listener.rewardedAborted();
					}
				}
				adOpened =false;
				
				for(AdServiceListener listener : listeners){
					listener.rewardedClosed();
				}
			}
			@Override
			public void onRewardedVideoAdShowFailed(final IronSourceError ironSourceError) {
				Log.d("IRON SOURCE: Rewarded video ad failed to show. Reason: " + ironSourceError.getErrorMessage());
				// A show failure unpauses the app and posts onFailure to the render thread.
				MainApplication.unpauseApplication(REWARDED_PAUSE_REASON);
				Gdx.app.postRunnable(onFailure);
				for(AdServiceListener listener : listeners){
					listener.rewardedFailedToShow();
				}
			}
			public void onRewardedVideoAdClicked(Placement placement) {
				Log.d("IRON SOURCE: Rewarded video ad clicked.");
				for(AdServiceListener listener : listeners){
					listener.rewardedClicked();
				}
			};
		});
		IronSource.showRewardedVideo();
	}
}
