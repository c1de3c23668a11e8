// Stand-in for firebase-auth (not on Maven Central): an OAuth credential.
package com.google.firebase.auth;

public abstract class OAuthCredential extends AuthCredential {
    public abstract String getIdToken();
}
