/*
 * Checks helpers the screens depend on. The first is choosing between location fixes and handing
 * the next fix to a callback. The second turns failures into error codes for a MainView. The third
 * draws a route's polyline and builds the waypoint string for a route request. The fix helper
 * builds locations at one point that differ only in provider, accuracy and age, so the returned
 * provider alone shows which fix won. Singletons are reset before each test, so TLocationManager
 * starts with nothing stored.
 */
package com.lanralix.driverapp;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.lanralix.driverapp.model.source.network.Common;
import com.lanralix.driverapp.ui.base.view.MainView;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.MapUtils;
import com.lanralix.driverapp.utils.SchoolBusUtils;
import com.lanralix.driverapp.utils.TLocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the screens rest on: the best fix, error codes and the route.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() {
        Screens.servers(0);
    }

    /**
     * Makes a fix at 30,31 with the given accuracy in metres, timestamped ageMs before now.
     */
    private static Location fix(String provider, float accuracy, long ageMs) {
        Location l = new Location(provider);
        l.setLatitude(30);
        l.setLongitude(31);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis() - ageMs);
        return l;
    }

    @Test
    public void bestFixIsMuchNewerElseMoreAccurateAndCallbackGetsNext() {
        TLocationManager tlm = TLocationManager.getInstance();
        LocationManager lm = Screens.app().getSystemService(LocationManager.class);
        // Before any fix has been simulated there is nothing to return, and a null callback is
        // accepted.
        assertNull(tlm.getBestLocation(Screens.app(), null));

        // Within 2 min the more accurate (older) network fix wins.
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 50, 0));
        // The network fix is one minute older but 10 m against 50 m. A one-minute gap is within
        // two minutes, so accuracy decides.
        shadowOf(lm).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 10, 60_000));
        assertEquals(LocationManager.NETWORK_PROVIDER, tlm.getBestLocation(Screens.app(), null).getProvider());
        // Newer by more than 2 min wins over the more accurate, either way round.
        shadowOf(lm).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 10, 180_000));
        assertEquals(LocationManager.GPS_PROVIDER, tlm.getBestLocation(Screens.app(), null).getProvider());
        // The roles are now swapped: GPS is the old accurate fix and network the fresh 50 m one,
        // and the fresher network fix wins.
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 10, 180_000));
        shadowOf(lm).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 50, 0));
        assertEquals(LocationManager.NETWORK_PROVIDER, tlm.getBestLocation(Screens.app(), null).getProvider());

        // Listening starts before the callback is registered and before the next fix is simulated.
        tlm.start(Screens.app());
        List<Location> got = new ArrayList<>();
        tlm.getBestLocation(Screens.app(), got::add);
        Location next = fix(LocationManager.GPS_PROVIDER, 5, 0);
        next.setLatitude(30.01);
        shadowOf(lm).simulateLocation(next);
        // Runs the main looper so the delivered fix reaches the callback before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one call is expected, carrying the fix simulated after registration at latitude
        // 30.01, not one of the stored fixes at 30.
        assertEquals(1, got.size());
        assertEquals(30.01, got.get(0).getLatitude(), 1e-9);
        tlm.stop();
    }

    @Test
    public void errorsMapToCodes() {
        List<Integer> got = new ArrayList<>();
        // onError records the code and onTimeOut records -1, so the list shows which path each
        // failure took.
        MainView view = new MainView() {
            public void onDismissLoader() { }
            public void onFinished() { }
            public void onShowLoader() { }
            public void onError(int code) { got.add(code); }
            public void onTimeOut() { got.add(-1); }
        };
        // In order: a body with errors.Code 20 gives 20; errors null gives GENERAL_API_EXCEPTION;
        // a socket timeout calls onTimeOut; a plain IOException gives NONHTTP_EXCEPTION.
        SchoolBusUtils.showError(view, http("{\"errors\":{\"Code\":20}}"));
        SchoolBusUtils.showError(view, http("{\"errors\":null}"));
        SchoolBusUtils.showError(view, new SocketTimeoutException());
        SchoolBusUtils.showError(view, new java.io.IOException());
        assertEquals(Arrays.asList(20, Constants.GENERAL_API_EXCEPTION, -1, Constants.NONHTTP_EXCEPTION), got);
    }

    /**
     * Wraps a 400 response with a JSON body in Retrofit's HttpException, which is how a failed
     * typed call reports its error.
     */
    private static HttpException http(String body) {
        return new HttpException(Response.error(400,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void routeDrawsDecodedPointsAndWayPointsDropTheLast() {
        // The map object is created through reflection, so drawPath can be called and its
        // polylines read back without a map view.
        GoogleMap map = ReflectionHelpers.callConstructor(GoogleMap.class);
        // A ZERO_RESULTS answer with an empty routes array draws no polyline.
        MapUtils.drawPath(map, "{\"status\":\"ZERO_RESULTS\",\"routes\":[]}");
        assertTrue(map.getPolylines().isEmpty());
        // Two steps: their points join in order.
        MapUtils.drawPath(map, "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"steps\":["
                + "{\"polyline\":{\"points\":\"_p~iF~ps|U\"}},"
                + "{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC_mqNvxq`@\"}}]}]}]}");
        // Both steps give one polyline whose points are each step's points appended in order, so a
        // point shared at the boundary appears twice.
        assertEquals(1, map.getPolylines().size());
        assertEquals(Arrays.asList(new LatLng(38.5, -120.2), new LatLng(38.5, -120.2),
                new LatLng(40.7, -120.95), new LatLng(43.252, -126.453)), map.getPolylines().get(0).getPoints());

        TreeMap<Double, LatLng> students = new TreeMap<>();
        students.put(1.0, new LatLng(1, 2));
        // A single entry is itself the destination, so it gives no waypoints.
        assertEquals("", SchoolBusUtils.getWayPoints(students));
        // Nine entries, put in reverse: the eight nearest are kept in order, the farthest is the destination.
        students.clear();
        // Keys 9 down to 1 are put in reverse. The TreeMap sorts them, so the string lists keys 1
        // to 8 ascending, and key 9, the largest, is left out.
        for (int i = 9; i >= 1; i--) {
            students.put((double) i, new LatLng(i, 0.5));
        }
        assertEquals("1.0,0.5|2.0,0.5|3.0,0.5|4.0,0.5|5.0,0.5|6.0,0.5|7.0,0.5|8.0,0.5",
                SchoolBusUtils.getWayPoints(students));

        // The typed route call can be made, and distances come in metres (0.01° of latitude ≈ 1112 m).
        assertNotNull(Common.igoogleApis().getTripPath("30,31", "30.01,31", "", false, "key"));
        // The fix comes from the same helper, so it lies at 30,31. The tolerance of 2 accepts 1110
        // to 1114 m.
        assertEquals(1112, new MapUtils().distanceBetween(30.01, 31, fix(LocationManager.GPS_PROVIDER, 5, 0)), 2);
    }
}
