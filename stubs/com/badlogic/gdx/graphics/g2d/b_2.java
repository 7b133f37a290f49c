package com.badlogic.gdx.graphics.g2d;

import java.awt.Font;
import java.awt.font.FontRenderContext;

import com.badlogic.gdx.graphics.k;

/**
 * Stand-in for libGDX's BitmapFont (shortened name b_2), made by the FreeType generator from a TTF at a size:
 * text is measured with that java.awt.Font; drawing (and so its colour) does nothing.
 */
public class b_2 {
	static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

	final Font font;
	/** Height of a capital letter and distance between lines, as libGDX gives them. */
	final float capHeight, lineHeight;
	private final n region;

	public b_2(Font font) {
		this.font = font;
		capHeight = (float) font.createGlyphVector(CONTEXT, "H").getVisualBounds().getHeight();
		lineHeight = font.getLineMetrics("H", CONTEXT).getHeight();
		// the glyph page a generated font draws from
		k page = new k(1024, 1024, k.c.RGBA8888);
		region = new n(new com.badlogic.gdx.graphics.m(new com.badlogic.gdx.graphics.glutils.m(page, k.c.RGBA8888, false, false, true)));
	}

	/** draw */
	public void a(l batch, CharSequence text, float x, float y) {
		batch.draw();
	}

	public void draw(l batch, CharSequence text, float x, float y) {
		a(batch, text, x, y);
	}

	/** setColor: the colour only matters for drawing. */
	public void a(float r, float g, float b, float a) {
	}

	/** setColor: the colour only matters for drawing. */
	public void a(com.badlogic.gdx.graphics.b_2 color) {
	}

	/** getRegion */
	public n b() {
		return region;
	}

	/** dispose */
	public void d() {
	}
}
