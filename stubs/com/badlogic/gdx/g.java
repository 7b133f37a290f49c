package com.badlogic.gdx;

/**
 * Stand-in for libGDX's Gdx statics (shortened name g): a = app, b = graphics, c = audio, d = input, e = files,
 * f = net. AndroidApplication.initializeForView sets them.
 */
public class g {
	public static Application a;
	public static Graphics b;
	public static Audio c;
	public static Input d;
	public static Files e;
	public static Net f;
}
