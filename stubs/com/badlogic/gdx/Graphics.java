package com.badlogic.gdx;

/** Stand-in for libGDX's Graphics (real name, never written; reached as g.b): the game view's size and frame time. */
public class Graphics {
	/** Size of the game view in pixels and seconds since the last frame, set by AndroidApplication. */
	public int width, height;
	public float delta;

	/** getDeltaTime */
	public float d() {
		return delta;
	}
}
