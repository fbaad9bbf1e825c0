/*
 * Offers rating through the Play In-App Review flow and falls back to the Play Store page
 * inherited from RateAppInPlayStore. showRatingView marks the user as rated before requesting
 * review info, and requestReviewFlow launches the review UI once that request completes. The
 * caller's listener gets exactly one result: onFailure if the request or launch task fails,
 * otherwise onSuccess.
 */
package com.evnelin.library.Services;

import android.app.Activity;

import com.evnelin.library.Services.RateApp.RateApp;
import com.evnelin.library.Services.RateApp.RateAppStartupTrigger;
import com.evnelin.library.Utils.GenericListeners.ActionResultListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

//Uses the Google Play In-App Review API to display a UI element that allows the player
//to rate the game within the application
public class RateAppInternally extends RateAppInPlayStore {
    /**
     * Activity used both to create the ReviewManager and to host the launched review flow.
     */
    protected Activity activity;

    public RateAppInternally(Activity activity, String gameURL) {
        this(activity, RateApp.standardStartupTrigger, gameURL);
    }

    public RateAppInternally(Activity activity, RateAppStartupTrigger trigger, String url) {
        super(trigger, url);
        this.activity = activity;
    }

    @Override
    public void showRatingView(boolean userInitiated, ActionResultListener actionResultListener) {
        //once the user has been asked in-app, fall back to the Play Store page
        if (hasUserRated())
            super.showRatingView(userInitiated, actionResultListener);
        else {
            // This is recorded before the request is made, so it holds even if the request or
            // launch later fails.
            onUserRated();

            ReviewManager manager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> request = manager.requestReviewFlow();

            // This callback is registered directly on the Play task and, unlike the Play Games
            // calls, is not posted through Gdx.app.postRunnable.
            request.addOnCompleteListener(task -> requestReviewFlow(manager, actionResultListener, task));
        }
    }

    /**
     * The review UI is launched only when the ReviewInfo request succeeded. Success is reported
     * when the launch task completes successfully, which does not tell whether the player actually
     * left a rating.
     */
    private void requestReviewFlow(ReviewManager manager, ActionResultListener actionResultListener, Task<ReviewInfo> request) {
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = request.getResult();
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        actionResultListener.onSuccess();
                    } else {
                        actionResultListener.onFailure();
                    }
                }
            });
        } else {
            // A failed ReviewInfo request reports failure without opening the store page.
            actionResultListener.onFailure();
        }
    }
}
