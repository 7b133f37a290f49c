package com.badlogic.gdx.d;

import com.badlogic.gdx.g;
import com.badlogic.gdx.l;
import com.badlogic.gdx.math.j;

/**
 * Stand-in for libGDX's GestureDetector (shortened name a_2), first pointer only: touch down; tap (release within
 * 20 px of the touch down; taps within 0.4 s of each other are counted); pan (each drag once outside that square)
 * and pan stop; fling on release when the last drag came less than 0.15 s before it, with the average velocity
 * (pixels per second) of the last 10 drags. Event times are the game view's (g.d.eventTime).
 */
public class a_2 implements l {
	/**
	 * Stand-in for GestureDetector.GestureListener (shortened name a_3); the members are named as the screen
	 * implements them (its parameter names tell which is which).
	 */
	public interface a_3 {
		/** touchDown */
		boolean a(float x, float y, int pointer, int button);

		/** tap */
		boolean c(float x, float y, int count, int button);

		/** longPress */
		boolean b(float x, float y);

		/** fling */
		boolean a(float velocityX, float velocityY, int button);

		/** pan */
		boolean a(float x, float y, float deltaX, float deltaY);

		/** panStop */
		boolean b(float x, float y, int pointer, int button);

		/** zoom */
		boolean a(float initialDistance, float distance);

		/** pinch */
		boolean a(j initialPointer1, j initialPointer2, j pointer1, j pointer2);

		/** pinchStop */
		void onShowNoop();
	}

	private static final float HALF_TAP_SQUARE = 20;
	private static final long TAP_COUNT_INTERVAL = 400, MAX_FLING_DELAY = 150;
	private static final int SAMPLES = 10;

	private final a_3 listener;
	private boolean inTapSquare, panning;
	private int tapCount, moves;
	private float startX, startY, lastX, lastY, lastTapX, lastTapY;
	private long lastTime, lastTapTime;
	private final float[] movesX = new float[SAMPLES], movesY = new float[SAMPLES];
	private final long[] moveTimes = new long[SAMPLES];

	public a_2(a_3 listener) {
		this.listener = listener;
	}

	@Override
	public boolean a(int x, int y, int pointer, int button) {
		inTapSquare = true;
		panning = false;
		moves = 0;
		startX = lastX = x;
		startY = lastY = y;
		lastTime = g.d.eventTime;
		return listener.a((float) x, (float) y, pointer, button);
	}

	@Override
	public boolean a(int x, int y, int pointer) {
		long time = g.d.eventTime;
		float deltaX = x - lastX, deltaY = y - lastY;
		int i = moves++ % SAMPLES;
		movesX[i] = deltaX;
		movesY[i] = deltaY;
		moveTimes[i] = time - lastTime;
		lastX = x;
		lastY = y;
		lastTime = time;
		if (inTapSquare && Math.abs(x - startX) < HALF_TAP_SQUARE && Math.abs(y - startY) < HALF_TAP_SQUARE)
			return false;
		inTapSquare = false;
		panning = true;
		return listener.a(x, y, deltaX, deltaY);
	}

	@Override
	public boolean b(int x, int y, int pointer, int button) {
		long time = g.d.eventTime;
		if (inTapSquare) {
			if (time - lastTapTime > TAP_COUNT_INTERVAL || Math.abs(x - lastTapX) >= HALF_TAP_SQUARE
					|| Math.abs(y - lastTapY) >= HALF_TAP_SQUARE)
				tapCount = 0;
			tapCount++;
			lastTapTime = time;
			lastTapX = x;
			lastTapY = y;
			return listener.c(x, y, tapCount, button);
		}
		boolean handled = panning && listener.b(x, y, pointer, button);
		panning = false;
		if (time - lastTime < MAX_FLING_DELAY) {
			float sumX = 0, sumY = 0;
			long millis = 0;
			for (int i = Math.min(moves, SAMPLES) - 1; i >= 0; i--) {
				sumX += movesX[i];
				sumY += movesY[i];
				millis += moveTimes[i];
			}
			if (millis > 0)
				handled = listener.a(sumX * 1000 / millis, sumY * 1000 / millis, button) || handled;
		}
		return handled;
	}

	@Override
	public boolean a(int keycode) {
		return false;
	}

	@Override
	public boolean b(int keycode) {
		return false;
	}

	@Override
	public boolean a(char character) {
		return false;
	}

	@Override
	public boolean a(int x, int y) {
		return false;
	}

	@Override
	public boolean c(int amount) {
		return false;
	}
}
