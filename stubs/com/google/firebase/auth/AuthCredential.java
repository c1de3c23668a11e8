// Stand-in for firebase-auth (not on Maven Central): a credential from an identity provider.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
