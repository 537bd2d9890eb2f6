/*
 * Holds the app-wide constants that the utility classes read directly: REST endpoint roots,
 * preference keys, language labels, numeric result and toast codes, notification identifiers and
 * trip-type names.
 */
package com.lanralix.driverapp.utils;

import java.util.ArrayList;
import java.util.Arrays;

public class Constants {
    public static final int UserType = 1;

    /**
     * InitCurrentLanguage compares the value cached under LANG against this label. Only an exact
     * match selects the "ar" locale; every other value falls back to English.
     */
    public static final String ARABIC = "العربية";
    public static final String ENGLISH = "english";

    public static final String BASE_URL = "https://schoolbus-api.example/api/";


    public static final String BASE_URL2 = "https://schoolbus-api.example/";
    public static final String PHOTOS_BASE_URL = BASE_URL2 + "Uploads/DriverPhoto/";

    public static final String TOKEN = "token";

    public static final String LANG = "language";

    public static final String USER_DATA = "user_data";

    public static final String META_DATA = "meta_data";
    public static final String REST_API_CONSTANTS = "rest_api_constants";

    public static final int INVALIDE_PASSWORD = 4;

    public static final String DOMAIN = "www.schoolbus.example";

    public static final int  READINGFAIL = 1;
    public static final int  READINGSUCCESS = 2;
    public static final int  NOREADED = 0;
    /**
     * showError passes GENERAL_API_EXCEPTION when an HTTP error body has no readable errors.Code.
     * It passes NONHTTP_EXCEPTION when anything in its own handling throws.
     */
    public static int GENERAL_API_EXCEPTION = 2;
    public static int NONHTTP_EXCEPTION = 1;
    public static int ERROR = -1;
    public static int SUCCESS = 1;
    public static final int NOT_REGISTERD = 18;
    public static final int NO_TRIPS = 20;
    public static int NOT_IN_DURATION = 23;
    public static int HaveTRIP = 22;

    public static final int FANCYSUCCESS = 1;
    public static final int FANCYWARNING = 2;
    public static final int FANCYERROR = 3;
    public static final int FANCYINFO = 4;
    public static final int FANCYDEFAULT = 5;
    public static final int FANCYCONFUSING = 6;

    public static final String CurrentTrip = "currenttrip";

    /**
     * NotificationUtils uses this as the channel id, both for the builder and for the channel it
     * creates on Android O and later. NOTIFICATION_ID is fixed, so each new notification replaces
     * the one before.
     */
    public static String NOTIFICATIONChANEL = "driver_chanel";
    public static int NOTIFICATION_ID = 222;

    public static final long ATTENDANCE_STATUS_ABSENT = 1;
    public static final long ATTENDANCE_STATUS_ATTEND = 2;

    public static final String Message = "message";


    public static final String[] tripTypes = {"all", "going", "return"};

    /**
     * List form of tripTypes, indexed by trip type: TYPE_GOING 1 gives "going", TYPE_RETURN 2
     * gives "return", and 0 gives "all".
     */
    public static ArrayList<String> TripTyps = new ArrayList<>(Arrays.asList(tripTypes));

    public static final int TYPE_GOING = 1;
    public static final int TYPE_RETURN = 2;

}
