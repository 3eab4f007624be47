package com.weldetia.flashtour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** What the tests share: an empty store, seeded documents, screens launched as Android would. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Empties the store, signs out, and sets the city preference. */
    public static void reset(String city) {
        FirebaseFirestore.getInstance().clearPersistence();
        FirebaseAuth.getInstance().signOut();
        RuntimeEnvironment.getApplication().getSharedPreferences("city", 0).edit().putString("city", city).commit();
        idle();
    }

    /** The document at a slash-separated path, e.g. "Mandalay/Special/SpecialDetail/e1". */
    public static DocumentReference doc(String path) {
        String[] parts = path.split("/");
        DocumentReference ref = FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1]);
        for (int i = 2; i < parts.length; i += 2) {
            ref = ref.collection(parts[i]).document(parts[i + 1]);
        }
        return ref;
    }

    /** Writes fields given as key, value, key, value … to the document at path. */
    public static void seed(String path, Object... keyValues) {
        Map<String, Object> fields = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            fields.put((String) keyValues[i], keyValues[i + 1]);
        }
        doc(path).set(fields);
        idle();
    }

    /** Signs up a user, or signs in the one an earlier test made, and returns the uid. */
    public static String signIn(String email) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (!auth.createUserWithEmailAndPassword(email, "secret1").isSuccessful()) {
            auth.signInWithEmailAndPassword(email, "secret1");
        }
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Starts a screen with string extras given as key, value … */
    public static <T extends Activity> T launch(Class<T> screen, String... extras) {
        return control(screen, extras).get();
    }

    /** Starts a screen like launch, and hands back its controller to pause, stop or destroy it. */
    public static <T extends Activity> ActivityController<T> control(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    /** Starts the screen an intent names, as Android would. */
    public static <T extends Activity> T follow(Intent intent, Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The next activity the given one started. */
    public static Intent started(Activity from) {
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One holder of the list's adapter, bound to each position in turn, as scrolling recycles it. */
    public static RecyclerView.ViewHolder rebind(RecyclerView list, int... positions) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        for (int position : positions) {
            list.getAdapter().bindViewHolder(holder, position);
        }
        return holder;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }
}
