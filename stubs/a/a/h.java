// Stand-in for the Universal Tween Engine's TweenEquations under the shortened name a.a.h; its
// fields are the engine's own equations (easeOutElastic wrapped in a.a.a.e for its two setters).
package a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;

public interface h {
	// easeOutCirc.
	TweenEquation o = TweenEquations.easeOutCirc;
	// easeInOutSine.
	TweenEquation s = TweenEquations.easeInOutSine;
	// easeOutElastic.
	a.a.a.e D = new a.a.a.e(TweenEquations.easeOutElastic);
	// easeInOutElastic.
	TweenEquation E = TweenEquations.easeInOutElastic;
}
