package com.badlogic.gdx.graphics.g2d;

/** Stand-in for a libGDX g2d class the game only keeps in fields and disposes (shortened name f; not identified). */
public class f {
	/** dispose */
	public void d() {
	}
}
