// Stand-in for the Facebook SDK's LoginResult. No login succeeds here (see LoginManager), so none is made.
package com.facebook.login;

public final class LoginResult {
}
