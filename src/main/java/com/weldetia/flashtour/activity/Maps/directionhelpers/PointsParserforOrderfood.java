/*
 * Turns a JSON directions reply into a drawable route and hands it to the screen that started the
 * task. doInBackground runs off the UI thread: it builds a JSONObject from the first argument and
 * lets DataParser split it into routes, each a list of string maps. onPostExecute then runs on the
 * UI thread. It reads each route's first two maps as distance and duration and the rest as lat/lng
 * points. It styles the line by travel mode and passes the polyline of the last route to the
 * TaskLoadedCallback, which is the Context given to the constructor.
 */
package com.weldetia.flashtour.activity.Maps.directionhelpers;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PointsParserforOrderfood extends AsyncTask<String, Integer, List<List<HashMap<String,String>>>> {
    TaskLoadedCallback taskCallback;
    /**
     * Replaced by the constructor's argument; onPostExecute compares it case-insensitively against
     * "walking".
     */
    String directionMode = "driving";
    /**
     * The context must implement TaskLoadedCallback, or the cast below throws ClassCastException
     * when the task is created.
     */
    public PointsParserforOrderfood(Context mcontext, String directionMode)
    {
        this.taskCallback = (TaskLoadedCallback) mcontext;
        this.directionMode = directionMode;
    }
    // Parsing the data in non-ui thread
    @Override
    protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

        JSONObject jObject;
        // Stays null if the JSON, the parser or the logging of a null result throws, since the
        // catch below swallows the exception.
        List<List<HashMap<String, String>>> routes = null;

        try{
            // Only the first argument is read; any further strings passed to execute are ignored.
            jObject = new JSONObject(jsonData[0]);
            Log.d("mylog", jsonData[0].toString());
            DataParser parser = new DataParser();
            Log.d("mylog", parser.toString());
            // Starts parsing data
            routes = parser.parse(jObject);
            Log.d("mylog", "Executing routes");
            Log.d("mylog", routes.toString());

        }catch(Exception e){
            Log.d("mylog", e.toString());
            e.printStackTrace();
        }
        return routes;
    }
    // Executes in UI thread, after the parsing process
    @Override
    protected void onPostExecute(List<List<HashMap<String, String>>> result) {
        // A reply that could not be parsed draws nothing, as a failed download does.
        if (result == null) {
            return;
        }
        ArrayList<LatLng> points;
        PolylineOptions lineOptions = new PolylineOptions();
        String distance = "";
        String duration = "";
        // Traversing through all the routes
        for(int i=0;i<result.size();i++){
            points = new ArrayList<LatLng>();
            // A fresh PolylineOptions per route, so after the loop lineOptions holds only the last
            // route's points; with an empty result it is the empty one built above.
            lineOptions = new PolylineOptions();
            // Fetching i-th route
            List<HashMap<String, String>> path = result.get(i);
            // Fetching all the points in i-th route
            for(int j=0;j<path.size();j++){

                HashMap<String,String> point = path.get(j);
                // In each path, index 0 holds the distance map and index 1 the duration map, so
                // coordinates start at index 2; a path of five maps gives three points.
                if(j==0){
                    distance = point.get("distance");
                    continue;
                }else if(j==1){

                    duration = point.get("duration");
                    continue;
                }
                // A point map without "lat" or "lng" makes parseDouble throw on the UI thread,
                // since nothing here catches it.
                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));
                LatLng position = new LatLng(lat, lng);
                points.add(position);
            }
            lineOptions.addAll(points);
            // Both modes use width 10; only the colour differs, magenta for "walking" in any
            // letter case and blue for any other mode.
            if(directionMode.equalsIgnoreCase("walking"))
            {
                lineOptions.width(10);
                lineOptions.color(Color.MAGENTA);
            }
            else
            {
                lineOptions.width(10);
                lineOptions.color(Color.BLUE);
            }
            Log.d("mylog", "onPostExecute lineoptions decoded");

        }
        // Hand the last route's polyline to the callback
        if(lineOptions != null) {
            taskCallback.onTaskDone(lineOptions);
        }
        else {
            Log.d("mylog", "without Polylines drawn");
        }
    }
}
