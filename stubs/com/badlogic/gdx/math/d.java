package com.badlogic.gdx.math;

/** Stand-in for libGDX's MathUtils (shortened name d). */
public class d {
	/** lerp */
	public static float a(float fromValue, float toValue, float progress) {
		return fromValue + (toValue - fromValue) * progress;
	}

	/** round */
	public static int c(float value) {
		return Math.round(value);
	}
}
