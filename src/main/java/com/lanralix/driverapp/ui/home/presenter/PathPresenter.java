package com.lanralix.driverapp.ui.home.presenter;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.lanralix.driverapp.App;
import com.lanralix.driverapp.R;
import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.data.DTO.latLongs;
import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.model.source.network.Common;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.utils.SchoolBusUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

/**
 * Asks the directions service for a trip's path: from the bus (or the school when there is no
 * fix) through the students' homes, ending at the farthest one.
 */
public class PathPresenter extends ApiHelper {

    /**
     * The view gets the path, then onDismissLoader; on any failure only onDismissLoader.
     */
    public void getPath(TripView view, TripDTO trip, Location location) {
        Observable<latLongs> path = Observable
                .fromCallable(() -> Common.igoogleApis().getPath(getPathUrl(trip, location)).execute().body())
                .map(result -> mGson.fromJson(result, latLongs.class));
        subscribe(path, new Observer<latLongs>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(latLongs pathTrip) {
                view.onPathReturn(pathTrip);
                view.onDismissLoader();
            }

            @Override
            public void onError(Throwable e) {
                view.onDismissLoader();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Students are keyed by their distance from the origin, so the farthest is the last entry: it
     * becomes the destination and getWayPoints leaves it out of the waypoints.
     */
    private String getPathUrl(TripDTO trip, Location location) {
        double originLat;
        double originLng;
        if (location != null) {
            originLat = location.getLatitude();
            originLng = location.getLongitude();
        } else {
            LoginDTO loginDTO = SharedManager.newInstance().getObject("user_data", LoginDTO.class);
            originLat = loginDTO.getSchoolDTO().getLatitude();
            originLng = loginDTO.getSchoolDTO().getLongitude();
        }

        TreeMap<Double, LatLng> students = new TreeMap<>();
        for (StudentDTO student : trip.getStudents()) {
            double distance = SchoolBusUtils.distance(originLat, student.getLatitude(), originLng, student.getLongitude());
            students.put(distance, new LatLng(student.getLatitude(), student.getLongitude()));
        }
        LatLng destination = students.lastEntry().getValue();

        return "api/directions/json?origin=" + originLat + "," + originLng
                + "&destination=" + destination.latitude + "," + destination.longitude
                // "|" is not a legal URL character and OkHttp sends it as is, so it goes encoded.
                + "&waypoints=" + SchoolBusUtils.getWayPoints(students).replace("|", "%7C")
                + "&key=" + App.mContext.getString(R.string.google_maps_key);
    }
}
