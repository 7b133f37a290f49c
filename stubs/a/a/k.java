// Stand-in for the Universal Tween Engine's TweenPaths under the shortened name a.a.k; its fields
// are the engine's own paths.
package a.a;

import aurelienribon.tweenengine.TweenPath;
import aurelienribon.tweenengine.TweenPaths;

public interface k {
	// linear.
	TweenPath a = TweenPaths.linear;
	// catmullRom.
	TweenPath b = TweenPaths.catmullRom;
}
