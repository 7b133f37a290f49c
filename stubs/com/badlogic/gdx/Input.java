package com.badlogic.gdx;

/** Stand-in for libGDX's Input (real name, never written; reached as g.d): the game view feeds it. */
public class Input {
	/** The current input processor, whether the back key goes to it, the last touch in screen pixels and its time (ms). */
	public l processor;
	public boolean catchBack;
	public int x, y;
	public long eventTime;

	/** setCatchBackKey */
	public void a(boolean catchBack) {
		this.catchBack = catchBack;
	}

	/** setInputProcessor */
	public void a(l processor) {
		this.processor = processor;
	}

	/** getX */
	public int a() {
		return x;
	}

	/** getY */
	public int b() {
		return y;
	}
}
