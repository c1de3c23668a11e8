// Stand-in for firebase-auth (not on Maven Central): a signed-in user.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getEmail();

    public abstract String getPhoneNumber();
}
