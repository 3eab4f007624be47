/*
 * Signs a user in, or creates an account, with Firebase e-mail and password authentication. Both
 * buttons first check the fields through blank(), which trims the input and shows a toast for the
 * first empty field; only then is the Firebase call made. A failed call shows Firebase's error
 * message and leaves the screen open. On success, sign-up also stores the profile and the name,
 * and then both paths meet in done(), which decides where to go next.
 */
package com.weldetia.flashtour.activity.LoginSignup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.MainAndOther.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * E-mail and password sign-in and sign-up. Sign-up also writes User/{uid} (name, email, photo)
 * and keeps the name in the "user" preferences. Opened with login = "fromspecial" it returns to
 * its caller, otherwise it opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText EdtxtName, EdtxtEmail, EdtxtPassword;
    private Button BtnLogin, BtnSignUp;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mAuth = FirebaseAuth.getInstance();
        // Must run before the listeners below, which dereference the button fields it binds.
        givingId();

        BtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The || stops at the first blank field, so only one toast appears; an empty
                // e-mail skips the password check.
                if (blank(EdtxtEmail) || blank(EdtxtPassword)) {
                    return;
                }
                mAuth.signInWithEmailAndPassword(text(EdtxtEmail), text(EdtxtPassword)).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            done();
                        } else {
                            // The failing task's exception message is shown as is, and the user
                            // stays on this screen to retry.
                            Toast.makeText(LoginActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        BtnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-up also needs the name because it is stored in the profile; sign-in ignores
                // the name field.
                if (blank(EdtxtName) || blank(EdtxtEmail) || blank(EdtxtPassword)) {
                    return;
                }
                mAuth.createUserWithEmailAndPassword(text(EdtxtEmail), text(EdtxtPassword)).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            Toast.makeText(LoginActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Map<String, Object> user = new HashMap<>();
                        user.put("name", text(EdtxtName));
                        user.put("email", text(EdtxtEmail));
                        user.put("photo", "-");
                        // set() is not awaited: done() runs at once, so the screen may close
                        // before the write reaches Firestore.
                        FirebaseFirestore.getInstance().collection("User").document(task.getResult().getUser().getUid()).set(user);
                        // The name is also kept on the device in the "user" preferences, and
                        // apply() writes it in the background.
                        getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("name", text(EdtxtName)).apply();
                        done();
                    }
                });
            }
        });
    }

    private void givingId() {
        EdtxtName = (EditText) findViewById(R.id.EdtxtLoginName);
        EdtxtEmail = (EditText) findViewById(R.id.EdtxtLoginEmail);
        EdtxtPassword = (EditText) findViewById(R.id.EdtxtLoginPassword);
        BtnLogin = (Button) findViewById(R.id.BtnLogin);
        BtnSignUp = (Button) findViewById(R.id.BtnSignUp);
    }

    /**
     * Trims surrounding spaces, so input of only spaces counts as blank and the e-mail is sent
     * without stray whitespace.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private boolean blank(EditText editText) {
        if (text(editText).isEmpty()) {
            Toast.makeText(this, "Fill all blank!", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Any "login" extra other than "fromspecial", including none, starts MainActivity; with
     * "fromspecial" only finish() runs, and the screen that opened this one shows again.
     */
    private void done() {
        if (!"fromspecial".equals(getIntent().getStringExtra("login"))) {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from MainActivity does not
            // return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
