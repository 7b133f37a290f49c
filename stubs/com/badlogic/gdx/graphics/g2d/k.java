package com.badlogic.gdx.graphics.g2d;

/**
 * Stand-in for libGDX's Sprite (shortened name k): geometry is real (position, size from its region, scale and
 * rotation about the centre, alpha), drawing does nothing.
 */
public class k extends n {
	private float x, y, width, height, scaleX = 1, scaleY = 1, rotation, alpha = 1;

	public k(n region) {
		super(region);
		width = region.regionWidth;
		height = region.regionHeight;
	}

	public k(com.badlogic.gdx.graphics.m texture) {
		this(new n(texture));
	}

	/** draw */
	public void a(l batch) {
		batch.a(this, x, y, width, height);
	}

	public void draw(l batch) {
		a(batch);
	}

	/** setRegion: the sprite keeps its size. */
	public void a(n region) {
		set(region.texture, region.regionWidth, region.regionHeight);
	}

	public void setRegion(n region) {
		a(region);
	}

	/** setBounds */
	public void a(float x, float y, float width, float height) {
		b(x, y);
		this.width = width;
		this.height = height;
	}

	/** setPosition */
	public void b(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** getX */
	public float c() {
		return x;
	}

	/** getY */
	public float d() {
		return y;
	}

	/** getWidth */
	public float e() {
		return width;
	}

	/** getHeight */
	public float f() {
		return height;
	}

	/** setAlpha */
	public void e(float alpha) {
		this.alpha = alpha;
	}

	/** The alpha, for the tween accessor (the game's code gives this getter no name). */
	public float getAlpha() {
		return alpha;
	}

	/** setScale */
	public void e(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** setScale */
	public void h(float scale) {
		e(scale, scale);
	}

	/** getScaleX */
	public float i() {
		return scaleX;
	}

	/** getScaleY */
	public float j() {
		return scaleY;
	}

	/** setRotation */
	public void f(float degrees) {
		rotation = degrees;
	}

	/** rotate */
	public void g(float degrees) {
		rotation += degrees;
	}

	/** The rotation in degrees, for the tween accessor (the game's code gives this getter no name). */
	public float getRotation() {
		return rotation;
	}
}
