/*
 * Factory methods that wire an IronSourceHelper into a SimpleAdHandler. The shorter overloads fill
 * in an interval trigger, defaulting to 120 seconds between ads.
 */
package com.evnelin.library.Ads.IronSource;

import android.app.Activity;

import com.evnelin.library.Ads.AdHandler;
import com.evnelin.library.Ads.AdService;
import com.evnelin.library.Ads.AdSettings;
import com.evnelin.library.Ads.AdTrigger;
import com.evnelin.library.Ads.SimpleAdHandler;

public class IronSourceSetup {
	public static AdHandler makeDefaultSetup(Activity activity, String iosID, boolean loadRewardedVideo){
		return makeDefaultSetup(activity, iosID, loadRewardedVideo, 120f);
	}
	public static AdHandler makeDefaultSetup(Activity activity, String iosID, boolean loadRewardedVideo, float adWait){
		// One delay is used both before the first ad and between later ads.
		return makeDefaultSetup(activity, iosID, loadRewardedVideo, AdTrigger.makeIntervalTrigger(adWait));
	}
	public static AdHandler makeDefaultSetup(Activity activity, String iosID, boolean loadRewardedVideo, AdTrigger trigger){
		AdService adService = new IronSourceHelper(activity, iosID);
		// Interstitials always load at start; only the rewarded flag comes from the caller.
		AdSettings settings = new AdSettings(true, loadRewardedVideo);
		return new SimpleAdHandler(settings, trigger, adService);
	}
}
