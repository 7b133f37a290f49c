package com.badlogic.gdx.assets;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.badlogic.gdx.b.b_2;
import com.badlogic.gdx.g;

/**
 * Stand-in for libGDX's AssetManager (real name, the type of GameContext's assets): queues assets, loads one per
 * update() from the Android assets (atlases, textures, sounds), and hands them out by path.
 */
public class AssetManager {
	private final LinkedHashMap<String, Class<?>> queue = new LinkedHashMap<>();
	private final HashMap<String, Object> loaded = new HashMap<>();

	/** load: queues the asset. */
	public <T> void b(String fileName, Class<T> type) {
		if (!loaded.containsKey(fileName))
			queue.put(fileName, type);
	}

	/** update: loads the next queued asset; true once all are loaded. */
	public boolean a() {
		if (!queue.isEmpty()) {
			Map.Entry<String, Class<?>> next = queue.entrySet().iterator().next();
			queue.remove(next.getKey());
			loaded.put(next.getKey(), load(next.getKey(), next.getValue()));
		}
		return queue.isEmpty();
	}

	/** finishLoading */
	public void b() {
		while (!a()) {
		}
	}

	/** getProgress: the loaded share of everything asked for. */
	public float c() {
		return queue.isEmpty() ? 1 : loaded.size() / (float) (loaded.size() + queue.size());
	}

	/** isLoaded */
	public boolean c(String fileName) {
		return loaded.containsKey(fileName);
	}

	/** get: a loaded asset of that type, else an error. */
	public <T> T a(String fileName, Class<T> type) {
		Object asset = loaded.get(fileName);
		if (!type.isInstance(asset))
			throw new RuntimeException("Asset not loaded: " + fileName);
		return type.cast(asset);
	}

	private static Object load(String fileName, Class<?> type) {
		if (type == com.badlogic.gdx.graphics.g2d.m.class)
			return new com.badlogic.gdx.graphics.g2d.m(fileName);
		if (type == com.badlogic.gdx.graphics.m.class)
			return new com.badlogic.gdx.graphics.m(g.e.b(fileName));
		if (type == b_2.class)
			return new b_2(g.e.b(fileName));
		throw new RuntimeException("No loader for type: " + type.getSimpleName());
	}
}
