package com.badlogic.gdx;

import com.badlogic.gdx.b.b_2;
import com.badlogic.gdx.files.FileHandle;

/** Stand-in for libGDX's Audio (real name, never written; reached as g.c). */
public class Audio {
	/** newSound */
	public b_2 a(FileHandle file) {
		return new b_2(file);
	}
}
