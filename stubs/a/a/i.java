// Stand-in wrapper for the Universal Tween Engine's TweenManager under the shortened name a.a.i;
// hands every call on to the aurelienribon.tweenengine.TweenManager it holds.
package a.a;

import aurelienribon.tweenengine.TweenManager;

public class i {
	final TweenManager manager = new TweenManager();

	// update(delta).
	public void a(float delta) {
		manager.update(delta);
	}

	// killAll().
	public void a() {
		manager.killAll();
	}
}
