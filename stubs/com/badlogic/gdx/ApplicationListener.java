package com.badlogic.gdx;

/** Stand-in for libGDX's ApplicationListener (real name): the game's life cycle, driven by AndroidApplication. */
public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
