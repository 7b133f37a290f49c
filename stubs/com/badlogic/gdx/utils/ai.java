package com.badlogic.gdx.utils;

/** Stand-in for libGDX's TimeUtils (shortened name ai). */
public class ai {
	/** millis */
	public static long b() {
		return System.currentTimeMillis();
	}
}
