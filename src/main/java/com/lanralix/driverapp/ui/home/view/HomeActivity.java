/*
 * Runs the driver's home screen: a map with the bus, the school and the current trip's students,
 * plus panels for starting a trip. A Timer posts showTripScreens every 10 s, which matches the
 * clock's hour and minute against going and return windows from cached metadata and asks
 * TripPresenter for the current trip. Its callbacks then show the active trip and cancel the
 * timer, show a create-trip panel, or go back to polling through resetTripView. Per-student
 * attendance and notification flags live on tripDTO and in the "currenttrip" cache, so they
 * survive a restart. Location fixes redraw the bus marker, and an active trip runs
 * UpdateDriverLocationService.
 */
package com.lanralix.driverapp.ui.home.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.judemanutd.autostarter.AutoStartPermissionHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.lanralix.driverapp.R;
import com.lanralix.driverapp.model.data.DTO.DefaultModel;
import com.lanralix.driverapp.model.data.DTO.LocalTripCashDTO;
import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.MetaDataDTO;
import com.lanralix.driverapp.model.data.DTO.StudentAttendContainerDTO;
import com.lanralix.driverapp.model.data.DTO.StudentAttendances;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.data.DTO.StudentsInteraction;
import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.data.DTO.TripDurations;
import com.lanralix.driverapp.model.data.DTO.latLongs;
import com.lanralix.driverapp.model.data.generic.ListModel;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.service.UpdateDriverLocationService;
import com.lanralix.driverapp.ui.base.view.BaseActivity;
import com.lanralix.driverapp.ui.home.endReturnTrip.EndReturnTripFragment;
import com.lanralix.driverapp.ui.home.goingMultipleAttendance.GoingMultipleAttendanceFragment;
import com.lanralix.driverapp.ui.home.goingSingleAttendance.GoingSingleAttendanceFragment;
import com.lanralix.driverapp.ui.home.presenter.PathPresenter;
import com.lanralix.driverapp.ui.home.presenter.TripPresenter;
import com.lanralix.driverapp.ui.home.presenter.TripView;
import com.lanralix.driverapp.ui.home.tripMultibleNotification.TripMultipleNotificationFragment;
import com.lanralix.driverapp.ui.home.tripSingleNotifications.TripSingleNotificationsFragment;
import com.lanralix.driverapp.ui.language.view.LanguageActivity;
import com.lanralix.driverapp.ui.login.view.LoginActivity;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.CustomDialog;
import com.lanralix.driverapp.utils.MapUtils;
import com.lanralix.driverapp.utils.SchoolBusUtils;
import com.lanralix.driverapp.utils.TLocationManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends BaseActivity implements OnMapReadyCallback, LocationListener,
        NavigationView.OnNavigationItemSelectedListener, TripView,
        GoogleMap.OnMarkerClickListener, GoingSingleAttendanceFragment.onStatusChangedListener {

    /**
     * Request code shared by both requestPermissions calls in checkLocationPermission and matched
     * in onRequestPermissionsResult; results with any other code are ignored there.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Static so it outlives this instance: showEnableGps sets it before opening location settings,
     * and onResume then restarts the activity once and clears it.
     */
    public static boolean shouldRefresh = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.enp_trip)
    TextView enp_trip;
    @BindView(R.id.no_trips_parent)
    ConstraintLayout mNoTripParent;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.goingTvBusNum)
    TextView mGoingTvBusNum;
    @BindView(R.id.goingTvCount)
    TextView mGoingTvCount;
    @BindView(R.id.goingTvStartTime)
    TextView mGoingTvStartTime;
    @BindView(R.id.goingStartBTN)
    Button mGoingStartBTN;
    @BindView(R.id.createGoingParent)
    ConstraintLayout mCreateGoingParent;
    @BindView(R.id.createReturnBarent)
    ConstraintLayout mCreateReturnBarent;
    @BindView(R.id.returnTvBusNum)
    TextView mReturnTvBusNum;
    @BindView(R.id.returnTvCount)
    TextView mReturnTvCount;
    @BindView(R.id.returnTvStartTime)
    TextView mReturnStartTime;
    @BindView(R.id.goToAttendence)
    Button mGoToAttendence;
    @BindView(R.id.rcAttendance)
    RecyclerView rcAttendance;
    @BindView(R.id.saveAndStartTrip)
    Button saveAndStartTrip;
    @BindView(R.id.createReturnAttendance)
    LinearLayout createReturnAttendance;
    @BindView(R.id.createReturnMain)
    LinearLayout createReturnMain;
    @BindView(R.id.cancelCreateReturn)
    Button cancelCreateReturn;
    @BindView(R.id.confirmCreateReturn)
    Button confirmCreateReturn;
    @BindView(R.id.createReturnConfirm)
    LinearLayout createReturnConfirm;
    @BindView(R.id.createReturnResult)
    TextView createReturnResult;
    /**
     * Camera zoom reused whenever the map is recentered; the camera move listener copies the
     * driver's zoom here, so a redraw keeps it instead of snapping back to 8.
     */
    private float zommlevel = 8;
    private TripDTO tripDTO;
    private LocationManager mLocationManager;
    private GoogleMap mMap;
    private Marker markers;
    private Calendar goingFromTime;
    private Calendar goingToTime;
    private Calendar returnFromTime;
    private Calendar returnToTime;
    /**
     * True when the metadata could not be read or lacks any of the four window bounds;
     * showTripScreens then also hides the return-trip confirm panel.
     */
    private boolean timeNotFound = false;
    private Timer timer;
    private TimerTask task;
    /**
     * Set just before getCurrentTrip is called from the going window, so a NO_TRIPS error can be
     * answered with the create-going panel; onError and onTimeOut clear it.
     */
    private boolean readGoingTrip = false;
    private TripPresenter mTripPresenter = new TripPresenter(this);
    private LoginDTO loginDTO;
    /**
     * Same role as readGoingTrip for the return window; onError tests the going flag first.
     */
    private boolean readReturnTrip = false;
    private LinearLayoutManager mLayoutManager;
    /**
     * Students fetched for a new return trip; the adapter holds their attendance marks and
     * OnConfirmCreateReturn rereads them from it.
     */
    private List<StudentDTO> studentsForReturn;
    /**
     * Latest fix per provider, kept apart from lastLocation, which holds whichever provider
     * reported last.
     */
    private Location networkLocation;
    private Location gpslocation;

    private DrawerLayout drawer;
    private NavigationView navigationView;
    private CircleImageView userAvatr;
    private TextView userName;
    private TextView userPhone;
    private StudentsReturnAdapter adabter;
    private AlertDialog alertDialog;


    /**
     * Order matters: views are bound before anything touches them, and loginDTO is read before the
     * map callback, the timer or the drawer header use it. The timer's first tick fires at once on
     * its own thread but only posts showTripScreens to the main looper, so it runs after onCreate
     * returns. Location setup starts here only when permission is already held; otherwise it waits
     * for onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.home);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);


        loginDTO = SharedManager.newInstance().getObject("user_data", LoginDTO.class);
        initTimeIntervals();
        initTimersToBlockActions();
        checkLocationPermission();

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        userAvatr = navigationView.getHeaderView(0).findViewById(R.id.userAvatr);
        userName = navigationView.getHeaderView(0).findViewById(R.id.userName);
        userPhone = navigationView.getHeaderView(0).findViewById(R.id.userPhone);
        initUi();


        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);

        toggle.setHomeAsUpIndicator(R.drawable.ic_mainmenu_bar);
        // With the drawer indicator off, the toolbar shows the custom menu icon and its clicks go
        // to the navigation listener below, which opens the drawer from the start edge.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setToolbarNavigationClickListener(v -> drawer.openDrawer(GravityCompat.START));
        drawer.addDrawerListener(toggle);
        navigationView.setItemIconTintList(null);
        toggle.syncState();
        // Clears the title set earlier, so the toolbar ends up with no text.
        getSupportActionBar().setTitle("");
        navigationView.setNavigationItemSelectedListener(this);
        startAutostart();

    }

    /**
     * Asks for the auto-start permission only on the first launch: the flag is saved before the
     * request, so even a request that throws is not repeated, and its exception is dropped.
     */
    private void startAutostart() {
        boolean starterd = SharedManager.newInstance().getCashBoolean("STARTEDBEFORE");
        if(!starterd){
            SharedManager.newInstance().CashBoolean("STARTEDBEFORE",true);
            try {
                AutoStartPermissionHelper.getInstance().getAutoStartPermission(this);
            }catch (Exception e){}

        }

    }

    /**
     * Fills the drawer header from the stored login; the phone line is the key followed by the
     * number with no separator. If no user is stored, the exception leaves the header as it was.
     */
    private void initUi() {
        try {
            LoginDTO loginDTO = SharedManager.newInstance().getObject("user_data", LoginDTO.class);
            userName.setText(loginDTO.getName());
            userPhone.setText(loginDTO.getPhoneKey() + loginDTO.getPhone());
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        display(item.getItemId());
        return true;
    }

    /**
     * Handles drawer items: auto-start permission, the language screen or logout; other ids do
     * nothing. The transaction carries no fragment operations, and the drawer is closed after
     * every choice.
     */
    private void display(int id) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out);
        switch (id) {
            case R.id.nav_auto:
                try{
                    AutoStartPermissionHelper.getInstance().getAutoStartPermission(this);
                }catch (Exception e){}
                break;
            case R.id.nav_lang:
                Intent supportIntent = new Intent(this, LanguageActivity.class);
                startActivity(supportIntent);
                break;
            case R.id.nav_logout:
                logout();
                break;
            default:
                break;

        }
        transaction.commit();
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Fine location, coarse location and phone calls are requested together under one code. When
     * fine location is already granted, setup runs at once: initLocation checks providers and
     * seeds lastLocation, then start registers for updates.
     */
    public void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                //Prompt the user once explanation has been shown
                new AlertDialog.Builder(this).setTitle(getString(R.string.loc_permision))
                        .setMessage(getString(R.string.loc_perm_message))
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> ActivityCompat.requestPermissions(HomeActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_LOCATION)).create().show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        } else {
            initLocation();
            start();
        }
    }

    /**
     * Registers this activity with each enabled provider, at most every 1000 ms and only after 1 m
     * of movement, and seeds the per-provider fields with last-known fixes. Both providers call
     * onLocationChanged, so lastLocation follows whichever reported last. Without the permission
     * nothing happens, and provider errors are swallowed.
     */
    public void start() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (mLocationManager == null) {
                mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            }
            try {
                if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
                    gpslocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, this);
                    networkLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Configures the map once it exists and places the bus and school markers. Until this runs
     * mMap is null, so updateLocation skips drawing and drawMarkers and resetTripView fall into
     * their catch blocks.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.setTrafficEnabled(false);
        mMap.setIndoorEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.setOnMarkerClickListener(this);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            // Returning null keeps the default window frame and fills it from getInfoContents: a
            // bold centered black title over a gray snippet, which carry a student's name and
            // parent phone.
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                LinearLayout info = new LinearLayout(HomeActivity.this);
                info.setOrientation(LinearLayout.VERTICAL);

                TextView title = new TextView(HomeActivity.this);
                title.setTextColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTypeface(null, Typeface.BOLD);
                title.setText(marker.getTitle());


                TextView snippet = new TextView(HomeActivity.this);
                snippet.setTextColor(Color.GRAY);
                snippet.setText(marker.getSnippet());
                info.addView(title);
                info.addView(snippet);

                return info;
            }
        });
        mMap.setBuildingsEnabled(false);
        try {
            // Remembers the zoom after each camera move; only positive values are kept.
            mMap.setOnCameraMoveListener(() -> {
                        CameraPosition pos = mMap.getCameraPosition();
                        if (pos.zoom > 0) {
                            zommlevel = pos.zoom;
                        }
                    }
            );
        } catch (Exception e) {
        }


        // Centers on lastLocation when a fix exists, otherwise on a fixed fallback position.
        LatLng latLng;
        if (lastLocation != null)
            latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        else
            latLng = new LatLng(29.971163, 31.177190);
        // The bus marker is kept in markers so updateLocation can remove and redraw it; the school
        // marker is not kept because mMap.clear() removes it and each redraw adds it again.
        markers = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.busmap)));

        markers.setPosition(latLng);
        markers.setTitle(getString(R.string.driver));
        markers.setAnchor(0.5f, 0.5f);
        mMap.addMarker(new MarkerOptions()
                .position(new LatLng(loginDTO.getSchoolDTO().getLatitude(), loginDTO.getSchoolDTO().getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.school)));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zommlevel));
    }

    /**
     * Only student markers carry a tag, the student id set in drawMarkers; the bus and school
     * markers have none, so returning false lets the map run its default click handling. Students
     * within range of the clicked one are gathered: fewer than two opens the single dialog,
     * otherwise the group dialog. On a return trip the dialogs notify parents, on a going trip
     * they take attendance. Paths reaching the end, and any exception such as no active trip,
     * return false.
     */
    @Override
    public boolean onMarkerClick(Marker markerz) {
        try {
            if (markerz.getTag() == null || (long) markerz.getTag() <= 0)
                return false;
            for (StudentDTO student : tripDTO.getStudents()) {
                if (student.getId() == (long) markerz.getTag()) {

                    // isType true means a return trip; a lone student who is already notified gets
                    // a toast instead of a dialog.
                    if (tripDTO.isType()) { // return trip: notify parents

                        List<StudentDTO> nearestStudents = getNerest(student);
                        if (nearestStudents.size() < 2) {

                            if (student.isNotified()) {
                                SchoolBusUtils.makeToast(getString(R.string.already_notified), Constants.FANCYDEFAULT);
                            } else {
                                TripSingleNotificationsFragment.newInstance(student, this, tripDTO.getId()).show(getSupportFragmentManager(), "notifyingParent");
                                return true;
                            }
                        } else {
                            TripMultipleNotificationFragment.newInstance(nearestStudents, this, tripDTO.getId()).show(getSupportFragmentManager(), "notifyingParent");
                        }


                    } else { // going trip: take attendance
                        List<StudentDTO> nearestStudents = getNerest(student);
                        if (nearestStudents.size() < 2) {
                            GoingSingleAttendanceFragment.newInstance(student, this, tripDTO.getId()).show(getSupportFragmentManager(), "attendance");
                            return true;
                        } else {
                            GoingMultipleAttendanceFragment.newInstance(nearestStudents, this, tripDTO.getId()).show(getSupportFragmentManager(), "attendanceMulti");
                            return true;
                        }
                    }
                }

            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Linear scan over the trip's students for those isNear the given one; any exception yields an
     * empty list, which onMarkerClick treats like a single student.
     */
    private List<StudentDTO> getNerest(StudentDTO student) {
        try {
            List<StudentDTO> studentDTOS = new ArrayList<>();
            for (StudentDTO studentDTO : tripDTO.getStudents()) {
                if (isNear(studentDTO, student)) {
                    studentDTOS.add(studentDTO);
                }
            }
            return studentDTOS;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * distance returns statute miles, so distance * 1000 < 20 means closer than 0.02 miles, about
     * 32 m. Example: 0.015 miles gives 15 < 20 and counts as near; 0.025 gives 25 and does not.
     */
    private boolean isNear(StudentDTO student, StudentDTO student2) {
        try {

            double distance = distance(student.getLatitude(), student.getLongitude(), student2.getLatitude(), student2.getLongitude());
            if (distance * 1000 < 20) {
                return true;
            } else
                return false;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Great-circle distance by the spherical law of cosines: acos gives the central angle, which
     * is turned into degrees, then 60 nautical miles per degree and 1.1515 statute miles per
     * nautical mile. Example: 1 degree of latitude apart at the same longitude gives 1 × 60 ×
     * 1.1515 ≈ 69.09 miles.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {


        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return (dist);
    }

    /*  convert decimal degrees to radians		*/
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /*  convert radians to decimal degrees		*/
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so every call cancels the last one and builds a
     * new one. The first tick runs at once, then every 10 000 ms.
     */
    private void initTimersToBlockActions() {
        try {
            if (timer != null)
                timer.cancel();
            timer = new Timer();
            // The task runs on the Timer thread and only posts showTripScreens to the main looper,
            // where views may be touched.
            task = new TripScreenTimerTask(this);
            timer.schedule(task, 0L, 10000L); // 10 sec
        } catch (Exception e) {
        }
    }

    @Override
    public void onpathAdded(DefaultModel defaultModel) {
    }

    /**
     * Builds the going and return windows from cached metadata. Each type is parsed in its own
     * try, so a bad entry of one type leaves the other intact, and a later entry of the same type
     * overwrites an earlier one. The window checks use only the hour and minute of these
     * Calendars. Missing metadata or any missing bound sets timeNotFound.
     */
    private void initTimeIntervals() {
        try {
            MetaDataDTO metaDataDTO = SharedManager.newInstance().getObject("meta_data", MetaDataDTO.class);
            for (TripDurations tripDurations : metaDataDTO.getTripDurations()) {
                try {
                    if (tripDurations.getType() == Constants.TYPE_GOING) {
                        goingFromTime = Calendar.getInstance();
                        goingFromTime.setTime(SchoolBusUtils.getDateObject(tripDurations.getFromTime()));
                        goingToTime = Calendar.getInstance();
                        goingToTime.setTime(SchoolBusUtils.getDateObject(tripDurations.getToTime()));
                    }
                } catch (Exception e) {
                }
                try {
                    if (tripDurations.getType() == Constants.TYPE_RETURN) {
                        returnFromTime = Calendar.getInstance();
                        returnFromTime.setTime(SchoolBusUtils.getDateObject(tripDurations.getFromTime()));
                        returnToTime = Calendar.getInstance();
                        returnToTime.setTime(SchoolBusUtils.getDateObject(tripDurations.getToTime()));
                    }
                } catch (Exception e) {
                }
            }

            if (goingFromTime == null || goingToTime == null || returnToTime == null || returnFromTime == null)
                timeNotFound = true;
            else
                timeNotFound = false;
        } catch (Exception e) {
            timeNotFound = true;
        }
    }

    /**
     * Runs on every timer tick. The current time's date fields are reset, and the window checks
     * read only its hour and minute. Going is tested first, so overlapping windows resolve to
     * going. Inside a window the matching read flag is set before getCurrentTrip, whose answer
     * arrives in onCurrentTripResult or onError. Outside both windows, or when a null bound
     * throws, the no-trip panel and the next-trip message are shown.
     */
    final void showTripScreens() {
        Calendar currentTime = Calendar.getInstance();
        currentTime.set(Calendar.YEAR, 0);
        currentTime.set(Calendar.MONTH, 0);
        currentTime.set(Calendar.DAY_OF_YEAR, 0);

        try {
            // The test is inclusive at the start minute and exclusive at the end minute: for
            // 07:00–08:00, 07:00 is inside and 08:00 is not.
            if (moreThanOrEqual(currentTime, goingFromTime) && lessThanOrEqual(currentTime, goingToTime)) {
                mNoTripParent.setVisibility(View.GONE);
                readGoingTrip = true;
                enp_trip.setVisibility(View.GONE);
                mTripPresenter.getCurrentTrip();
            } else if (moreThanOrEqual(currentTime, returnFromTime) && lessThanOrEqual(currentTime, returnToTime)) {
                enp_trip.setVisibility(View.GONE);
                mNoTripParent.setVisibility(View.GONE);
                readReturnTrip = true;
                mTripPresenter.getCurrentTrip();
            } else {
                enp_trip.setVisibility(View.GONE);
                if (timeNotFound) {
                    mNoTripParent.setVisibility(View.VISIBLE);
                    createReturnConfirm.setVisibility(View.GONE);
                    setTripStartMessage(currentTime);
                } else {
                    mNoTripParent.setVisibility(View.VISIBLE);
                    setTripStartMessage(currentTime);
                }
            }
        } catch (Exception e) {
            enp_trip.setVisibility(View.GONE);
            mNoTripParent.setVisibility(View.VISIBLE);
            setTripStartMessage(currentTime);
        }
    }

    /**
     * Despite the name, the check is strict: true only when the hour is earlier, or the hour
     * matches and the minute is earlier, so an equal hour and minute give false. Seconds are
     * ignored.
     */
    private boolean lessThanOrEqual(Calendar currentTime, Calendar toTime) {
        if (currentTime.get(Calendar.HOUR_OF_DAY) < toTime.get(Calendar.HOUR_OF_DAY)) {
            return true;
        } else if (currentTime.get(Calendar.HOUR_OF_DAY) == toTime.get(Calendar.HOUR_OF_DAY)) {
            if (currentTime.get(Calendar.MINUTE) < toTime.get(Calendar.MINUTE)) {
                return true;
            } else {
                return false;
            }
        } else
            return false;
    }

    /**
     * True when the hour is later, or the hour matches and the minute is later or equal; the
     * compound test reduces to minute >=. Example: 07:30 against 07:30 gives true, 07:29 gives
     * false.
     */
    private boolean moreThanOrEqual(Calendar currentTime, Calendar toTime) {
        if (currentTime.get(Calendar.HOUR_OF_DAY) > toTime.get(Calendar.HOUR_OF_DAY)) {
            return true;
        } else if (currentTime.get(Calendar.HOUR_OF_DAY) == toTime.get(Calendar.HOUR_OF_DAY)) {
            if ((currentTime.get(Calendar.MINUTE) != toTime.get(Calendar.MINUTE) && currentTime.get(Calendar.MINUTE) > toTime.get(Calendar.MINUTE)) ||
                    currentTime.get(Calendar.MINUTE) == toTime.get(Calendar.MINUTE)) {
                return true;
            } else {
                return false;
            }
        } else
            return false;
    }

    /**
     * Picks the message by comparing full millisecond timestamps rather than hour and minute, so
     * the choice depends on currentTime's date fields as reset by showTripScreens and on whatever
     * dates getDateObject left in the window Calendars. A null bound throws and leaves the message
     * unchanged.
     */
    private void setTripStartMessage(Calendar currentTime) {
        try {
            if (currentTime.getTimeInMillis() <= returnToTime.getTimeInMillis() && currentTime.getTimeInMillis() >= goingFromTime.getTimeInMillis()) {
                mMessage.setText(getString(R.string.next_trip_toschool) + " " + SchoolBusUtils.getTime(goingToTime));
            } else
                mMessage.setText(getString(R.string.next_trip_tohome) + " " + SchoolBusUtils.getTime(returnFromTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the route from PathPresenter. Only a status of "ok", in any letter case, is used:
     * the route is stored on tripDTO as JSON, drawn, and sent with the trip id through addPath,
     * whose reply reaches onpathAdded. Because pathTrip is now set, a later initTripView draws it
     * instead of fetching it again.
     */
    @Override
    public void onPathReturn(latLongs pathTrip) {
        try {
            if (!pathTrip.toString().isEmpty() && pathTrip.getStatus().toLowerCase().contentEquals("ok")) {
                tripDTO.setPathTrip(new Gson().toJson(pathTrip));
                MapUtils.drawPath(mMap, tripDTO.getPathTrip());
                Map<String, Object> body = new HashMap<>();
                body.put("Id", tripDTO.getId());
                body.put("PathTrip", pathTrip);
                mTripPresenter.addPath(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null model is an active trip: its view is built and the polling timer stopped, so no
     * later tick can hide the trip view. A null model returns to polling through resetTripView.
     * Exceptions, for instance from a missing timer, end in a retry toast.
     */
    @Override
    public void onCurrentTripResult(ObjectModel<TripDTO> tripDTOObjectModel) {
        try {
            if (tripDTOObjectModel.getModel() != null) {
                tripDTO = tripDTOObjectModel.getModel();
                initTripView();
                mCreateGoingParent.setVisibility(View.GONE);
                mCreateReturnBarent.setVisibility(View.GONE);
                timer.cancel();
            } else {
                resetTripView();
            }
        } catch (Exception e) {
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
        }
    }

    /**
     * Shared by going and return trip ends: hides the end button and restarts polling.
     */
    @Override
    public void onTripEnded(ObjectModel<TripDTO> tripDTOObjectModel) {
        enp_trip.setVisibility(View.GONE);
        resetTripView();
    }

    /**
     * Reply to creatGoingTrip from the create-going panel; handled like onCurrentTripResult.
     */
    @Override
    public void onGoingTripCreateResult(ObjectModel<TripDTO> tripDTOObjectModel) {
        try {
            if (tripDTOObjectModel.getModel() != null) {
                tripDTO = tripDTOObjectModel.getModel();
                initTripView();
                timer.cancel();
                mCreateGoingParent.setVisibility(View.GONE);
            } else {
                resetTripView();
            }
        } catch (Exception e) {
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
        }
    }

    /**
     * Reply to getStudents from the create-return panel. A null or empty list stops with a toast;
     * otherwise the panel switches from its summary to the attendance list, where the driver marks
     * each student before saveAndStartTrip.
     */
    @Override
    public void onStudentsResult(ListModel<StudentDTO> studentDTOListModel) {
        try {
            if (studentDTOListModel.getModel() == null)
                SchoolBusUtils.makeToast(getString(R.string.try_again_later), FancyToast.ERROR);
            else if (studentDTOListModel.getModel().size() == 0) {
                SchoolBusUtils.makeToast(getString(R.string.no_students_founded), FancyToast.ERROR);
            } else {
                createReturnMain.setVisibility(View.GONE);
                createReturnAttendance.setVisibility(View.VISIBLE);
                createReturnResult.setVisibility(View.GONE);
                createReturnConfirm.setVisibility(View.GONE);
                studentsForReturn = studentDTOListModel.getModel();
                mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rcAttendance.setLayoutManager(mLayoutManager);
                //init adapter
                adabter = new StudentsReturnAdapter(this, studentsForReturn);
                rcAttendance.setAdapter(adabter);
            }
        } catch (Exception e) {
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), FancyToast.ERROR);
        }


    }

    /**
     * The poll, the location updates and the calls in flight end with this screen.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        if (mLocationManager != null)
            mLocationManager.removeUpdates(this);
        mTripPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * On return from location settings the activity restarts itself with its own intent, so
     * onCreate reruns permission and location setup; clearing the static flag first keeps the new
     * instance from restarting again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefresh) {
            shouldRefresh = false;
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    /**
     * Reply to creatReturnTrip. On success the trip view is built, polling stops and a result
     * message shows for 3000 ms; after that the return panel is hidden and put back in its
     * starting state for next time.
     */
    @Override
    public void onReturnTripCreateResult(ObjectModel<TripDTO> tripDTOObjectModel) {
        try {
            if (tripDTOObjectModel.getModel() != null) {
                tripDTO = tripDTOObjectModel.getModel();
                initTripView();
                timer.cancel();
                createReturnConfirm.setVisibility(View.GONE);
                createReturnResult.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    mCreateReturnBarent.setVisibility(View.GONE);
                    createReturnMain.setVisibility(View.VISIBLE);
                    createReturnAttendance.setVisibility(View.INVISIBLE);
                    createReturnResult.setVisibility(View.GONE);
                    createReturnConfirm.setVisibility(View.GONE);
                }, 3000);
            } else {
                resetTripView();
            }
        } catch (Exception e) {
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
        }
    }

    /**
     * Returns to the idle state: rereads the windows, restarts the 10 s poll, stops the location
     * service, clears the map, then redraws the bus at lastLocation and the school. Each part has
     * its own try, so a null map or no fix yet skips only that part; with no fix neither marker is
     * drawn.
     */
    private void resetTripView() {
        try {
            initTimeIntervals();
            initTimersToBlockActions();
            closeAlarm();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LatLng controlLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            markers = mMap.addMarker(new MarkerOptions()
                    .position(controlLatLng));
            markers.setPosition(controlLatLng);
            markers.setAnchor(0.5f, 0.5f);
            markers.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.busmap));
            markers.setTitle(getString(R.string.driver));
            mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(loginDTO.getSchoolDTO().getLatitude(), loginDTO.getSchoolDTO().getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.school)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A going trip ends after a confirm dialog through endTrip, answered in onTripEnded; a return
     * trip ends through EndReturnTripFragment, which is given this activity.
     */
    @OnClick(R.id.enp_trip)
    public void OnEndTrip(View view) {
        if (!tripDTO.isType()) { // is not return
            new CustomDialog(HomeActivity.this, CustomDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.end_trip))
                    .setContentText(getString(R.string.confirm_endTrip))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmText(getString(R.string.ok_))
                    .showCancelButton(true)
                    .setCancelClickListener(dialog -> dialog.dismissWithAnimation())
                    .setConfirmClickListener(dialog -> {
                        mTripPresenter.endTrip();
                        dialog.dismissWithAnimation();
                    }).show();
        } else {
            EndReturnTripFragment.newInstance(HomeActivity.this).show(getSupportFragmentManager(), "return_trip");
        }
    }

    /**
     * Shows an active trip. The "currenttrip" cache is rebuilt when it is missing or belongs to
     * another trip id; for the same trip its saved flags are copied onto tripDTO's students. Then
     * the location service starts, markers are drawn, and the route is drawn from pathTrip or,
     * when that is null or empty, fetched behind a loader, with the result coming back in
     * onPathReturn.
     */
    private void initTripView() {
        try {
            enp_trip.setVisibility(View.VISIBLE);
            onDismissLoader();


            try {
                LocalTripCashDTO localTripCashDTO = SharedManager.newInstance().getObject("currenttrip", LocalTripCashDTO.class);
                if (localTripCashDTO == null) {
                    cashTripObject();
                } else if (localTripCashDTO.getTripId() != tripDTO.getId()) {
                    cashTripObject();
                } else if (localTripCashDTO.getTripId() == tripDTO.getId()) {
                    // Cached entries are matched by index first and by id when the order differs.
                    // Example: cache [A, B] against students [B, A]: at i = 0 entry A misses
                    // student B, so the inner search finds A at j = 1.
                    for (int i = 0; i < localTripCashDTO.getStudentsInteraction().size(); i++) {
                        StudentsInteraction interaction = localTripCashDTO.getStudentsInteraction().get(i);
                        if (tripDTO.getStudents().get(i).getId() != interaction.getId()) {
                            for (int j = 0; j < tripDTO.getStudents().size(); j++) {
                                if (tripDTO.getStudents().get(j).getId() == interaction.getId()) {
                                    tripDTO.getStudents().get(j).setAttending(interaction.isAttending());
                                    tripDTO.getStudents().get(j).setAttendanceTaken(interaction.isAttendanceTaken());
                                    tripDTO.getStudents().get(j).setNotified(interaction.isNotificationSent());
                                    break;
                                }
                            }
                        } else {
                            tripDTO.getStudents().get(i).setAttending(interaction.isAttending());
                            tripDTO.getStudents().get(i).setAttendanceTaken(interaction.isAttendanceTaken());
                            tripDTO.getStudents().get(i).setNotified(interaction.isNotificationSent());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            openAlarm();
            drawMarkers();

            if (tripDTO.getPathTrip() == null) {
                SchoolBusUtils.ShowLoader(this, getString(R.string.loading));
                new PathPresenter().getPath(HomeActivity.this, tripDTO, lastLocation);
            } else if (tripDTO.getPathTrip().isEmpty()) {
                SchoolBusUtils.ShowLoader(this, getString(R.string.loading));
                new PathPresenter().getPath(this, tripDTO, lastLocation);
            } else {
                MapUtils.drawPath(mMap, tripDTO.getPathTrip());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a fresh cache for tripDTO, one entry per student with its id and attending flag and
     * the notification marked unsent, replacing any previous "currenttrip". Failures are ignored
     * and leave the old cache.
     */
    private void cashTripObject() {
        try {
            LocalTripCashDTO localTripCashDTO = new LocalTripCashDTO();
            localTripCashDTO.setTripId(tripDTO.getId());
            localTripCashDTO.setTripType(tripDTO.isType());
            localTripCashDTO.setStudentsInteraction(new ArrayList<>());

            for (int i = 0; i < tripDTO.getStudents().size(); i++) {
                StudentsInteraction interaction = new StudentsInteraction();
                interaction.setId(tripDTO.getStudents().get(i).getId());
                interaction.setAttending(tripDTO.getStudents().get(i).isAttending());
                interaction.setNotificationSent(false);
                localTripCashDTO.getStudentsInteraction().add(interaction);
            }
            SharedManager.newInstance().saveObject(localTripCashDTO, "currenttrip");

        } catch (Exception e) {
        }
    }

    @Override
    public void onFinished() {
        onDismissLoader();
    }

    @Override
    public void onDismissLoader() {
        SchoolBusUtils.HideLoader();
    }

    @Override
    public void onShowLoader() {
        SchoolBusUtils.ShowLoader(this, getString(R.string.please_wait));
    }

    /**
     * Branch order matters. NOT_IN_DURATION resets the return panel and polling. NO_TRIPS opens
     * the create panel for whichever read flag is set, going first, clearing that flag and
     * stopping the location service; with neither flag the timer is cancelled and resetTripView
     * starts a new one. HaveTRIP reruns the window check at once instead of waiting for the next
     * tick. Other codes show a retry toast.
     */
    @Override
    public void onError(int error) {
        SchoolBusUtils.HideLoader();
        if (error == Constants.NOT_IN_DURATION) {
            createReturnMain.setVisibility(View.VISIBLE);
            createReturnConfirm.setVisibility(View.GONE);
            createReturnAttendance.setVisibility(View.GONE);
            resetTripView();
            SchoolBusUtils.makeToast(getString(R.string.no_available_trips), Constants.FANCYERROR);
        } else if (error == Constants.NO_TRIPS && readGoingTrip) { // no current trip for me
            readGoingTrip = false;
            showCreatGoingTrip();
            closeAlarm();

        } else if (error == Constants.NO_TRIPS && readReturnTrip) { // no current trip for me
            readReturnTrip = false;
            showCreatReturnTrip();
            closeAlarm();
        } else if (error == Constants.NO_TRIPS) {
            enp_trip.setVisibility(View.GONE);
            timer.cancel();
            resetTripView();
        } else if (error == Constants.HaveTRIP) {
            showTripScreens();
        } else
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
    }

    /**
     * Stops polling so the next tick cannot hide this panel; its button calls getStudents, whose
     * reply is onStudentsResult.
     */
    private void showCreatReturnTrip() {
        try {
            timer.cancel();
            mGoToAttendence.setOnClickListener(v -> mTripPresenter.getStudents());
            mCreateReturnBarent.setVisibility(View.VISIBLE);
            enp_trip.setVisibility(View.GONE);
            mCreateGoingParent.setVisibility(View.GONE);
            mNoTripParent.setVisibility(View.GONE);
            mReturnTvBusNum.setText(loginDTO.getBusDTO().getPlateNumber());
            // Appending "" hands setText a string; an int passed alone would pick the resource-id
            // overload.
            mReturnTvCount.setText(loginDTO.getBusDTO().getPassengerCount() + "");
            mReturnStartTime.setText(SchoolBusUtils.getTime(returnFromTime));
            mReturnTvBusNum.setText(loginDTO.getBusDTO().getPlateNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Going counterpart of showCreatReturnTrip; the button calls creatGoingTrip, answered in
     * onGoingTripCreateResult.
     */
    private void showCreatGoingTrip() {
        try {
            timer.cancel();
            mGoingStartBTN.setOnClickListener(v -> mTripPresenter.creatGoingTrip());
            mCreateGoingParent.setVisibility(View.VISIBLE);
            enp_trip.setVisibility(View.GONE);
            mCreateReturnBarent.setVisibility(View.GONE);
            mNoTripParent.setVisibility(View.GONE);
            mGoingTvBusNum.setText(loginDTO.getBusDTO().getPlateNumber());
            mGoingTvCount.setText(loginDTO.getBusDTO().getPassengerCount() + "");
            mGoingTvStartTime.setText(SchoolBusUtils.getTime(goingFromTime));
            mGoingTvBusNum.setText(loginDTO.getBusDTO().getPlateNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both read flags so a late NO_TRIPS does not open a create panel; the timer is left
     * running, so the next tick queries again.
     */
    @Override
    public void onTimeOut() {
        SchoolBusUtils.HideLoader();
        if (readGoingTrip)
            readGoingTrip = false;
        if (readReturnTrip)
            readReturnTrip = false;
    }

    /**
     * Most recent fix from either provider or from TLocationManager; null until the first one, and
     * read wherever the bus marker or route origin is placed.
     */
    Location lastLocation;

    /**
     * Stores the fix under its provider, makes it the current one and redraws the bus marker.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
            gpslocation = location;
        } else
            networkLocation = location;

        lastLocation = location;
        updateLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // grantResults[0] is fine location because it comes first in the requested array. A
            // refusal asks again only while the system still offers the request: after "never ask
            // again" it refuses at once, and asking would loop.
            case MY_PERMISSIONS_REQUEST_LOCATION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        initLocation();
                        start();
                    }
                    return;
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
                        checkLocationPermission();
                    return;
                }
        }
    }

    /**
     * Starts TLocationManager and removes the GPS_SHOWN cache key, then checks providers. GPS is
     * required: with it off the enable-GPS dialog shows even when the network provider is on. With
     * GPS on, lastLocation is seeded from getBestLocation, whose callback later replaces it and
     * redraws the bus. Any exception also shows the dialog.
     */
    private void initLocation() {
        TLocationManager.getInstance().start(this);
        SharedManager.newInstance().removeCashed(SharedManager.GPS_SHOWN);
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);

        boolean isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        boolean isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!isGPSEnabled && !isNetworkEnabled) {
            try {
                showEnableGps();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showEnableGps();
                } else {
                    // The returned fix may be used at once; the callback replaces it with later
                    // ones.
                    lastLocation = TLocationManager.getInstance().getBestLocation(this, location -> {
                        lastLocation = location;
                        updateLocation();
                    });
                }
            } catch (Exception e) {
                try {
                    showEnableGps();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * The flag is set before the settings screen opens, so onResume restarts the activity when the
     * driver comes back.
     */
    private void showEnableGps() {
        new CustomDialog(this, CustomDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.enable_gps))
                .setContentText(getString(R.string.enable_gps))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok_))
                .showCancelButton(true)
                .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss())
                .setConfirmClickListener(sweetAlertDialog -> {
                    shouldRefresh = true;
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    sweetAlertDialog.dismiss();
                }).show();
    }

    /**
     * Replaces the bus marker rather than moving it: the old one is removed, with a missing one
     * ignored, and a new one added at lastLocation. Nothing is drawn before the map is ready.
     */
    private void updateLocation() {
        try {
            if (mMap != null) {
                try {
                    markers.remove();
                } catch (Exception e) {
                }
                LatLng controlLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                markers = mMap.addMarker(new MarkerOptions()
                        .position(controlLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.busmap)));
                markers.setAnchor(0.5f, 0.5f);
                markers.setTitle("driver");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any running instance first so the service starts fresh, and sets canStart before
     * starting it; from Android O it is started as a foreground service.
     */
    public void openAlarm() {
        Intent setLocationServiceAlarm = new Intent(this, UpdateDriverLocationService.class);
        closeAlarm();
        UpdateDriverLocationService.canStart = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(setLocationServiceAlarm);
        } else {
            startService(setLocationServiceAlarm);
        }

    }

    /**
     * Clears the map, then adds one marker per student tagged with its id for onMarkerClick, the
     * bus at lastLocation with the camera centered there at the remembered zoom, and the school.
     * Clearing also removes any drawn route, which is why initTripView draws the route after this.
     * With no fix even after asking TLocationManager, the exception stops before the bus and
     * school markers.
     */
    private void drawMarkers() {
        try {
            mMap.clear();
            for (StudentDTO students : tripDTO.getStudents()) {
                LatLng studentLatLng = new LatLng(students.getLatitude(), students.getLongitude());
                mMap.addMarker(new MarkerOptions()
                        .position(studentLatLng)
                        .title(students.getName())
                        .snippet(getString(R.string.parent_phone) + " :" + students.getParentPhone1())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.student))).setTag(students.getId());
            }

            if (lastLocation == null)
                lastLocation = TLocationManager.getInstance().getBestLocation(this, location -> {
                });
            LatLng controlLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            markers = mMap.addMarker(new MarkerOptions()
                    .position(controlLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.busmap)));
            markers.setTitle("driver");
            markers.setAnchor(0.5f, 0.5f);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(controlLatLng, zommlevel));
            mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(loginDTO.getSchoolDTO().getLatitude(), loginDTO.getSchoolDTO().getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.school)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears canStart before stopping the service; errors from stopService are ignored.
     */
    private void closeAlarm() {
        UpdateDriverLocationService.canStart = false;
        try {
            Intent setLocationServiceAlarm = new Intent(this, UpdateDriverLocationService.class);
            stopService(setLocationServiceAlarm);
        } catch (Exception e) {
        }
    }

    /**
     * Single-attendance callback: marks the student notified, attending as given and attendance
     * taken, in both the cache and tripDTO, then saves the cache so initTripView can restore these
     * flags after a restart. Matching is by id, so every entry with that id is updated.
     */
    @Override
    public void onStatusChanged(long studentId, boolean isAttend, String ssn) {
        LocalTripCashDTO localTripCashDTO = SharedManager.newInstance().getObject("currenttrip", LocalTripCashDTO.class);
        for (int i = 0; i < localTripCashDTO.getStudentsInteraction().size(); i++) {
            if (localTripCashDTO.getStudentsInteraction().get(i).getId() == studentId) {
                localTripCashDTO.getStudentsInteraction().get(i).setNotificationSent(true);
                localTripCashDTO.getStudentsInteraction().get(i).setAttending(isAttend);
                localTripCashDTO.getStudentsInteraction().get(i).setAttendanceTaken(true);
            }
        }

        for (int i = 0; i < tripDTO.getStudents().size(); i++) {
            if (tripDTO.getStudents().get(i).getId() == studentId) {
                tripDTO.getStudents().get(i).setNotified(true);
                tripDTO.getStudents().get(i).setAttending(isAttend);
                tripDTO.getStudents().get(i).setAttendanceTaken(true);
            }
        }

        SharedManager.newInstance().saveObject(localTripCashDTO, "currenttrip");


    }

    /**
     * Return-trip notify callback: only the notified flag changes, in the cache and tripDTO alike;
     * failures such as a missing cache are ignored.
     */
    @Override
    public void onNotifyParentClicked(long studentId, String ssn) {
        try {
            LocalTripCashDTO localTripCashDTO = SharedManager.newInstance().getObject("currenttrip", LocalTripCashDTO.class);
            for (int i = 0; i < localTripCashDTO.getStudentsInteraction().size(); i++) {
                if (localTripCashDTO.getStudentsInteraction().get(i).getId() == studentId) {
                    localTripCashDTO.getStudentsInteraction().get(i).setNotificationSent(true);
                }
            }

            for (int i = 0; i < tripDTO.getStudents().size(); i++) {
                if (tripDTO.getStudents().get(i).getId() == studentId) {
                    tripDTO.getStudents().get(i).setNotified(true);
                }
            }

            SharedManager.newInstance().saveObject(localTripCashDTO, "currenttrip");
        } catch (Exception e) {
        }
    }

    /**
     * Waits 4000 ms, then runs the same end handling as a going trip.
     */
    @Override
    public void onReturnTripEnded(ObjectModel<TripDTO> ret) {
        new Handler().postDelayed(() -> onTripEnded(ret), 4000);
    }

    /**
     * Every listed student must have attendance taken before the confirm panel shows; an empty
     * list passes.
     */
    @OnClick(R.id.saveAndStartTrip)
    public void onSaveAttendanceClicked(View view) {
        boolean isAllChecked = true;
        for (StudentDTO studentDTO : adabter.getStudents()) {
            if (!studentDTO.isAttendanceTaken()) {
                isAllChecked = false;
                break;
            }
        }
        if (isAllChecked) {
            createReturnMain.setVisibility(View.GONE);
            createReturnAttendance.setVisibility(View.INVISIBLE);
            createReturnResult.setVisibility(View.GONE);
            createReturnConfirm.setVisibility(View.VISIBLE);
        } else
            SchoolBusUtils.makeToast(getString(R.string.take_attendance_first), Constants.FANCYDEFAULT);
    }

    /**
     * Back to the return panel's summary; the adapter and its marks are left as they are.
     */
    @OnClick(R.id.cancelCreateReturn)
    public void OnCancelReturnTrip(View view) {
        createReturnMain.setVisibility(View.VISIBLE);
        createReturnAttendance.setVisibility(View.INVISIBLE);
        createReturnResult.setVisibility(View.GONE);
        createReturnConfirm.setVisibility(View.GONE);
    }


    /**
     * Sends one id and attendance status per student from the adapter to creatReturnTrip, whose
     * reply arrives in onReturnTripCreateResult. Errors, such as no list loaded yet, are ignored.
     */
    @OnClick(R.id.confirmCreateReturn)
    public void OnConfirmCreateReturn(View view) {
        try {
            studentsForReturn = adabter.getStudents();
            StudentAttendContainerDTO studentAttendContainerDTO = new StudentAttendContainerDTO();
            studentAttendContainerDTO.setStudentAttendances(new ArrayList<>());
            for (StudentDTO studentDTO : studentsForReturn) {
                StudentAttendances studentAttendances = new StudentAttendances();
                studentAttendances.setId(studentDTO.getId());
                studentAttendances.setStatus(studentDTO.getAttendanceStatusId());
                studentAttendContainerDTO.getStudentAttendances().add(studentAttendances);
            }

            mTripPresenter.creatReturnTrip(studentAttendContainerDTO);
        } catch (Exception e) {
        }
    }

    private boolean loggingout;

    /**
     * Confirm action of the logout dialog; the reply to signOut arrives in onSignOut.
     */
    CustomDialog.OnSweetClickListener postivEvent = dialog -> {
        mTripPresenter.signOut();
        dialog.dismissWithAnimation();
    };

    CustomDialog.OnSweetClickListener negativEvent = dialog -> {
        dialog.dismissWithAnimation();
    };

    public void logout() {
        new CustomDialog(this, CustomDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.logout))
                .setContentText(getString(R.string.logout_message))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok_))
                .showCancelButton(true)
                .setCancelClickListener(negativEvent)
                .setConfirmClickListener(postivEvent).show();
        loggingout = true;
    }

    /**
     * After 800 ms, hides the loader, opens the login screen with CLEAR_TOP and NEW_TASK, and
     * finishes this activity.
     */
    @Override
    public void onSignOut(ObjectModel<Boolean> booleanObjectModel) {
        new Handler().postDelayed(() -> {
            onDismissLoader();
            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();

        }, 800);
    }


}
