package com.badlogic.gdx.graphics.g2d;

/** Stand-in for libGDX's GlyphLayout (shortened name d): b = width, c_3 = height of the text last set, measured. */
public class d {
	public float b, c_3;

	/** setText: width of the widest line; height from the first line's capitals down to the last line's. */
	public void a(b_2 font, CharSequence text) {
		String[] lines = text.toString().split("\n", -1);
		b = 0;
		for (String line : lines)
			b = Math.max(b, (float) font.font.getStringBounds(line, b_2.CONTEXT).getWidth());
		c_3 = font.capHeight + (lines.length - 1) * font.lineHeight;
	}

	public void setText(b_2 font, CharSequence text) {
		a(font, text);
	}
}
