/*
 * Identifies the operating system from the os.name property and the platform from the libGDX
 * application type. The name is read once, cached in OS_Name and lowercased for substring checks;
 * setOSName replaces the cached value. getOS tests Windows, Mac, Unix, then Solaris and returns
 * the first match, and several tests require isDesktop, which also counts headless runs as
 * desktop.
 */
package com.evnelin.library.Utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.util.Locale;

public class DetectOS {

	public static enum OS {WINDOWS, MAC, UNIX, SOLARIS, OTHER}
	public static enum Platform {DESKTOP, ANDROID, HTML, IOS, APPLET, HEADLESS, OTHER}

	/**
	 * Null until the first getOSName or setOSName call.
	 */
	protected static String OS_Name;


	public static OS getOS() {
		if (isWindows()) {
			return OS.WINDOWS;
		} else if (isMac()) {
			return OS.MAC;
		} else if (isUnix()) {
			return OS.UNIX;
		} else if (isSolaris()) {
			return OS.SOLARIS;
		} else {
			return OS.OTHER;
		}
	}
	public static String getOSName(){
		if (OS_Name == null) {
			try {
				OS_Name = System.getProperty("os.name");
			} catch(Exception e){
				// A failed read leaves "Unknown", which none of the OS checks match, so getOS
				// returns OTHER.
				OS_Name = "Unknown";
			}
		}

		return OS_Name;
	}
	public static Platform getPlatform() {
		if (isDesktop()) {
			return Platform.DESKTOP;
		} else if (isAndroid()) {
			return Platform.ANDROID;
		} else if (isWebGL()) {
			return Platform.HTML;
		} else if (isiOS()) {
			return Platform.IOS;
		} else if (isApplet()) {
			return Platform.APPLET;
		} else if (isHeadlessDesktop()) {
			return Platform.DESKTOP;
		}

		return Platform.OTHER;
	}
	public static boolean isAndroid(){
		return Gdx.app.getType() == Application.ApplicationType.Android;
	}
	public static boolean isApplet() {


		return Gdx.app.getType() == Application.ApplicationType.Applet;
	}
	public static boolean isDesktop(){
		// Headless runs count as desktop, so the desktop-only OS checks also pass there.
		if (isHeadlessDesktop()) {
			return true;
		} else {
			return Gdx.app.getType() == Application.ApplicationType.Desktop;
		}
	}
	public static boolean isHandHeld() {
		return isAndroid() || isiOS();
	}
	public static boolean isHeadlessDesktop() {


		return Gdx.app.getType() == Application.ApplicationType.HeadlessDesktop;
	}
	public static boolean isMac(){
		// The name is matched in lowercase, and "os x" matches even off desktop.
		return (isDesktop() && lowerOSName().indexOf("mac") >= 0) || (lowerOSName().indexOf("os x") >= 0);
	}
	public static boolean isSolaris(){
		return isDesktop() && lowerOSName().indexOf("sunos") >= 0;
	}
	public static boolean isUnix(){
		// The "nux" test has no desktop condition, so a Linux os.name gives UNIX on any platform.
		return (isDesktop() && lowerOSName().indexOf("nix") >= 0)
				|| (lowerOSName().indexOf("nux") >= 0)
				|| (lowerOSName().indexOf("aix") > 0 );
	}
	public static boolean isWebGL(){


		return Gdx.app.getType() == Application.ApplicationType.WebGL;
	}
	public static boolean isWindows(){
		return isDesktop() && lowerOSName().indexOf("win") >= 0;
	}
	public static boolean isiOS() {


		return Gdx.app.getType() == Application.ApplicationType.iOS;
	}
	private static String lowerOSName(){
		// Locale.ROOT keeps matching independent of the default locale; under a Turkish locale
		// "WINDOWS" would otherwise lowercase to a dotless i and miss "win".
		return getOSName().toLowerCase(Locale.ROOT);
	}
	public static void setOSName(String osName){
		// Overrides the cached name for all later checks, including before the property is ever
		// read.
		OS_Name = osName;
	}
}
