// Stand-in for the Universal Tween Engine's TweenCallback under the shortened name a.a.f. The
// wrappers (a_2.a(f)) set a real aurelienribon.tweenengine.TweenCallback that hands each event on
// to a(type, source), the source being the wrapper the callback was set on.
package a.a;

public interface f {
	// onEvent(type, source); type 8 is COMPLETE.
	void a(int type, a_2<?> source);
}
