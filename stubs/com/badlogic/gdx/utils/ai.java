package com.badlogic.gdx.utils;

import android.os.SystemClock;

/** Stand-in for libGDX's TimeUtils (shortened name ai): milliseconds on the Android clock that drives the frames. */
public class ai {
	private static final long START = System.currentTimeMillis() - SystemClock.uptimeMillis();

	/** millis */
	public static long b() {
		return START + SystemClock.uptimeMillis();
	}
}
