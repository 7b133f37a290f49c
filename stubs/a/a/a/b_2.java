// Stand-in for the Universal Tween Engine's equations.Bounce under the shortened name a.a.a.b_2;
// its field is the engine's own Bounce equation.
package a.a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Bounce;

public final class b_2 {
	// Bounce.OUT.
	public static final TweenEquation b = Bounce.OUT;
}
