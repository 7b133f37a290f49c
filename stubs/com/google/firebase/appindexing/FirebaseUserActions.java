// Stand-in for Firebase App Indexing's FirebaseUserActions: keeps the actions in progress in memory.
// a = start, b = end; ending an action that is not in progress throws d.
package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseUserActions {

    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();

    private final List<Action> started = new ArrayList<>();

    private FirebaseUserActions() {
    }

    public static FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    /** start */
    public synchronized void a(Action action) throws d {
        started.add(action);
    }

    /** end */
    public synchronized void b(Action action) throws d {
        if (!started.remove(action)) {
            throw new d("Action not started: " + action);
        }
    }
}
