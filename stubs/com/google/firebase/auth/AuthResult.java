package com.google.firebase.auth;

/** Stand-in for Firebase Authentication's AuthResult: the user a sign-in or sign-up gave (see FirebaseAuth). */
public interface AuthResult {
    FirebaseUser getUser();
}
