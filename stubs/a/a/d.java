// Stand-in wrapper for the Universal Tween Engine's Tween under the shortened name a.a.d; hands
// every call on to aurelienribon.tweenengine.Tween.
package a.a;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenPath;

public final class d extends a_2<d> {
	final Tween tween;

	private d(Tween tween) {
		super(tween);
		this.tween = tween;
	}

	// Tween.to(target, type, duration).
	public static d a(Object target, int type, float duration) {
		return new d(Tween.to(target, type, duration));
	}

	// Tween.set(target, type).
	public static d a(Object target, int type) {
		return new d(Tween.set(target, type));
	}

	// Tween.registerAccessor: the engine's accessor hands getValues to e.a and setValues to e.b.
	public static void a(Class<?> targetClass, e<?> accessor) {
		@SuppressWarnings("unchecked")
		e<Object> values = (e<Object>) accessor;
		Tween.registerAccessor(targetClass, new TweenAccessor<Object>() {
			@Override
			public int getValues(Object target, int type, float[] returnValues) {
				return values.a(target, type, returnValues);
			}

			@Override
			public void setValues(Object target, int type, float[] newValues) {
				values.b(target, type, newValues);
			}
		});
	}

	// Tween.setWaypointsLimit(limit); called before the first tween is made.
	public static void e(int limit) {
		Tween.setWaypointsLimit(limit);
	}

	// target(value).
	public d d(float value) {
		tween.target(value);
		return this;
	}

	// target(x, y).
	public d a(float x, float y) {
		tween.target(x, y);
		return this;
	}

	// target(x, y, z).
	public d a(float x, float y, float z) {
		tween.target(x, y, z);
		return this;
	}

	// targetRelative(x, y).
	public d b(float x, float y) {
		tween.targetRelative(x, y);
		return this;
	}

	// waypoint(x, y).
	public d c(float x, float y) {
		tween.waypoint(x, y);
		return this;
	}

	// ease(equation).
	public d a(TweenEquation equation) {
		tween.ease(equation);
		return this;
	}

	// path(path).
	public d a(TweenPath path) {
		tween.path(path);
		return this;
	}
}
