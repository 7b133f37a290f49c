// Stand-in for the Universal Tween Engine's equations.Sine under the shortened name a.a.a.k;
// its field is the engine's own Sine equation.
package a.a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Sine;

public final class k {
	// Sine.INOUT.
	public static final TweenEquation c = Sine.INOUT;
}
