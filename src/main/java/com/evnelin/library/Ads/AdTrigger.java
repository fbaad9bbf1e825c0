package com.evnelin.library.Ads;

public abstract class AdTrigger {
	abstract public boolean showAdNow(AdHandler ads, AdEvent event);
	protected void onSetup(){}
	
	/**
	 * onSetup runs from the base constructor, before any subclass fields are initialised.
	 */
	public AdTrigger(){
		onSetup();
	}
	public static AdTrigger makeConstantTrigger(final boolean show){
		return new AdTrigger() {
			@Override
			public boolean showAdNow(AdHandler ads, AdEvent event) {
				return show;
			}
		};
	}
	/**
	 * @param delay time in seconds between each ad
	 */
	public static AdTrigger makeIntervalTrigger(final float delay){
		return makeIntervalTrigger(delay, delay);
	}
	/**
	 * @param delay1 time in seconds between ads once an ad was marked as shown
	 * @param delay2 time in seconds between ads while no ad is marked as shown
	 */
	public static AdTrigger makeIntervalTrigger(final float delay1, final float delay2){
		return new AdTrigger() {
			private boolean wasShown;
			
			@Override
			public boolean showAdNow(AdHandler handler, AdEvent event) {
				// The handler resets the clock after an ad is shown, so this measures time since
				// the last ad.
				float time = handler.getAdclock();
				if(wasShown){
					// Reaching the delay exactly counts: with delay 120, a clock of 120 shows an
					// ad.
					if(time >= delay1){
						return true;
					}
				}else{
					if(time >= delay2){
						wasShown = true;
						return true;
					}
				}
				return false;
			}
		};
	}
}
