/*
 * Loads, caches and plays sound effects and music through the application's asset manager, scaling
 * each name's registered volume by a global volume and respecting global enable flags. Short names
 * become paths under "sounds/" or "music/" through getFullName, which picks an extension.
 * loadSound and loadMusic queue files and record base volumes, onAssetsLoaded fills the sound
 * cache once loading finishes, and the play methods look up, scale and clamp volumes. Volumes,
 * enable flags and the current track are static and shared by every instance, while the three maps
 * belong to each instance.
 */
package com.evnelin.library.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.evnelin.library.Project.MainApplication;
import com.evnelin.library.Project.ProjectConfig;
import com.evnelin.library.Utils.Log;
import com.evnelin.library.Utils.MathUtils;

import java.util.HashMap;
import java.util.Map;

public class Sounds {
	protected static float musicVol = 1;
	protected static float soundVol = 1;
	protected static boolean musicEnabled = true;
	protected static boolean soundEnabled = true;
	public static Music currentMusic = null;
	protected static boolean musicPaused = false;
	/**
	 * Base volume of the current track before the global music volume is applied, kept so
	 * setMusicVol can rescale it.
	 */
	protected static float currentMusicVolume;
	/**
	 * Sentinel meaning "use the volume registered when the name was loaded".
	 */
	public static final float DEFAULT_VOLUME = -1;

	public static final String[] validExtensions = { "mp3", "ogg", "wav" };

	public Map<String, Float> volumeMap;
	public Map<String, Float> musicVolumeMap;
	public Map<String, Sound> soundMap;

	public Sounds() {
		volumeMap = new HashMap<String, Float>();
		musicVolumeMap = new HashMap<String, Float>();
		soundMap = new HashMap<String, Sound>();
	}

	/**
	 * A name that already ends in a known extension is used as is; otherwise the preferred
	 * extension is tried first, then each valid extension in order, and the first internal file
	 * that exists wins. If none exists, the preferred-extension path is returned anyway. Example
	 * with preferred "ogg": "jump" checks sounds/jump.ogg, then sounds/jump.mp3, sounds/jump.ogg
	 * and sounds/jump.wav.
	 */
	protected String getFullName(String name, boolean isMusic) {
		String subpath = "sounds/";
		if (isMusic) {
			subpath = "music/";
		}

		// matches needs the whole string to match and is case sensitive, so "a.ogg" is used as is
		// but "a.OGG" gets an extension appended.
		if (name.matches(".*\\.(ogg|mp3|wav)")) {
			return subpath + name;
		} else {
			String nameAgain = subpath + name + "." + ProjectConfig.preferredSoundExtension;
			if (Gdx.files.internal(nameAgain).exists()) {
				return nameAgain;
			}

			for (String extension : validExtensions) {
				nameAgain = subpath + name + "." + extension;
				if (Gdx.files.internal(nameAgain).exists()) {
					return nameAgain;
				}
			}

			return subpath + name + "." + ProjectConfig.preferredSoundExtension;
		}
	}

	/**
	 * An explicit extension is used only when the name carries none; a null extension falls back
	 * to the file lookup.
	 */
	protected String getFullName(String name, String extension, boolean isMusic) {
		String subpath = "sounds/";
		if (isMusic) {
			subpath = "music/";
		}

		if (name.matches(".*\\.(ogg|mp3|wav)")) {
			return subpath + name;
		} else if (extension != null) {
			return subpath + name + "." + extension;
		} else {
			return getFullName(name, isMusic);
		}
	}

	public Music getMusic(String name) {
		return MainApplication.assets.manager.get(getFullName(name, true), Music.class);
	}

	public boolean getMusicEnabled() {
		return musicEnabled;
	}

	public float getMusicVol() {
		return musicVol;
	}

	/**
	 * Cached under the short name, so only the first call resolves the path and hits the file
	 * checks.
	 */
	public Sound getSound(String name) {
		if (soundMap.containsKey(name)) {
			return soundMap.get(name);
		} else {
			Sound s = MainApplication.assets.manager.get(getFullName(name, false), Sound.class);
			soundMap.put(name, s);
			return s;
		}
	}

	public boolean getSoundEnabled() {
		return soundEnabled;
	}

	public float getSoundVol() {
		return soundVol;
	}

	public boolean isMusicPlaying() {
		return currentMusic != null && currentMusic.isPlaying();
	}

	protected void loadMusic(String name) {
		loadMusic(name, 1.f);
	}

	protected void loadMusic(String name, float volume) {
		MainApplication.assets.manager.load(getFullName(name, true), Music.class);
		// Keyed by the name as given, not the full path, so playMusic must be called with the same
		// name.
		musicVolumeMap.put(name, volume);
	}

