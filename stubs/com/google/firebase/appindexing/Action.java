// Stand-in for Firebase App Indexing's Action: a user action (see a.a_2).
package com.google.firebase.appindexing;

public interface Action {
}
