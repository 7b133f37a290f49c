// Stand-in wrapper for the Universal Tween Engine's Timeline under the shortened name a.a.c; hands
// every call on to aurelienribon.tweenengine.Timeline.
package a.a;

import aurelienribon.tweenengine.Timeline;

public final class c extends a_2<c> {
	private final Timeline timeline;

	private c(Timeline timeline) {
		super(timeline);
		this.timeline = timeline;
	}

	// Timeline.createSequence().
	public static c o() {
		return new c(Timeline.createSequence());
	}

	// beginParallel().
	public c p() {
		timeline.beginParallel();
		return this;
	}

	// end().
	public c q() {
		timeline.end();
		return this;
	}

	// push(tween).
	public c a(d tween) {
		timeline.push(tween.tween);
		return this;
	}

	// pushPause(time).
	public c d(float time) {
		timeline.pushPause(time);
		return this;
	}
}
