// Stand-in for the Universal Tween Engine's equations.Linear under the shortened name a.a.a.g;
// its field is the engine's own Linear equation.
package a.a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Linear;

public final class g {
	// Linear.INOUT.
	public static final TweenEquation a = Linear.INOUT;
}
