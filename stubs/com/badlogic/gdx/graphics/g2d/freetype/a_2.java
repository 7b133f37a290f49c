package com.badlogic.gdx.graphics.g2d.freetype;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.files.FileHandle;

/** Stand-in for libGDX's FreeTypeFontGenerator (shortened name a_2): reads the TTF with java.awt.Font. */
public class a_2 {
	/** Stand-in for FreeTypeFontParameter (shortened name b_2): a = size in pixels. */
	public static class b_2 {
		public int a = 16;
	}

	private final Font font;

	public a_2(FileHandle file) {
		try (InputStream in = file.read()) {
			font = Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (IOException | FontFormatException e) {
			throw new RuntimeException("Couldn't load font: " + file.path, e);
		}
	}

	/** generateFont */
	public com.badlogic.gdx.graphics.g2d.b_2 a(b_2 parameter) {
		return new com.badlogic.gdx.graphics.g2d.b_2(font.deriveFont((float) parameter.a));
	}

	/** dispose */
	public void d() {
	}
}
