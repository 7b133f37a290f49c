package com.badlogic.gdx;

/** Stand-in for libGDX's InputProcessor (shortened name l); scrolled keeps the old int form the screens implement. */
public interface l {
	/** keyDown */
	boolean a(int keycode);

	/** keyUp */
	boolean b(int keycode);

	/** keyTyped */
	boolean a(char character);

	/** touchDown */
	boolean a(int screenX, int screenY, int pointer, int button);

	/** touchUp */
	boolean b(int screenX, int screenY, int pointer, int button);

	/** touchDragged */
	boolean a(int screenX, int screenY, int pointer);

	/** mouseMoved */
	boolean a(int screenX, int screenY);

	/** scrolled */
	boolean c(int amount);
}
