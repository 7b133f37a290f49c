// Stand-in for the Universal Tween Engine's equations.Back under the shortened name a.a.a.a_2;
// its fields are the engine's own Back equations.
package a.a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;

public final class a_2 {
	// Back.IN.
	public static final TweenEquation a = Back.IN;
	// Back.OUT.
	public static final TweenEquation b = Back.OUT;
}
