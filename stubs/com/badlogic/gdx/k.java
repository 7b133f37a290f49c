package com.badlogic.gdx;

import java.util.ArrayList;

/** Stand-in for libGDX's InputMultiplexer (shortened name k): hands each event to its processors in order until one takes it. */
public class k implements l {
	private final ArrayList<l> processors = new ArrayList<>();

	/** addProcessor */
	public void a(l processor) {
		processors.add(processor);
	}

	@Override
	public boolean a(int keycode) {
		for (l p : processors)
			if (p.a(keycode))
				return true;
		return false;
	}

	@Override
	public boolean b(int keycode) {
		for (l p : processors)
			if (p.b(keycode))
				return true;
		return false;
	}

	@Override
	public boolean a(char character) {
		for (l p : processors)
			if (p.a(character))
				return true;
		return false;
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
		for (l p : processors)
			if (p.a(screenX, screenY, pointer, button))
				return true;
		return false;
	}

	@Override
	public boolean b(int screenX, int screenY, int pointer, int button) {
		for (l p : processors)
			if (p.b(screenX, screenY, pointer, button))
				return true;
		return false;
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer) {
		for (l p : processors)
			if (p.a(screenX, screenY, pointer))
				return true;
		return false;
	}

	@Override
	public boolean a(int screenX, int screenY) {
		for (l p : processors)
			if (p.a(screenX, screenY))
				return true;
		return false;
	}

	@Override
	public boolean c(int amount) {
		for (l p : processors)
			if (p.c(amount))
				return true;
		return false;
	}
}
