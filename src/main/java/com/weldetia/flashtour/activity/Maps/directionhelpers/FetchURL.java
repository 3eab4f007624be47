package com.weldetia.flashtour.activity.Maps.directionhelpers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Downloads a Directions answer off the UI thread and hands it to PointsParserforOrderfood, which
 * draws the route through the context (a TaskLoadedCallback). A failed download draws nothing.
 */
public class FetchURL extends AsyncTask<String, Void, String> {
    Context mContext;
    String directionMode = "driving";

    public FetchURL(Context mContext, String directionMode) {
        this.mContext = mContext;
        this.directionMode = directionMode;
    }

    @Override
    protected String doInBackground(String... strings) {
        try (InputStream stream = new URL(strings[0]).openStream()) {
            return new Scanner(stream, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            Log.d("mylog", e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String data) {
        if (data != null) {
            new PointsParserforOrderfood(mContext, directionMode).execute(data);
        }
    }
}
