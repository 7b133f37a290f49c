// Stand-in wrapper for the Universal Tween Engine's BaseTween under the shortened name a.a.a_2:
// the part that the wrappers d (Tween) and c (Timeline) share. Hands every call on to the
// aurelienribon.tweenengine.BaseTween it holds; T is the wrapper that the calls return.
package a.a;

import aurelienribon.tweenengine.BaseTween;

public abstract class a_2<T> {
	final BaseTween<?> base;

	a_2(BaseTween<?> base) {
		this.base = base;
	}

	// repeat(count, delay); a count of -1 repeats forever.
	public T a(int count, float delay) {
		base.repeat(count, delay);
		return self();
	}

	// repeatYoyo(count, delay).
	public T b(int count, float delay) {
		base.repeatYoyo(count, delay);
		return self();
	}

	// setCallback: the engine's callback hands each event on to the given one, with this wrapper
	// as its source.
	public T a(f callback) {
		base.setCallback((type, source) -> callback.a(type, this));
		return self();
	}

	// setCallbackTriggers(flags); 8 is COMPLETE.
	public T a(int triggers) {
		base.setCallbackTriggers(triggers);
		return self();
	}

	// start(manager).
	public T a(i manager) {
		base.start(manager.manager);
		return self();
	}

	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}
}
