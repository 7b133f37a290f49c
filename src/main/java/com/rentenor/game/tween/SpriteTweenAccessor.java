/*
 * Lets the tween engine read and write a sprite property chosen by type code; getValues returns
 * how many floats it filled, and setValues gets that many back.
 */
package com.rentenor.game.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.k;

/**
 * Tween accessor for sprites (k): type 3 = position x, y; 4 = scale x, y; 7 = rotation (degrees); 8 = alpha.
 */
public class SpriteTweenAccessor implements TweenAccessor<k> {

	@Override
	public int getValues(k target, int type, float[] returnValues) {
		switch (type) {
		case 3:
			returnValues[0] = target.c();
			returnValues[1] = target.d();
			return 2;
		case 4:
			returnValues[0] = target.i();
			returnValues[1] = target.j();
			return 2;
		case 7:
			returnValues[0] = target.getRotation();
			return 1;
		case 8:
			returnValues[0] = target.getAlpha();
			return 1;
		// Unlisted types report zero values to tween.
		default:
			return 0;
		}
	}

	@Override
	public void setValues(k target, int type, float[] newValues) {
		// Unlisted types leave the target unchanged.
		switch (type) {
		case 3:
			target.b(newValues[0], newValues[1]);
			break;
		case 4:
			target.e(newValues[0], newValues[1]);
			break;
		case 7:
			target.f(newValues[0]);
			break;
		case 8:
			target.e(newValues[0]);
			break;
		}
	}
}
