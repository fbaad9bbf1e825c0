/*
 * An AdService that can also show an ad of a given type, such as ASK_FOR_RATE.
 */
package com.evnelin.library.Ads;

public abstract class HomeAds extends AdService {
	public static int NOTHING = -1;
	public static int ASK_FOR_RATE = 1;
	
	abstract public boolean showAd(SimpleAdHandler ads, final int type, final AdEvent event);
}
