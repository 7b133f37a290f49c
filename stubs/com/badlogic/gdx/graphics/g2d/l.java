package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

/** Stand-in for libGDX's SpriteBatch (shortened name l): draws nothing, but keeps libGDX's begin/end rules. */
public class l {
	private boolean drawing;

	/** setProjectionMatrix: nothing is drawn, so nothing to project. */
	public void a(Matrix4 projection) {
	}

	/** begin */
	public void b() {
		if (drawing)
			throw new IllegalStateException("SpriteBatch.end must be called before begin.");
		drawing = true;
	}

	/** end */
	public void c() {
		if (!drawing)
			throw new IllegalStateException("SpriteBatch.begin must be called before end.");
		drawing = false;
	}

	/** Every draw goes through here. */
	void draw() {
		if (!drawing)
			throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
	}

	/** draw */
	public void a(com.badlogic.gdx.graphics.m texture, float x, float y, float width, float height) {
		draw();
	}

	/** draw */
	public void a(n region, float x, float y, float width, float height) {
		draw();
	}

	/** dispose */
	public void d() {
	}
}
