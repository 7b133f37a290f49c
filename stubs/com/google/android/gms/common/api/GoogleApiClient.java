// Stand-in for Play services' GoogleApiClient: the connection that the sign-in helper (com.google.a.a.a.a_2)
// holds. c() = disconnect.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {

    /** disconnect */
    public abstract void c();
}
