// Stand-in for Firebase App Indexing's FirebaseAppIndex: the index is kept in memory. b() = removeAll.
package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAppIndex {

    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    private final List<Indexable> entries = new ArrayList<>();

    private FirebaseAppIndex() {
    }

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    /** Adds the entry, replacing an equal one. */
    public synchronized void update(Indexable indexable) {
        entries.remove(indexable);
        entries.add(indexable);
    }

    /** removeAll */
    public synchronized void b() {
        entries.clear();
    }
}
