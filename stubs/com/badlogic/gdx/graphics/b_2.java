package com.badlogic.gdx.graphics;

/** Stand-in for libGDX's Color (shortened name b_2): the game only hands the constant c to a font's setColor. */
public class b_2 {
	public static final b_2 c = new b_2();
}
