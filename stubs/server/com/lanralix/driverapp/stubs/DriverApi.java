// Stand-in for the school-bus driver API server, the backend behind SchoolApiService. It serves the
// drivers, buses, students and metadata of stubs/driver-api.json and keeps tokens and trips in
// memory.
package com.lanralix.driverapp.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Mounted at "/api/". Every answer is {"model": ...} (AddPathTrip: {}) with HTTP 200. A refusal is
 * HTTP 400 with {"errors":{"Code":N}}, N one of the app's codes; a missing or unknown token gets
 * HTTP 401 with Code 401, and an unexpected fault HTTP 500 with Code 2 (GENERAL_API_EXCEPTION).
 */
public class DriverApi implements HttpHandler {
    private static final int INVALIDE_PASSWORD = 4;
    private static final int NOT_REGISTERD = 18;
    private static final int NO_TRIPS = 20;
    private static final int HaveTRIP = 22;
    private static final int NOT_IN_DURATION = 23;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private final JsonObject data;
    private final Map<String, JsonObject> drivers = new HashMap<>(); // token -> driver
    private final Map<Long, JsonObject> openTrips = new HashMap<>(); // bus id -> open trip
    private long lastTripId;

    /**
     * Loads stubs/driver-api.json; the working directory is the project's root in the tests and the start.
     */
    public DriverApi() {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get("stubs/driver-api.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Moves the window of a trip type (1 going, 2 return), "HH:mm:ss" each; MetaData/GetAll shows it too.
     */
    public synchronized void setTripWindow(int type, String from, String to) {
        JsonObject window = window(type);
        window.addProperty("FromTime", from);
        window.addProperty("ToTime", to);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            body = route(exchange).toString();
        } catch (Failure f) {
            status = f.status;
            body = "{\"errors\":{\"Code\":" + f.code + "}}";
        } catch (RuntimeException e) {
            status = 500;
            body = "{\"errors\":{\"Code\":2}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("DriverLogin")) {
            JsonObject driver = driverById(query.get("DriverId"));
            if (!driver.get("Password").getAsString().equals(query.get("Password")))
                throw new Failure(400, INVALIDE_PASSWORD);
            String token = UUID.randomUUID().toString().replace("-", "");
            drivers.put(token, driver);
            JsonObject profile = profile(driver);
            JsonArray tokens = new JsonArray();
            JsonObject tokenDTO = new JsonObject();
            tokenDTO.addProperty("access_token", token);
            tokens.add(tokenDTO);
            profile.add("Token", tokens);
            return model(profile);
        }
        if (path.equals("CheckDriverByDriverId")) {
            driverById(query.get("DriverId"));
            return model(new JsonPrimitive(true));
        }

        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring("Bearer ".length()) : "";
        JsonObject driver = drivers.get(token);
        if (driver == null)
            throw new Failure(401, 401);
        long busId = driver.get("BusId").getAsLong();
        JsonObject trip = openTrips.get(busId);
        switch (path) {
            case "DriverLogout":
                drivers.remove(token);
                return model(new JsonPrimitive(true));
            case "GetDriverProfile":
                return model(profile(driver));
            case "MetaData/GetAll":
                return model(data.get("MetaData").deepCopy());
            case "StartGoingTrip":
                return model(startTrip(driver, 1, null));
            case "StartReturnTrip":
                JsonObject container;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    container = JsonParser.parseReader(reader).getAsJsonObject();
                }
                Map<Long, Boolean> attending = new HashMap<>();
                for (JsonElement attendance : container.getAsJsonArray("StudentAttendances")) {
                    JsonObject a = attendance.getAsJsonObject();
                    attending.put(a.get("Id").getAsLong(), a.get("Status").getAsLong() == 2);
                }
                return model(startTrip(driver, 2, attending));
            case "getCurrentTrip":
                if (trip == null)
                    throw new Failure(400, NO_TRIPS);
                return model(trip.deepCopy());
            case "getAllStudentWithoutCancelsToMakeAttendanceInReturnTrip":
                JsonArray students = new JsonArray();
                for (JsonElement student : data.getAsJsonArray("Students")) {
                    if (student.getAsJsonObject().get("BusId").getAsLong() == busId)
                        students.add(student.deepCopy());
                }
                return model(students);
            case "AttendOnGoing":
            case "ArriveToHome":
                JsonObject student = tripStudent(trip, query);
                if (student == null)
                    return model(new JsonPrimitive(false));
                if (path.equals("AttendOnGoing")) {
                    long statusId = Long.parseLong(query.get("AttendanceStatusId"));
                    student.addProperty("AttendanceStatusId", statusId);
                    student.addProperty("Attending", statusId == 2);
                    student.addProperty("IsAttendanceTaken", true);
                } else {
                    student.addProperty("Notified", true);
                }
                return model(new JsonPrimitive(true));
            case "EndTrip":
                if (trip == null)
                    throw new Failure(400, NO_TRIPS);
                openTrips.remove(busId);
                trip.addProperty("StatusId", 2);
                trip.addProperty("TripEndDate", LocalDate.now().toString());
                trip.addProperty("TripEndTime", LocalTime.now().format(TIME));
                return model(trip.deepCopy());
            case "AddPathTrip":
                JsonObject pathModel;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    pathModel = JsonParser.parseReader(reader).getAsJsonObject();
                }
                if (trip == null || trip.get("Id").getAsLong() != pathModel.get("Id").getAsLong())
                    throw new Failure(400, NO_TRIPS);
                trip.addProperty("PathTrip", pathModel.get("PathTrip").toString());
                return new JsonObject();
            default:
                throw new Failure(404, 404);
        }
    }

    /**
     * Opens a trip of the given type (1 going, 2 return) on the driver's bus. A going trip carries all
     * the bus's students; a return trip only those the attendance marks attending.
     */
    private JsonObject startTrip(JsonObject driver, int type, Map<Long, Boolean> attending) {
        long busId = driver.get("BusId").getAsLong();
        if (openTrips.containsKey(busId))
            throw new Failure(400, HaveTRIP);
        JsonObject window = window(type);
        LocalTime now = LocalTime.now();
        if (now.isBefore(LocalTime.parse(window.get("FromTime").getAsString()))
                || !now.isBefore(LocalTime.parse(window.get("ToTime").getAsString())))
            throw new Failure(400, NOT_IN_DURATION);

        JsonArray students = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("Students")) {
            JsonObject student = element.getAsJsonObject().deepCopy();
            if (student.get("BusId").getAsLong() != busId)
                continue;
            if (attending != null && !Boolean.TRUE.equals(attending.get(student.get("Id").getAsLong())))
                continue;
            student.addProperty("Attending", attending != null);
            student.addProperty("IsAttendanceTaken", attending != null);
            student.addProperty("Notified", false);
            student.addProperty("AttendanceStatusId", attending != null ? 2 : 0);
            students.add(student);
        }
        JsonObject trip = new JsonObject();
        trip.addProperty("Id", ++lastTripId);
        trip.addProperty("Type", type == 2);
        trip.addProperty("BusId", busId);
        trip.addProperty("DriverName", driver.get("Name").getAsString());
        trip.addProperty("TripStartDate", LocalDate.now().toString());
        trip.addProperty("TripStartTime", now.format(TIME));
        trip.addProperty("StatusId", 1);
        trip.add("PathTrip", null);
        trip.add("Students", students);
        openTrips.put(busId, trip);
        return trip.deepCopy();
    }

    /**
     * The student named by StudentId on the open trip named by TripId; NO_TRIPS when that trip is not
     * the bus's open one, null when the student is not on it.
     */
    private JsonObject tripStudent(JsonObject trip, Map<String, String> query) {
        if (trip == null || trip.get("Id").getAsLong() != Long.parseLong(query.get("TripId")))
            throw new Failure(400, NO_TRIPS);
        long studentId = Long.parseLong(query.get("StudentId"));
        for (JsonElement student : trip.getAsJsonArray("Students")) {
            if (student.getAsJsonObject().get("Id").getAsLong() == studentId)
                return student.getAsJsonObject();
        }
        return null;
    }

    private JsonObject driverById(String driverId) {
        for (JsonElement driver : data.getAsJsonArray("Drivers")) {
            if (driver.getAsJsonObject().get("DriverId").getAsString().equals(driverId))
                return driver.getAsJsonObject();
        }
        throw new Failure(400, NOT_REGISTERD);
    }

    private JsonObject profile(JsonObject driver) {
        JsonObject profile = driver.deepCopy();
        profile.remove("Password");
        return profile;
    }

    private JsonObject window(int type) {
        for (JsonElement window : data.getAsJsonObject("MetaData").getAsJsonArray("TripDurations")) {
            if (window.getAsJsonObject().get("Type").getAsInt() == type)
                return window.getAsJsonObject();
        }
        throw new IllegalArgumentException("no trip window of type " + type);
    }

    private static JsonObject model(JsonElement model) {
        JsonObject reply = new JsonObject();
        reply.add("model", model);
        return reply;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null)
            return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static class Failure extends RuntimeException {
        final int status;
        final int code;

        Failure(int status, int code) {
            this.status = status;
            this.code = code;
        }
    }
}
