package com.badlogic.gdx;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for libGDX's Net (real name, never written; reached as g.f): opens links in a viewer. */
public class Net {
	private final Activity activity;

	public Net(Activity activity) {
		this.activity = activity;
	}

	/** openURI: an ACTION_VIEW intent on the activity. */
	public void a(String uri) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
