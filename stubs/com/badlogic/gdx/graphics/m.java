package com.badlogic.gdx.graphics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.files.FileHandle;

/**
 * Stand-in for libGDX's Texture (shortened name m): knows its size (from the PNG header of its file, or from the
 * pixmap) and uploads nothing; filters only matter for drawing, which the stand-in does not do.
 */
public class m {
	/** Stand-in for Texture.TextureFilter (shortened name a_2). */
	public enum a_2 {
		Linear, Nearest
	}

	public final int width, height;

	public m(FileHandle file) {
		try (InputStream in = file.read()) {
			DataInputStream data = new DataInputStream(in);
			// 8-byte signature, then the IHDR chunk: length, type, width, height
			data.skipNBytes(16);
			width = data.readInt();
			height = data.readInt();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load file: " + file.path, e);
		}
	}

	public m(com.badlogic.gdx.graphics.glutils.m data) {
		width = data.pixmap.width;
		height = data.pixmap.height;
	}

	/** setFilter */
	public void a(a_2 minFilter, a_2 magFilter) {
	}

	public void setFilter(a_2 minFilter, a_2 magFilter) {
		a(minFilter, magFilter);
	}

	/** dispose */
	public void d() {
	}
}
