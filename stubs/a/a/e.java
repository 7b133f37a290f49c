// Stand-in for the Universal Tween Engine's TweenAccessor under the shortened name a.a.e (the
// game's SpriteTweenAccessor implements it). d.a(Class, e) registers a real
// aurelienribon.tweenengine.TweenAccessor that hands getValues on to a and setValues on to b.
package a.a;

public interface e<T> {
	// getValues(target, type, returnValues): fills returnValues, returns how many it filled.
	int a(T target, int type, float[] returnValues);

	// setValues(target, type, newValues).
	void b(T target, int type, float[] newValues);
}
