/*
 * Android entry point. onCreate installs platform helpers, builds the display configuration and an
 * application subclass, then fills MemoryFlashApplication's static service slots for payments,
 * game services, ads, rating and analytics before initialize starts libGDX. The application's
 * setupProjectSpecifics hook runs the normal setup and then migrateLegacyFiles. That method reads
 * old key=value save and settings files, copies chosen values into the new save stores, and
 * renames the old files to .bak. Ads and payments setup failures are logged and leave the slot
 * unassigned.
 */
package com.evnelin.memory_flash;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.evnelin.library.Ads.AdHandler;
import com.evnelin.library.Ads.IronSource.IronSourceSetup;
import com.evnelin.library.Launcher.AndroidLauncherUtils;
import com.evnelin.library.Project.BasicEventTracker;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.ProjectConfig;
import com.evnelin.library.Services.Firebase.Analytics.FirebaseEventsManager;
import com.evnelin.library.Services.GooglePlayGamesServices;
import com.evnelin.library.Services.Payments.Buyable;
import com.evnelin.library.Services.Payments.GdxPay.AndroidPayHandler;
import com.evnelin.library.Services.Payments.RemoveAdsBuyable;
import com.evnelin.library.Services.RateApp.RateApp;
import com.evnelin.library.Services.RateApp.RateAppDialog;
import com.evnelin.library.Services.RateAppInternally;
import com.evnelin.library.Utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidLauncher extends AndroidApplication {
	public void migrateLegacyFiles(){
		// The legacy save holds one "key=value" entry per line in local storage.
		FileHandle old_savefile = Gdx.files.local("save/savefile0.sav");

		if (old_savefile.exists()){
			try {
				// Convert save data to map
				String save_data = old_savefile.readString();
				String[] entries = save_data.split("\n");
				Map<String,String> map = new HashMap<>();
				for (String e : entries) {
					// Lines that do not split into exactly two parts are skipped: "a=b=c" gives
					// three parts, and "runs=" or a blank line gives one. A key seen twice keeps
					// its last value.
					String[] kv = e.split("=");
					if(kv.length == 2){
						map.put(kv[0], kv[1]);
					}
				}
				// Retrieve highscores
				String[] keys = new String[]{"classic_current", "twister_current", "twister_toplevel", "classic_toplevel", "classic_record", "twister_record", "twister_currentlives", "classic_currentlives"};
				for (String key : keys){
					// Values already in the new save file win, so only missing keys are filled. A
					// non-numeric value is dropped by the inner catch without stopping the
					// remaining keys.
					if(map.containsKey(key) && !MainApplication.saveFile.contains(key)){
						try {
							MainApplication.saveFile.putInteger(key, Integer.parseInt(map.get(key)));
						} catch (Exception ignored){}
					}
				}


				// Retrieve unlocked-ness
				if(map.containsKey("twister_unlocked") && Boolean.parseBoolean(map.get("twister_unlocked"))){
					// Only a legacy value that parses as true is copied; false or absent leaves
					// the new store untouched.
					MainApplication.saveFile.putBoolean("twister_unlocked", true);
				}

				// Retrieve startups
				MainApplication.persistantSaveFile.putBoolean("hasAskedToRate", true);
				// Migrated users are marked as already asked and as having rated, and sound is
				// turned on. This happens whenever the old save exists, before the settings
				// migration below can turn sound back off.
				MainApplication.persistantSaveFile.putBoolean("hasRatedApp", true);
				MainApplication.settingsFile.putBoolean("soundOn", true);
				if(map.containsKey("runs")){
					// The startup counter keeps the larger of the current and legacy counts, so
					// current 3 and legacy 10 store 10. A non-numeric "runs" throws into the outer
					// catch, after the earlier writes have already happened.
					int old_value = BasicEventTracker.numberOfStartups.getValue();
					int new_value = Integer.parseInt(map.get("runs"));

					MainApplication.persistantSaveFile.putInteger("numberOfStartups", Math.max(old_value, new_value));
				}
			} catch (Exception e) {
				Log.d("LEGACY SAVE FILE ERROR", e);
			}
			// The rename runs whether or not migration succeeded, so later launches skip this
			// block, and the .bak file keeps the raw data.
			old_savefile.moveTo(old_savefile.sibling("savefile0.bak"));
		}

		// Legacy settings use the same line format and are migrated separately.
		FileHandle old_settingsfile = Gdx.files.local("settings.dat");
		if(old_settingsfile.exists()){
			try{
				String save_data = old_settingsfile.readString();
				String[] entries = save_data.split("\n");

				Map<String,String> map = new HashMap<>();
				for (String e : entries) {
					String[] kv = e.split("=");
					if(kv.length == 2){
						map.put(kv[0], kv[1]);
					}
				}

				// Retrieve soundOn
				if(map.containsKey("soundOn") && !Boolean.parseBoolean(map.get("soundOn"))){
					// Any soundOn value that parseBoolean does not read as true, such as "false"
					// or "off", turns sound off. This overrides the sound-on default written
					// during save migration.
					MainApplication.settingsFile.putBoolean("soundOn", false);
				}
			} catch (Exception e){
				Log.e("LEGACY SETTINGS FILE ERROR", e);
			}
			// As with the save file, the file is renamed even after a failure, so migration is not
			// retried.
			old_settingsfile.moveTo(old_settingsfile.sibling("settings.bak"));
		}
	}


	protected void setupAdHandler() {
		try {
			// The handler consults a CountingAdTrigger before each ad. If setup throws, the error
			// is logged and adHandler keeps its previous value.
			MemoryFlashApplication.adHandler = IronSourceSetup.makeDefaultSetup(AndroidLauncher.this, "YOUR_IRONSOURCE_APP_KEY", true, new CountingAdTrigger());
		} catch (Exception e) {
			Log.e("Ads", "Could not initiate ad handler!", e);
		}
	}

	protected void setupEventsManager() {
		MemoryFlashApplication.eventsManager = new FirebaseEventsManager(this);
	}

	protected void setupGameServices() {
		// hasGooglePlayServices returns true in this class, so the Play Games client is created
		// unless a subclass overrides that check.
		if(hasGooglePlayServices()){
			MemoryFlashApplication.gameServiceClient = new GooglePlayGamesServices(this);
		}
	}

	protected void setupPayments() {
		List<Buyable> buyables = new ArrayList<>();
		// The "noads" product reads the static ad handler each time getAdHandler is called. It
		// therefore sees the handler that setupAdHandler assigns later, even though payments are
		// set up first.
		buyables.add(new RemoveAdsBuyable("noads") {
			@Override
			protected AdHandler getAdHandler() {
				return MemoryFlashApplication.adHandler;
			}
		});

		try {
			// If construction throws, payHandler keeps its previous value; a slot that is still
			// null is later replaced with PayHandler.noPayHandler by setupProjectSpecifics.
			MemoryFlashApplication.payHandler = new AndroidPayHandler(this, buyables);
		} catch (Exception e){
			e.printStackTrace();
			Log.e(e);
		}
	}

	protected void setupRateApp() {
		// The rating prompt uses the library's standard startup trigger, and its availability
		// follows hasGooglePlayServices. The asking dialog always goes on the shared global stage,
		// whatever the canonical flag says.
		MemoryFlashApplication.rateApp = new RateAppInternally(this, RateApp.standardStartupTrigger, "com.evnelin.memory") {
			@Override
			public boolean isAvailable() {
				return hasGooglePlayServices();
			}

			@Override
			protected void showAskingDialog(boolean canonical) {
				RateAppDialog.makeStandardDialog(this).show(MainApplication.globalStage);
			}
		};
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidLauncherUtils.setupPlatformSpecifics();

		ProjectConfig config = new MemoryFlashConfig();
		AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
		// The screen is not held awake, the status bar is hidden, and immersive mode takes the
		// full display.
		configuration.useWakelock = false;
		configuration.hideStatusBar = true;
		configuration.useImmersiveMode = true;

		// The anonymous subclass runs legacy migration right after the project's own setup, once
		// the services are assigned and initiated.
		MemoryFlashApplication application = new MemoryFlashApplication(config) {
			public void setupProjectSpecifics() {
				super.setupProjectSpecifics();

				migrateLegacyFiles();
			};
		};

		// Service slots are filled before initialize hands the application to libGDX. Any slot
		// still null is given a do-nothing service in setupProjectSpecifics.
		setupPayments();

		setupGameServices();

		setupAdHandler();

		setupRateApp();

		setupEventsManager();

		initialize(application, configuration);
	}

	public boolean hasGooglePlayServices() {
		return true;
	}
}
