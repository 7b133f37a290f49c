package com.badlogic.gdx.b;

import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.files.FileHandle;

/** Stand-in for libGDX's Sound (shortened name b_2): the file is read when loaded; playing is silent and counted. */
public class b_2 {
	/** How often it was played. */
	public int plays;

	public b_2(FileHandle file) {
		try (InputStream in = file.read()) {
			in.readAllBytes();
		} catch (IOException e) {
			throw new RuntimeException("Error loading sound: " + file.path, e);
		}
	}

	/** play: returns the play's id. */
	public long a() {
		return ++plays;
	}

	/** dispose */
	public void d() {
	}
}
