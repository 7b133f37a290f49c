package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.k;

/** Stand-in for libGDX's PixmapTextureData (shortened name m): the pixmap a texture is made from. */
public class m {
	public final k pixmap;

	public m(k pixmap, k.c format, boolean useMipMaps, boolean disposePixmap, boolean managed) {
		this.pixmap = pixmap;
	}
}
