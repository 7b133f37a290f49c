// Stand-in wrapper for the Universal Tween Engine's equations.Elastic under the shortened name
// a.a.a.e (reached only as a.a.h.D); computes with the engine's Elastic it holds and hands the
// amplitude and period setters on to it.
package a.a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Elastic;

public final class e extends TweenEquation {
	private final Elastic elastic;

	public e(Elastic elastic) {
		this.elastic = elastic;
	}

	@Override
	public float compute(float t) {
		return elastic.compute(t);
	}

	// a(amplitude).
	public e b(float amplitude) {
		elastic.a(amplitude);
		return this;
	}

	// p(period).
	public e c(float period) {
		elastic.p(period);
		return this;
	}
}
