package com.badlogic.gdx;

import android.content.res.AssetManager;

import com.badlogic.gdx.files.FileHandle;

/** Stand-in for libGDX's Files (real name, never written; reached as g.e): internal files are the app's assets. */
public class Files {
	private final AssetManager assets;

	public Files(AssetManager assets) {
		this.assets = assets;
	}

	/** internal */
	public FileHandle b(String path) {
		return new FileHandle(assets, path);
	}
}
