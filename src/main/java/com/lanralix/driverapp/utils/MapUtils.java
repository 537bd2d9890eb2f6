/*
 * Map geometry helpers: a compass bearing between two points, a route polyline drawn onto a
 * GoogleMap from a directions JSON string that DataParser parses, and a great-circle distance in
 * meters from a coordinate to a Location.
 */
package com.lanralix.driverapp.utils;

import android.graphics.Color;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lanralix.driverapp.ui.home.presenter.DataParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MapUtils {


    /**
     * Uses the standard initial-bearing formula. Both points are converted to radians, atan2 is
     * taken of the east and north components, and the result is mapped from (-180, 180] to [0,
     * 360). For example, a point due east on the equator yields 90.
     */
    private static double bearingBetweenLocations(LatLng latLng1,LatLng latLng2) {

        double PI = 3.14159;
        double lat1 = latLng1.latitude * PI / 180;
        double long1 = latLng1.longitude * PI / 180;
        double lat2 = latLng2.latitude * PI / 180;
        double long2 = latLng2.longitude * PI / 180;

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        brng = (brng + 360) % 360;

        return brng;
    }


    /**
     * DataParser turns the JSON into routes, each a list of maps holding "lat" and "lng" strings.
     * lineOptions is rebuilt for every route, so only the last route's options are added to the
     * map.
     */
    public static void drawPath(GoogleMap googleMap ,String result) {
        PolylineOptions lineOptions = null;
        try {
            final JSONObject json = new JSONObject(result);
            final DataParser parser = new DataParser();
            final List<List<HashMap<String, String>>> routes = parser.parse(json);
            ArrayList<LatLng> points ;

            for (int i = 0; i < routes.size(); i++) {
                points = new ArrayList<>();
                lineOptions = new PolylineOptions();
                final List<HashMap<String, String>> path = routes.get(i);
                for (int j = 0; j < path.size(); j++) {
                    final HashMap<String, String> point = path.get(j);
                    final double lat = Double.parseDouble(point.get("lat"));
                    final double lng = Double.parseDouble(point.get("lng"));
                    final LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }


                lineOptions.addAll(points);
                lineOptions.width(15f);
                lineOptions.color(Color.rgb(141,29,29));
            }

            // lineOptions is still null when routes is empty, so nothing is drawn. Any parse error
            // jumps to the silent catch before addPolyline, which also draws nothing.
            if(lineOptions != null) {
                googleMap.addPolyline(lineOptions);
            }

        } catch (final Exception e) {
        }
    }



    /**
     * Applies the spherical law of cosines to the two points to get the central angle in radians,
     * then converts it to degrees and then to meters. Any exception returns 0.
     */
    public double distanceBetween(double lat1, double lon1, Location location) {
        double dist;
        try {
            double theta = lon1 - location.getLongitude();
            dist = Math.acos(Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(location.getLatitude())) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(location.getLatitude())) * Math.cos(deg2rad(theta)));
            dist = dist * 180.0 / Math.PI;
            // The arc in degrees times 60 gives nautical miles, times 1.1515 gives statute miles,
            // and a statute mile is 1609.344 m.
            dist = dist * 60 * 1.1515 * 1609.344; // Meters
        }catch (Exception e){
            return 0;
        }
        return dist;
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }


}
