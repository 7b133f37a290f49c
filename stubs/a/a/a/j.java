// Stand-in for the Universal Tween Engine's equations.Quint under the shortened name a.a.a.j;
// its fields are the engine's own Quint equations.
package a.a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Quint;

public final class j {
	// Quint.OUT.
	public static final TweenEquation b = Quint.OUT;
	// Quint.INOUT.
	public static final TweenEquation c = Quint.INOUT;
}
