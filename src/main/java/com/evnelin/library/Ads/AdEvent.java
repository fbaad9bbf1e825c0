/*
 * Describes an event that may trigger an ad: a tag and two values. Constructors without a tag use
 * GENERIC, and those without valueB leave it at -1.
 */
package com.evnelin.library.Ads;

public class AdEvent {
	public static final String GENERIC = "GENERIC";
	
	public String tag;
	public int valueA = 1;
	public float valueB = -1;
	public AdEvent(){
		this(GENERIC);
	}
	public AdEvent(int valueA){
		this(GENERIC, valueA);
	}
	public AdEvent(String tag){
		this(tag, 0);
	}
	public AdEvent(String tag, int value){
		this.tag = tag;
		valueA = value;
	}
	public AdEvent(String tag, int valueA, float valueB){
		this.tag = tag;
		this.valueA = valueA;
		this.valueB = valueB;
	}
}
