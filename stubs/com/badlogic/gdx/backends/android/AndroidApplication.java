package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.g;
import com.badlogic.gdx.l;

/**
 * Stand-in for libGDX's AndroidApplication (real name): an Activity whose game view runs the ApplicationListener
 * on the main looper and draws nothing. create() and resize() come when the view gets its size, then render()
 * every 16 ms while the activity is resumed; touches and the caught back key go to the input processor.
 */
public class AndroidApplication extends Activity {
	private static final int FRAME_MILLIS = 16;

	public Handler handler;
	private ApplicationListener listener;
	private boolean created, resumed, running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			g.b.delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.render();
			if (running)
				handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(Looper.getMainLooper());
	}

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		g.a = new Application(this);
		g.b = new Graphics();
		g.c = new Audio();
		g.d = new Input();
		g.e = new Files(getAssets());
		g.f = new Net(this);
		return new GameView(this);
	}

	private void loop(boolean on) {
		handler.removeCallbacks(frame);
		running = on && created && resumed;
		if (running) {
			lastFrame = SystemClock.uptimeMillis();
			handler.post(frame);
		}
	}

	/** Hands the back key to the input processor when the game catches it; true if it went there. */
	private boolean backKey(boolean down) {
		Input input = g.d;
		if (input == null || !input.catchBack)
			return false;
		if (input.processor != null) {
			if (down)
				input.processor.a(KeyEvent.KEYCODE_BACK);
			else
				input.processor.b(KeyEvent.KEYCODE_BACK);
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		if (backKey(true))
			backKey(false);
		else
			super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// the first resume comes before the view is sized, so before create()
		if (created)
			listener.resume();
		loop(true);
	}

	@Override
	protected void onPause() {
		loop(false);
		resumed = false;
		if (created)
			listener.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		loop(false);
		if (created)
			listener.dispose();
		created = false;
		super.onDestroy();
	}

	/** The game view: sizes the game, feeds touches and the back key. */
	private class GameView extends View {
		GameView(Context context) {
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			g.b.width = w;
			g.b.height = h;
			if (!created) {
				created = true;
				listener.create();
				requestFocus();
			}
			listener.resize(w, h);
			loop(true);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			Input input = g.d;
			input.x = (int) event.getX();
			input.y = (int) event.getY();
			input.eventTime = event.getEventTime();
			l processor = input.processor;
			if (processor != null) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					processor.a(input.x, input.y, 0, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					processor.a(input.x, input.y, 0);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					processor.b(input.x, input.y, 0, 0);
					break;
				}
			}
			return true;
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return keyCode == KeyEvent.KEYCODE_BACK && backKey(true) || super.onKeyDown(keyCode, event);
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			return keyCode == KeyEvent.KEYCODE_BACK && backKey(false) || super.onKeyUp(keyCode, event);
		}
	}
}
