package com.badlogic.gdx.graphics;

/** Stand-in for libGDX's Pixmap (shortened name k): keeps only its size, the one thing the game's textures use. */
public class k {
	/** Stand-in for Pixmap.Format (shortened name c). */
	public enum c {
		RGBA8888
	}

	public final int width, height;

	public k(int width, int height, c format) {
		this.width = width;
		this.height = height;
	}

	/** setColor: no pixels are kept, so nothing to do. */
	public void a(float r, float g, float b, float a) {
	}

	public void setColor(float r, float g, float b, float a) {
		a(r, g, b, a);
	}

	/** fill: no pixels are kept. */
	public void a() {
	}

	/** dispose */
	public void d() {
	}
}
