/*
 * Keeps a remaining count at a fixed x, y position. decrement stops at zero, though the
 * constructor accepts any starting value, including a negative one.
 */
package com.game.model.counter;

public class Counter {
	private int x, y, remaining;

	public Counter() {

	}

	public Counter(int x, int y, int remaining) {
		this.x = x;
		this.y = y;
		this.remaining = remaining;
	}

	public void decrement() {
		if (remaining > 0)
			remaining--;
	}

	public int getRemaining() {
		return remaining;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

}
