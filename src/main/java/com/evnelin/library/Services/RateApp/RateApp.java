/*
 * Asks the user to rate the app, either automatically when the startup trigger agrees at the first
 * scene or when the app requests it, and stores whether they were asked or have rated through the
 * trigger's save data. initiate() must run before anything reads those flags, since it creates
 * them and registers the first-scene check. A prompt goes from askToRate to showAskingDialog,
 * whose standard dialog calls showRatingView, which ends in onUserRated marking the rating and
 * notifying listeners. Subclasses replace the dialog or the rating step, as RateAppExternally does
 * by opening its url.
 */
package com.evnelin.library.Services.RateApp;

import com.badlogic.gdx.Gdx;
import com.evnelin.library.Project.BasicEventTracker;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.MainApplicationListener;
import com.evnelin.library.Utils.GenericListeners.ActionResultListener;
import com.evnelin.library.Utils.Log;
import com.evnelin.library.Utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for adding a
 * rate app dialog.
 */
public abstract class RateApp {

	/**
	 * All bounds are null, so askForRating returns false in every case and no automatic prompt
	 * happens.
	 */
	public static final RateAppStartupTrigger noStartupTrigger
			= new RateAppStartupTrigger(null, null,null, null);
	/**
	 * Requires 1 day and 5 startups, then prompts once 3 days or 10 startups are reached; day 3
	 * with 5 startups asks, day 2 with 7 does not.
	 */
	public static final RateAppStartupTrigger standardStartupTrigger
			= new RateAppStartupTrigger(1, 5, 3, 10);
    /**
     * Used where rating is unsupported: it reports itself unavailable and only logs when asked,
     * and its trigger never prompts.
     */
    public static RateApp noRateApp =
			new RateApp(noStartupTrigger) {
				@Override
				protected void showAskingDialog(boolean userInitiated) {
					Log.d("No support for rating app.");
				}
				@Override
				public boolean isAvailable(){
					return false;
				}
			};


    protected RateAppStartupTrigger startupTrigger;
    protected List<RateAppListener> listeners;


	public RateApp() {
		this(standardStartupTrigger);
	}
	public RateApp(RateAppStartupTrigger rateAppStartupTrigger) {
		// A null trigger falls back to noStartupTrigger, which turns automatic prompting off.
		this.startupTrigger = rateAppStartupTrigger == null ? noStartupTrigger : rateAppStartupTrigger;

		this.listeners = new ArrayList<>();
	}


	public void addListener(RateAppListener listener){
		listeners.add(listener);
	}
	public void askToRate(boolean userInitiated){
		// Only automatic prompts set the asked flag, so a dialog the user opened does not block a
		// later automatic one.
		if(!userInitiated) {
			startupTrigger.hasAsked.setValue(true);
		}

		showAskingDialog(userInitiated);

		for (RateAppListener listener : listeners) {
			listener.onShowAskingDialog(userInitiated);
		}
	}
	public boolean hasUserBeenAsked() {
    	// hasAsked is created by initiate(), so this needs initiate() to have run.
    	return startupTrigger.hasAsked.getValue();
	}
    public boolean hasUserRated() {
		return startupTrigger.hasRated.getValue();
    }
    public void initiate() {
    	// The saved flags must exist before the first-scene callback reads them in askForRating.
    	startupTrigger.initiate();
    	MainApplication.addListener(new MainApplicationListener() {
			@Override
			public void onFirstSceneOpened() {
				int daysSinceFirstRun = TimeUtils.getDaysSince(BasicEventTracker.firstRun.getValue());
				int totalNumberOfStartups = BasicEventTracker.numberOfStartups.getValue();

				Log.d("Days since first run: " + daysSinceFirstRun);
				Log.d("Startup count: " + totalNumberOfStartups);

				if (startupTrigger.askForRating(daysSinceFirstRun, totalNumberOfStartups)) {
					askToRate(false);
				}
			}
		});
	}
    public boolean isAvailable(){
        return true;
    }
	/**
	 * Override this to do additional
	 * actions when the user presses
	 * the "Rate" button
	 */
	public void onUserRated() {
		// The flag is saved before listeners run, so a listener calling hasUserRated() gets true.
		startupTrigger.hasRated.setValue(true);

		for (RateAppListener listener : listeners) {
			listener.onShowRatingView();
		}
	}
	protected void  showAskingDialog(boolean userInitiated) {
        // Its "Rate now!" button calls back into showRatingView with userInitiated true.
        RateAppDialog.makeStandardDialog(this).show(MainApplication.globalStage);
	}
	public void showRatingView(boolean userInitiated) {
    	showRatingView(userInitiated, new ActionResultListener() {
    		@Override
    		public void onSuccess() {
    			Log.d("User was (probably) show a rating view");
			}
    		@Override
    		public void onFailure() {
    			Log.e("Failed to show rating view! An unknown error occured!");
			}
		});
    }
    public void showRatingView(boolean userInitiated, ActionResultListener listener) {
    	// The base step only records the rating and notifies listeners.
    	onUserRated();
	}


	/**
	 * Simple implementation of RateApp
	 * for platforms that launch an external link
	 * when the user agrees to rate the app.
	 */
    public static abstract class RateAppExternally extends RateApp {

    	protected String url;

    	public RateAppExternally(String url){
			this(standardStartupTrigger, url);
		}
		public RateAppExternally(RateAppStartupTrigger rateAppStartupTrigger, String url) {
    		super(rateAppStartupTrigger);
    		this.url = url;
		}


		@Override
		public void showRatingView(boolean userInitiated, ActionResultListener listener){
			super.showRatingView(userInitiated, null);
			// The rating is recorded and listeners notified before the url is opened through
			// Gdx.net.
			Gdx.net.openURI(url);
		}

	}
}
