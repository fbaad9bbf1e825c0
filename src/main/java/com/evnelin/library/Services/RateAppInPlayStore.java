package com.evnelin.library.Services;

import com.evnelin.library.Services.RateApp.RateApp;
import com.evnelin.library.Services.RateApp.RateAppStartupTrigger;

//Opens the play store page to allow the user to rate the application externally via the
//Google Play Store app
public class RateAppInPlayStore extends RateApp.RateAppExternally {
    public RateAppInPlayStore(String gameURL) {
        this(RateApp.standardStartupTrigger, gameURL);
    }

    public RateAppInPlayStore(RateAppStartupTrigger trigger, String url) {
        // The market scheme opens the Play Store app directly; the id passed in is appended as the
        // package id.
        super(trigger, "market://details?id=" + url);
    }
}