	protected void loadSound(String name) {
		loadSound(name, 1.f);
	}

	protected void loadSound(String name, float volume) {
		MainApplication.assets.manager.load(getFullName(name, false), Sound.class);
		volumeMap.put(name, volume);
	}

	/**
	 * Must run after the manager has finished loading, since getSound fetches each registered
	 * sound from it; music is not cached here.
	 */
	public void onAssetsLoaded() {
		for (String sound : volumeMap.keySet()) {
			getSound(sound);
		}
	}

	/**
	 * Pauses the music, if there is one currently playing
	 * 
	 * @return Returns if we paused music (ie did music play when we tried to pause
	 *         it)
	 */
	public boolean pauseMusic() {
		if (currentMusic != null && currentMusic.isPlaying()) {
			currentMusic.pause();
			// Lets unpauseMusic tell a paused track from a stopped one.
			musicPaused = true;
			return true;
		} else {
			return false;
		}
	}

	public void playMusic() {
		// Does nothing if the track is already playing, so repeated calls never restart it.
		if (musicEnabled && currentMusic != null && !currentMusic.isPlaying()) {
			currentMusic.setLooping(true);
			currentMusic.play();
		}
	}

	public void playMusic(String name) {
		playMusic(name, DEFAULT_VOLUME);
	}

	public void playMusic(String name, float volume) {
		stopMusic();
		currentMusic = getMusic(name);
		currentMusicVolume = volume;
		if (volume == DEFAULT_VOLUME) {
			// Example: loaded at 0.8 with musicVol 0.5 gives currentMusicVolume 0.8 and a track
			// volume of 0.4.
			volume = musicVolumeMap.get(name);
		}
		currentMusicVolume = volume;
		volume *= musicVol;
		volume = MathUtils.clamp(0, volume, 1);
		currentMusic.setVolume(volume);
		// When music is disabled the track is still selected and its volume set, but the guarded
		// playMusic() does not start it.
		playMusic();
	}

	public long playSound(String name) {
		return playSound(name, DEFAULT_VOLUME);
	}

	public long playSound(String name, float volume) {
		return playSound(name, volume, 1);
	}

	public long playSound(String name, float volume, float pitch) {
		return playSound(name, volume, pitch, 0);
	}

	public long playSound(String name, float volume, float pitch, float pan) {
		return playSound(name, volume, pitch, pan, false);
	}

	/**
	 * Returns the sound instance id, or -1 when the name is null or empty or sounds are disabled.
	 * Example: registered 0.6 with soundVol 0.5 plays at 0.3; an explicit 1.5 with soundVol 1 is
	 * clamped to 1.
	 */
	public long playSound(String name, float volume, float pitch, float pan, boolean loop) {
		if (name == null) {
			Log.e("Sound name is null");
			return -1;
		} else if (soundEnabled && name.length() > 0) {
			volume = volume == DEFAULT_VOLUME ? volumeMap.get(name) : volume;
			volume *= soundVol;
			volume = MathUtils.clamp(0, volume, 1);

			if (loop) {
				return getSound(name).loop(volume, pitch, pan);
			} else {
				return getSound(name).play(volume, pitch, pan);
			}
		} else {
			return -1;
		}
	}

	public void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
		// Enabling does not start the track again; playMusic() has to be called.
		if (!enabled) {
			stopMusic();
		}
	}

	public void setMusicVol(float volume) {
		musicVol = volume;
		if (currentMusic != null) {
			// Recomputed from the track's base volume, so base 0.8 with new volume 0.5 gives 0.4.
			volume = Math.min(1, currentMusicVolume * volume);
			currentMusic.setVolume(volume);
		}
	}

	public void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
	}

	public void setSoundVol(float volume) {
		// Only affects later playSound calls, not sounds already playing.
		soundVol = volume;
	}

	public void stopMusic() {
		// A paused track is stopped too, so unpauseMusic has nothing left to resume.
		if (currentMusic != null && (currentMusic.isPlaying() || musicPaused)) {
			currentMusic.stop();
		}
		musicPaused = false;
	}

	/**
	 * Resumes the music, if it was paused by pauseMusic()
	 * 
	 * @return Returns true if we should consume the unpause (ie using pauseMusic()
	 *         and unpauseMusic() pairs one - to - one
	 */
	public boolean unpauseMusic() {
		// Resumes only a track paused through pauseMusic; the flag is cleared either way.
		if (currentMusic != null && musicPaused) {
			currentMusic.play();
			musicPaused = false;
			return true;
		}
		musicPaused = false;
		return false;
	}

	/**
	 * Should be overridden to load the game's specific assets
	 */
	public void loadAssets() {
	}
}
