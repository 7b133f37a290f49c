package com.badlogic.gdx.graphics.g2d;

/** Stand-in for libGDX's TextureRegion (shortened name n): a rectangle (pixels) of a texture. */
public class n {
	com.badlogic.gdx.graphics.m texture;
	int regionX, regionY, regionWidth, regionHeight;

	public n(com.badlogic.gdx.graphics.m texture, int x, int y, int width, int height) {
		set(texture, x, y, width, height);
	}

	public n(com.badlogic.gdx.graphics.m texture) {
		this(texture, 0, 0, texture.width, texture.height);
	}

	public n(n region) {
		this(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
	}

	void set(com.badlogic.gdx.graphics.m texture, int x, int y, int width, int height) {
		this.texture = texture;
		regionX = x;
		regionY = y;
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
