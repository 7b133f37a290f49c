package com.badlogic.gdx;

import android.content.SharedPreferences;

/**
 * Stand-in for libGDX's Preferences (shortened name o), kept in Android SharedPreferences: puts are collected
 * and written by flush (a()); gets read what was flushed.
 */
public class o {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public o(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null)
			editor = prefs.edit();
		return editor;
	}

	/** flush */
	public void a() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}

	/** getBoolean */
	public boolean a(String key) {
		return prefs.getBoolean(key, false);
	}

	/** getBoolean with a default */
	public boolean b(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	/** getInteger */
	public int b(String key) {
		return prefs.getInt(key, 0);
	}

	/** getInteger with a default */
	public int b(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	/** putBoolean */
	public o a(String key, boolean value) {
		edit().putBoolean(key, value);
		return this;
	}

	/** putInteger */
	public o a(String key, int value) {
		edit().putInt(key, value);
		return this;
	}

	/** putString */
	public o a(String key, String value) {
		edit().putString(key, value);
		return this;
	}
}
