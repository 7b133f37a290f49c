package com.badlogic.gdx.graphics;

import com.badlogic.gdx.g;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k;

/**
 * Stand-in for libGDX's OrthographicCamera (shortened name j), zoom 1, y up: a = position, f = combined
 * (set by update), k = viewportHeight. unproject maps screen pixels of the game view (y down) through f.
 */
public class j {
	public final k a = new k(0, 0, 0);
	public final Matrix4 f = new Matrix4();
	private float viewportWidth;
	public float k;

	public j(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		k = viewportHeight;
		a();
	}

	/** setToOrtho; the game only uses y up (yDown false). */
	public void a(boolean yDown, float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		k = viewportHeight;
		a.a = viewportWidth / 2;
		a.b = viewportHeight / 2;
		a();
	}

	/** update: combined = orthographic projection of the viewport around the position. */
	public void a() {
		float[] m = f.val;
		java.util.Arrays.fill(m, 0);
		m[0] = 2 / viewportWidth;
		m[5] = 2 / k;
		m[10] = -1;
		m[12] = -a.a * m[0];
		m[13] = -a.b * m[5];
		m[15] = 1;
	}

	/** translate */
	public void a(float x, float y) {
		a.a += x;
		a.b += y;
	}

	/** unproject: screen pixels to world coordinates, with the matrix of the last update. */
	public k a(k screen) {
		float[] m = f.val;
		float x = 2 * screen.a / g.b.width - 1;
		float y = 2 * (g.b.height - screen.b) / g.b.height - 1;
		screen.a = (x - m[12]) / m[0];
		screen.b = (y - m[13]) / m[5];
		return screen;
	}
}
