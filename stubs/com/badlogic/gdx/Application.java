package com.badlogic.gdx;

import android.app.Activity;

/** Stand-in for libGDX's Application (real name, never written; reached as g.a): preferences and exit. */
public class Application {
	private final Activity activity;

	public Application(Activity activity) {
		this.activity = activity;
	}

	/** getPreferences: kept in the activity's SharedPreferences of that name. */
	public o a(String name) {
		return new o(activity.getSharedPreferences(name, Activity.MODE_PRIVATE));
	}

	/** exit: finishes the activity. */
	public void d() {
		activity.finish();
	}
}
