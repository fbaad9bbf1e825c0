/*
 * Callbacks RateApp runs after showing its asking dialog and after the user rates.
 */
package com.evnelin.library.Services.RateApp;

public abstract class RateAppListener {
    public abstract void onShowAskingDialog(boolean userInitiated);
    public abstract void onShowRatingView();
}
