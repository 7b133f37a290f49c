package com.view.camera;

import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k;

/**
 * The screens' camera: libGDX's OrthographicCamera (stand-in j) with the names the screens call it by.
 * position and center are its position (a), projection is its combined matrix (f), width its viewport width.
 */
public class Viewport extends j {
	public final k position = a, center = a;
	public final Matrix4 projection = f;
	public float width;

	public Viewport(float width, float height) {
		super(width, height);
		this.width = width;
	}

	/** setToOrtho */
	public void setup(boolean yDown, float width, float height) {
		a(yDown, width, height);
		this.width = width;
	}

	public void update() {
		a();
	}

	/** After a resize: the matrices again (the screens keep the design size). */
	public void refresh() {
		a();
	}

	public void c() {
		refresh();
	}
}
