/*
 * Wraps one named libGDX Preferences store holding the sound, music, high-score and difficulty
 * options. load must run before any getter or setter, because prefs stays null until then.
 */
package com.evtato.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	private static final String PREFS_NAME = "MathForKidsTrial";
	private static final String PREF_SOUND_ENABLED= "soundPref";
	private static final String PREF_MUSIC_ENABLED = "musicPref";
	private static final String PREF_HIGHSCORE = "highscorePref";
	private static final String PREF_DIFFICULTY = "difficultyPref";
	public static Preferences prefs;

	public static void load() {
		prefs = Gdx.app.getPreferences(PREFS_NAME);
	}

	public static boolean isSoundEnabled() {
		// A missing key gives true, so sound is on for a new install.
		return prefs.getBoolean(PREF_SOUND_ENABLED, true);
	}

	public static void setSoundEnabled(boolean enabled) {
		// flush writes the store right away, so the value is kept even if the app stops without
		// another save.
		prefs.putBoolean(PREF_SOUND_ENABLED, enabled);
		prefs.flush();
	}

	public static boolean isMusicEnabled() {
		return prefs.getBoolean(PREF_MUSIC_ENABLED, true);
	}

	public static void setMusicEnabled(boolean enabled) {
		prefs.putBoolean(PREF_MUSIC_ENABLED, enabled);
		prefs.flush();
	}

	public static Integer getHighscore() {
		// No default is given, so an unset high score reads as 0, boxed to Integer.
		return prefs.getInteger(PREF_HIGHSCORE);
	}

	public static void setHighscore(int highscore) {
		prefs.putInteger(PREF_HIGHSCORE, highscore);
		prefs.flush();
	}

	public static Integer getDifficulty() {
		return prefs.getInteger(PREF_DIFFICULTY);
	}

	public static void setDifficulty(int difficulty) {
		prefs.putInteger(PREF_DIFFICULTY, difficulty);
		prefs.flush();
	}
}
