/*
 * Application subclass that installs multidex support as soon as its base context is attached, and
 * lazily creates one analytics Tracker that all callers of getTracker share.
 */
package jewel.quest.jewel.games;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class JewelQuestTracker extends Application {

    private Tracker tracker;

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     *
     * @return tracker
     */
    synchronized public Tracker getTracker() {
        // The tracker is built only on the first call, and the synchronized method keeps
        // concurrent first calls from creating two.
        if (tracker == null) {
        	
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker("UA-XXXXXXXX-X");
            
        }
        return tracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    
}
