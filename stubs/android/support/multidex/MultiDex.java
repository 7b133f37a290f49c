// Stand-in for the support library's MultiDex. Here every class is on one class path, so there are no
// secondary dex files to load: install does nothing.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    public static void install(Context context) {
    }
}
