package com.badlogic.gdx.files;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

/** Stand-in for libGDX's FileHandle (real name, never written): an internal file, read from the Android assets. */
public class FileHandle {
	private final AssetManager assets;
	public final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	/** Opens the asset; a missing file is an error, as in libGDX. */
	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}

	/** A file of the same folder. */
	public FileHandle sibling(String name) {
		int slash = path.lastIndexOf('/');
		return new FileHandle(assets, path.substring(0, slash + 1) + name);
	}
}
