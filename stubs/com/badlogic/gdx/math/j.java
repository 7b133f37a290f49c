package com.badlogic.gdx.math;

/** Stand-in for libGDX's Vector2 (shortened name j): d = x, e = y; equal when both are. */
public class j {
	public float d, e;

	public j(float x, float y) {
		d = x;
		e = y;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof j && ((j) other).d == d && ((j) other).e == e;
	}
}
