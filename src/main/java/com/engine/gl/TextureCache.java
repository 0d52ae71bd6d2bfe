/*
 * A process-wide map from names to textures, shared through getInstance. Shape.draw looks its
 * texture up here by name and draws untextured when none is stored; add and replace both overwrite
 * an existing name.
 */
package com.engine.gl;

import java.util.HashMap;

public class TextureCache {
	private static final TextureCache instance = new TextureCache();
	private final HashMap<String, Texture> textures = new HashMap<String, Texture>();

	public static TextureCache getInstance() {
		return instance;
	}

	public boolean contains(String name) {
		return textures.containsKey(name);
	}

	public void add(String name, Texture texture) {
		textures.put(name, texture);
	}

	public void replace(String name, Texture texture) {
		textures.put(name, texture);
	}

	Texture get(String name) {
		return textures.get(name);
	}

	/** Every texture is uploaded again when it is next drawn. */
	public void flush() {
		for (Texture texture : textures.values()) {
			// Zero makes Texture.bind generate and upload a new GL texture.
			texture.glId = 0;
		}
	}
}
