package com.badlogic.gdx.math;

/** Stand-in for libGDX's Matrix4 (real name, never written): a 4x4 column-major matrix, filled by the camera. */
public class Matrix4 {
	public final float[] val = new float[16];
}
