// Stand-in for Firebase App Indexing's Indexable: an entry of the on-device index (see a.d).
package com.google.firebase.appindexing;

public interface Indexable {
}
