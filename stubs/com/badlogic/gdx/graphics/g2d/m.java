package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.g;

/**
 * Stand-in for libGDX's TextureAtlas (shortened name m): reads a libGDX .pack text file from the assets, its page
 * textures (sizes from their PNGs) and its regions (name, and size or bounds). Regions are plain TextureRegions
 * (n); rotated packing is not read.
 */
public class m {
	private final HashMap<String, n> regions = new HashMap<>();

	public m(String internalPackFile) {
		FileHandle pack = g.e.b(internalPackFile);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(pack.read(), StandardCharsets.UTF_8))) {
			com.badlogic.gdx.graphics.m page = null;
			n region = null;
			for (String line; (line = reader.readLine()) != null;) {
				line = line.trim();
				int colon = line.indexOf(':');
				if (line.isEmpty()) {
					page = null;
					region = null;
				} else if (page == null) {
					page = new com.badlogic.gdx.graphics.m(pack.sibling(line));
				} else if (colon < 0) {
					region = new n(page, 0, 0);
					regions.putIfAbsent(line, region);
				} else if (region != null) {
					String key = line.substring(0, colon).trim();
					String[] v = line.substring(colon + 1).split(",");
					if (key.equals("size") || key.equals("bounds")) {
						region.regionWidth = Integer.parseInt(v[v.length - 2].trim());
						region.regionHeight = Integer.parseInt(v[v.length - 1].trim());
					}
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Error reading pack file: " + internalPackFile, e);
		}
	}

	/** findRegion: the first region of that name, or null. */
	public n a(String name) {
		return regions.get(name);
	}

	/** dispose */
	public void d() {
	}
}
