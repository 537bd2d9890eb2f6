/*
 * Static helpers used across screens: mapping Retrofit failures to MainView callbacks, one shared
 * progress loader, toasts, date and time formatting, map distance and polyline decoding, building
 * a pipe-separated waypoint string, a yes/no dialog, running-service checks and applying the saved
 * language. Shared static state includes the loader in kProgressHUD and the date formatters that
 * every call reuses. Many helpers swallow exceptions and fall back to doing nothing or returning 0
 * or an empty string.
 */
package com.lanralix.driverapp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.lanralix.driverapp.App;
import com.lanralix.driverapp.R;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.ui.base.view.MainView;

import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.HttpException;

public class SchoolBusUtils {

    /**
     * One loader is shared app-wide. InitLoader and ShowLoader replace it, and HideLoader
     * dismisses it but keeps the reference.
     */
    private static KProgressHUD kProgressHUD;
    /**
     * Reassigned on each getDate call before use.
     */
    private static SimpleDateFormat FORMATER;

    /**
     * For an HTTP error, the error body is read as JSON and errors.Code is forwarded, falling back
     * to GENERAL_API_EXCEPTION if the field is missing. Timeouts go to onTimeOut. Any other
     * throwable fails the cast in the last branch and ends in the outer catch, so the view gets
     * NONHTTP_EXCEPTION, as it also does when the body is not JSON.
     */
    public static void showError(MainView mainView, Throwable t) {
        try {
            if (t instanceof HttpException) {

                HttpException httpEx = (HttpException) t;
                final JSONObject jObjError = new JSONObject(httpEx.response().errorBody().string());
                int code;
                try {
                    code = jObjError.getJSONObject("errors").getInt("Code");
                } catch (Exception e) {
                    code = Constants.GENERAL_API_EXCEPTION;
                }
                mainView.onError(code);
            } else if (t instanceof SocketTimeoutException) {
                mainView.onTimeOut();
            } else {
                mainView.onError(((HttpException) t).code());
            }
        } catch (Exception e) {
            mainView.onError(Constants.NONHTTP_EXCEPTION);
        }
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) App.mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no connection.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Creates a styled loader without showing it. Calling this first makes the next ShowLoader
     * take its rebuild branch, which is the one that sets the message.
     */
    public static void InitLoader(Context mContext) {
        try {
            kProgressHUD = new KProgressHUD(mContext);
            kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);

        } catch (Exception e) {
        }

    }

    public static void makeToast(String Message, int type) {
        try {
            FancyToast.makeText(App.mContext, Message, FancyToast.LENGTH_SHORT, type, false).show();
        } catch (Exception e) {
        }
    }

    public static void ShowLoader(Context mContext, String loaderMessage) {

        try {
            // With no existing loader, a default one is created and shown without loaderMessage.
            // Style and message are applied only when a previous loader exists and is replaced.
            if (kProgressHUD == null) {
                kProgressHUD = new KProgressHUD(mContext);
            } else {
                kProgressHUD.dismiss();
                kProgressHUD = null;

                loaderMessage = "\n" + loaderMessage;

                kProgressHUD = new KProgressHUD(mContext);
                kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setDetailsLabel(loaderMessage)
                        .setCancellable(false)
                        .setAnimationSpeed(3)
                        .setDimAmount(0.5f)
                        .setSize(App.dialogwidth,App.dialogHiegt);
            }
            kProgressHUD.show();
        } catch (Exception e) {
        }
    }


    public static void HideLoader() {
        try {
            // Throws if no loader was ever created; the catch turns that into a no-op.
            kProgressHUD.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Order matters: index 0 is the Arabic label and index 1 is English, the same labels
     * InitCurrentLanguage compares against.
     */
    public static ArrayList<String> getLanguages() {
        ArrayList<String> languageList = new ArrayList<>();
        languageList.add(0, Constants.ARABIC);
        languageList.add(1, Constants.ENGLISH);
        return languageList;
    }

    /**
     * Returns a listener that writes the picked date into the EditText as dd-MM-yyyy. monthOfYear
     * is zero-based like Calendar.MONTH, so it is set without adjustment. The Calendar is captured
     * once, so its time-of-day fields keep the moment this method ran.
     */
    public static DatePickerDialog.OnDateSetListener getStartDatePicker(EditText mTview, Context appContext) {
        final Calendar myCalendar = Calendar.getInstance();
        return new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mTview.setText(getDate(myCalendar.getTime()));
            }
        };
    }

    /**
     * Always produces dd-MM-yyyy with English digits, whatever the device locale.
     */
    public static String getDate(Date time) {
        FORMATER = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        return FORMATER.format(time);
    }

    /**
     * Arguments are ordered lat1, lat2, lon1, lon2 rather than as point pairs. Location.distanceTo
     * returns meters as a float, which is widened here; an exception yields 0.
     */
    public static double distance(double lat1, double lat2, double lon1,
                                  double lon2) {
        float distanceInMeters = 0;
        try {
            Location lStart = new Location("");
            lStart.setLatitude(lat1);
            lStart.setLongitude(lon1);

            Location lEnd = new Location("");
            lEnd.setLatitude(lat2);
            lEnd.setLongitude(lon2);
            distanceInMeters = lStart.distanceTo(lEnd);
        } catch (Exception ex) {
            return 0;
        }

        return distanceInMeters;
    }

    /**
     * Sorts entries by ascending value and copies them into a LinkedHashMap so iteration follows
     * that order. Collections.sort is stable, so equal values keep their original relative order.
     * A null value throws.
     */
    private static Map<Long, Double> sortByValue(final Map<Long, Double> map) {
        final List<Map.Entry<Long, Double>> list = new LinkedList<>(map.entrySet());
        Collections.sort(list, (lhs, rhs) -> (lhs.getValue()).compareTo(rhs.getValue()));

        final Map<Long, Double> result = new LinkedHashMap<>();
        for (Map.Entry<Long, Double> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /**
     * Any value outside 0 to 2 throws IndexOutOfBoundsException; there is no fallback name.
     */
    public static String getTripTypeName(int TripType) {
        return Constants.TripTyps.get(TripType);
    }

    /**
     * Inflates signout_dialog, sets its title text to Message and shows it as non-cancelable, so
     * back and outside taps do not close it. No only dismisses; Yes runs onClickListener first and
     * then dismisses. The returned dialog is already showing.
     */
    public static AlertDialog YesNoDialog(Activity activity,String Message,View.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.signout_dialog, null);
        alertDialogBuilder.setView(convertView);
        alertDialogBuilder.setCancelable(false);
        TextView dialogMessageTv =  convertView.findViewById(R.id.dialog_title);
        Button noTv =  convertView.findViewById(R.id.dialog_no_tv);
        Button yesTv =  convertView.findViewById(R.id.dialog_yes_tv);
        dialogMessageTv.setText(Message);
        final AlertDialog alert = alertDialogBuilder.create();
        alert.show();


        // The transparent window background leaves only the inflated layout drawn.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noTv.setOnClickListener(view -> { alert.dismiss(); });
        yesTv.setOnClickListener(view -> {
            onClickListener.onClick(view);
            alert.dismiss();
        });
        return  alert;
    }

    /**
     * Matches fully qualified class names against the ActivityManager's running-service list, and
     * Integer.MAX_VALUE puts no cap on the list size. The Context overload below does the same;
     * passing an Activity selects this overload.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Decodes the encoded polyline format. Each character minus 63 is a chunk whose low 5 bits are
     * data, and bit 32 means more chunks follow. The chunks form a zigzag value (odd means
     * negative, taken as the bitwise not of half) that is added as a delta to the running lat or
     * lng, and each point is that sum divided by 1e5. For example, "??" decodes to one point at
     * 0,0, and input that ends mid-value throws StringIndexOutOfBoundsException.
     */
    public static List decodePoly(String encoded) {
        List poly = new ArrayList();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 31) << shift;
                shift += 5;
            } while (b >= 32);
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 31) << shift;
                shift += 5;
            } while (b >= 32);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;
            LatLng p = new LatLng(lat / 1E5, lng / 1E5);
            poly.add(p);
        }
        return poly;
    }

    /**
     * getTime(String) and getDateObject share these formatters. oldFormat parses 24-hour times;
     * day formats them back as HH:mm followed by an AM/PM marker.
     */
    static DateFormat oldFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    static DateFormat day = new SimpleDateFormat("HH:mm a", Locale.getDefault());

    /**
     * The parsed time is shifted forward by the default zone's raw offset, which ignores daylight
     * saving, and then formatted. With an offset of +2 h, "08:30:00" becomes "10:30 AM" in an
     * English locale. Unparseable input is returned unchanged.
     */
    public static String getTime(String time) {
        try {
            Date tempDate = oldFormat.parse(time);
            tempDate.setTime(tempDate.getTime() + (TimeZone.getDefault().getRawOffset()));
            return day.format(tempDate);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Drops the map's last entry, then joins the remaining points as "lat,lng" separated by "|".
     * Up to 8 points are all used, in the map's iteration order. Above 8, nine random draws pick
     * indices from 0 to size-2 and skip repeats, so at most nine points appear in random order.
     * Fewer than two entries give an empty string. For example, three entries become "a,b|c,d"
     * from the first two.
     */
    public static String getWayPoints(Map<Double,LatLng> maped) {
        ArrayList selected = new ArrayList();
        Random ran = new Random();
        String waypoints = "";
        try{
            if(maped.size() < 2 ){
                return waypoints;
            }
            ArrayList<LatLng> latLngs = new ArrayList<>();
            for (Map.Entry<Double, LatLng> entry : maped.entrySet()) {
                latLngs.add(entry.getValue());
            }
            latLngs.remove(latLngs.size()-1);
            if (latLngs.size() <= 8){
                for (int i =0 ;i<latLngs.size();i++) {
                    waypoints += latLngs.get(i).latitude+","+latLngs.get(i).longitude+"|";
                }
                // substring removes the trailing "|".
                return waypoints.substring(0,waypoints.length()-1);
            }
            for (int i =0 ; i < 9 ; i++ ) {
                int ranIndex = ran.nextInt((latLngs.size() -1 ));
                if (!selected.contains(ranIndex)) {
                    waypoints += latLngs.get(ranIndex).latitude+","+latLngs.get(ranIndex).longitude+"|";
                    selected.add(ranIndex);
                }
            }
            return waypoints.substring(0,waypoints.length()-1);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the cached LANG value. Null or empty defaults to English, only the exact Arabic label
     * selects "ar", and any other value selects "en".
     */
    public static void InitCurrentLanguage(Context mContext) {
        String lang = SharedManager.newInstance().getCashValue(Constants.LANG);
        if (lang == null) {
            lang = "";
        }
        if (lang.contentEquals("")) {
            lang = Constants.ENGLISH;
        }
        if (lang.contentEquals(Constants.ARABIC)) {
            LocalHelper.setLocale(mContext,"ar");
        } else {
            LocalHelper.setLocale(mContext,"en");
        }
    }

    /**
     * Uses the same HH:mm:ss parse as getTime(String) but with no offset shift, and a bad string
     * throws instead of being returned.
     */
    public static Date getDateObject(String time) throws ParseException {
        return oldFormat.parse(time);
    }

    /**
     * Uses a 12-hour clock without a leading zero, so 14:05 gives "2:05 PM" in an English locale.
     */
    public static String getTime(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
        return sdf.format(calendar.getTime());
    }



}
