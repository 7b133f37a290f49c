// Stand-in for Firebase App Indexing's FirebaseAppIndexingException (shortened name d), a checked exception.
package com.google.firebase.appindexing;

public class d extends Exception {

    d(String message) {
        super(message);
    }
}
