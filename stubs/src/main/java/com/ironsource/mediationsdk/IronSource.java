// Stand-in for the IronSource ads SDK (com.ironsource), which no registry here serves: there is
// no ad network, so ads load once asked and play through at once when shown, unless a test says
// the player closes a rewarded video early or that none can be shown.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.ArrayList;
import java.util.List;

public final class IronSource {
    private static boolean initialized;
    private static boolean interstitialReady;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;
    private static final List<ImpressionDataListener> impressionDataListeners = new ArrayList<>();
    /** Set by a test: the player closes rewarded videos before their end, or none can be shown. */
    public static boolean playerClosesVideosEarly, videosFailToShow;

    private IronSource() {
    }

    public static void setConsent(boolean consent) {
    }

    public static void setAdaptersDebug(boolean enabled) {
    }

    /** Starts the SDK; the rewarded video unit starts loading, and is ready at once. */
    public static void init(Activity activity, String appKey) {
        initialized = true;
        playerClosesVideosEarly = videosFailToShow = false;
        // The real SDK reports availability after loading; here it is reported within init, to a
        // listener already set.
        if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionDataListeners.add(listener);
    }

    private static void impression() {
        for (ImpressionDataListener listener : impressionDataListeners) {
            listener.onImpressionSuccess(new ImpressionData());
        }
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        if (!initialized) {
            if (interstitialListener != null) interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("SDK not initialized"));
            return;
        }
        // Here the ad is ready within this call, while the real load finishes later.
        interstitialReady = true;
        if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            if (interstitialListener != null) interstitialListener.onInterstitialAdShowFailed(new IronSourceError("No ad loaded"));
            return;
        }
        interstitialReady = false;
        impression();
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        }
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void removeRewardedVideoListener() {
        rewardedVideoListener = null;
    }

    public static boolean isRewardedVideoAvailable() {
        return initialized;
    }

    /**
     * The video plays to its end and rewards the player, unless a test's player closes it early;
     * the next one is ready at once.
     */
    public static void showRewardedVideo() {
        if (rewardedVideoListener == null) return;
        if (!initialized || videosFailToShow) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError("No video loaded"));
            return;
        }
        impression();
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        if (!playerClosesVideosEarly) {
            rewardedVideoListener.onRewardedVideoAdEnded();
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
        }
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void removeOfferwallListener() {
        offerwallListener = null;
    }

    /** No offerwall offers are served. */
    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static void showOfferwall() {
        if (offerwallListener != null) offerwallListener.onOfferwallShowFailed(new IronSourceError("No offerwall offers"));
    }

    public static void getOfferwallCredits() {
        if (offerwallListener != null) offerwallListener.onGetOfferwallCreditsFailed(new IronSourceError("No offerwall offers"));
    }
}
