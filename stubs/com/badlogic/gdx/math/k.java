package com.badlogic.gdx.math;

/** Stand-in for libGDX's Vector3 (shortened name k): a = x, b = y; the game never reads z. */
public class k {
	public float a, b;

	public k(float x, float y, float z) {
		a = x;
		b = y;
	}
}
