/*
 * Robolectric tests that drive the login screen through its three text fields and two buttons,
 * then check the latest toast, the current Firebase user, the next started activity and the stored
 * user data. The first test covers sign-in: an empty field is refused, then a wrong password, then
 * a right one signs in and opens MainActivity. The second launches the screen with the login extra
 * set to fromspecial and covers sign-up: it must write a User document and a "user" preference,
 * then finish without opening another screen. Each test calls reset for a city first.
 */
package com.weldetia.flashtour.activity.LoginSignup;

import static com.weldetia.flashtour.TestSupport.click;
import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.reset;
import static com.weldetia.flashtour.TestSupport.signIn;
import static com.weldetia.flashtour.TestSupport.started;
import static com.weldetia.flashtour.TestSupport.doc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.MainAndOther.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Sets all three fields on every call, so each click sees only the values of the latest fill
     * and nothing left over from an earlier attempt.
     */
    private static void fill(LoginActivity login, String name, String email, String password) {
        ((EditText) login.findViewById(R.id.EdtxtLoginName)).setText(name);
        ((EditText) login.findViewById(R.id.EdtxtLoginEmail)).setText(email);
        ((EditText) login.findViewById(R.id.EdtxtLoginPassword)).setText(password);
    }

    @Test
    public void signsInAndRefusesEmptyFieldsAndAWrongPassword() {
        reset("Mandalay");
        // signIn leaves an account for this email that the last click below can log into. Signing
        // out right away means the screen starts with no current user, so it must do the sign-in
        // itself.
        signIn("ann@example.com");
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = launch(LoginActivity.class);
        fill(login, "", "ann@example.com", "");
        click(login, R.id.BtnLogin);
        assertEquals("Fill all blank!", ShadowToast.getTextOfLatestToast());
        fill(login, "", "ann@example.com", "wrong");
        click(login, R.id.BtnLogin);
        assertEquals("The password is invalid.", ShadowToast.getTextOfLatestToast());
        // A failed login must leave nobody signed in and open no screen. Without these checks, a
        // wrong password that still navigated would pass.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(started(login));
        fill(login, "", "ann@example.com", "secret1");
        click(login, R.id.BtnLogin);
        assertEquals("ann@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // A successful login goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void signUpFromSpecialWritesTheUserAndReturnsToTheCaller() {
        reset("Mandalay");
        // The login extra with value fromspecial is what makes a successful sign-up finish and
        // return to the caller, as the last two asserts check.
        LoginActivity login = launch(LoginActivity.class, "login", "fromspecial");
        fill(login, "", "bo@example.com", "pass12");
        click(login, R.id.BtnSignUp);
        assertEquals("Fill all blank!", ShadowToast.getTextOfLatestToast());
        fill(login, "Bo Bo", "bo@example.com", "pass12");
        click(login, R.id.BtnSignUp);
        // The user document is keyed by the uid of the account the sign-up just created, so it can
        // only be read after the click has signed that account in.
        DocumentSnapshot user = doc("User/" + FirebaseAuth.getInstance().getCurrentUser().getUid()).get().getResult();
        assertEquals("Bo Bo", user.get("name"));
        assertEquals("bo@example.com", user.get("email"));
        // A new user with no photo is stored with "-" in the photo field.
        assertEquals("-", user.get("photo"));
        assertEquals("Bo Bo", RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("name", null));
        // Returning to the caller means starting nothing and finishing this screen.
        assertNull(started(login));
        assertTrue(login.isFinishing());
    }
}
