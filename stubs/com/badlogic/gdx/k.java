package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.function.Predicate;

/** Stand-in for libGDX's InputMultiplexer (shortened name k): hands each event to its processors in order until one takes it. */
public class k implements l {
	private final ArrayList<l> processors = new ArrayList<>();

	/** addProcessor */
	public void a(l processor) {
		// A null processor is stored here and fails only when an event reaches it, unlike libGDX,
		// which rejects null on add.
		processors.add(processor);
	}

	private boolean any(Predicate<l> event) {
		for (l p : processors)
			if (event.test(p))
				return true;
		return false;
	}

	@Override
	public boolean a(int keycode) {
		return any(p -> p.a(keycode));
	}

	@Override
	public boolean b(int keycode) {
		return any(p -> p.b(keycode));
	}

	@Override
	public boolean a(char character) {
		return any(p -> p.a(character));
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
		return any(p -> p.a(screenX, screenY, pointer, button));
	}

	@Override
	public boolean b(int screenX, int screenY, int pointer, int button) {
		return any(p -> p.b(screenX, screenY, pointer, button));
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer) {
		return any(p -> p.a(screenX, screenY, pointer));
	}

	@Override
	public boolean a(int screenX, int screenY) {
		return any(p -> p.a(screenX, screenY));
	}

	@Override
	public boolean c(int amount) {
		return any(p -> p.c(amount));
	}
}
