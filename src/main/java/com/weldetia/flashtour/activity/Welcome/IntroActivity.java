package com.weldetia.flashtour.activity.Welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.MainAndOther.MainActivity;

/**
 * Language choice after the splash. Each button's tag is the code MainActivity passes to
 * MainRecyclerAdapter: "0" Burmese Zawgyi, "1" English, "2" Chinese, "3" Burmese Unicode.
 */
public class IntroActivity extends AppCompatActivity {

    final public static String language_flashtour = "language";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
    }

    /** Button click (android:onClick): keeps the choice, so MainActivity reopened without extras still has it. */
    public void choose(View view) {
        String button = (String) view.getTag();
        getSharedPreferences(language_flashtour, Context.MODE_PRIVATE).edit().putString("button", button).apply();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("button", button);
        startActivity(intent);
    }
}
