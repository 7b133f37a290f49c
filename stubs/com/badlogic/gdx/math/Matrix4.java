package com.badlogic.gdx.math;

/** Stand-in for libGDX's Matrix4 (real name, Viewport's projection type): a 4x4 column-major matrix the camera sets. */
public class Matrix4 {
	public final float[] val = new float[16];
}
