package com.badlogic.gdx.graphics.g2d;

/**
 * Stand-in for libGDX's TextureRegion (shortened name n): a rectangle of a texture, of which only its texture and
 * size (pixels) are read; where it lies on the texture matters only for drawing.
 */
public class n {
	com.badlogic.gdx.graphics.m texture;
	int regionWidth, regionHeight;

	n(com.badlogic.gdx.graphics.m texture, int width, int height) {
		set(texture, width, height);
	}

	public n(com.badlogic.gdx.graphics.m texture) {
		this(texture, texture.width, texture.height);
	}

	public n(n region) {
		this(region.texture, region.regionWidth, region.regionHeight);
	}

	void set(com.badlogic.gdx.graphics.m texture, int width, int height) {
		this.texture = texture;
		regionWidth = width;
		regionHeight = height;
	}

	/** getTexture */
	public com.badlogic.gdx.graphics.m n() {
		return texture;
	}

	/** getRegionWidth */
	public int q() {
		return regionWidth;
	}

	/** getRegionHeight */
	public int r() {
		return regionHeight;
	}
}
