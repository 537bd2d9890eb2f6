package com.lanralix.driverapp.ui.home.presenter;

import com.google.android.gms.maps.model.LatLng;
import com.lanralix.driverapp.utils.SchoolBusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a directions reply into one point list per route.
 */
public class DataParser {

    /**
     * Each route becomes the decoded points of all its legs' steps' polylines, in order, each
     * point a map with "lat" and "lng" as strings. A missing key throws, so the caller draws
     * nothing.
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes = jObject.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            List<HashMap<String, String>> path = new ArrayList<>();
            JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
            for (int j = 0; j < jLegs.length(); j++) {
                JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                for (int k = 0; k < jSteps.length(); k++) {
                    String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                    for (Object point : SchoolBusUtils.decodePoly(polyline)) {
                        LatLng latLng = (LatLng) point;
                        HashMap<String, String> hm = new HashMap<>();
                        hm.put("lat", Double.toString(latLng.latitude));
                        hm.put("lng", Double.toString(latLng.longitude));
                        path.add(hm);
                    }
                }
            }
            routes.add(path);
        }
        return routes;
    }
}
