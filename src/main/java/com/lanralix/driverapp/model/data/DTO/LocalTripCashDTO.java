/*
 * Holds a Gson-mapped snapshot of one trip: its id, a boolean trip type, whether attendance was
 * taken, and the list of student interactions.
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocalTripCashDTO {

    /**
     * The key is spelled "AttendancsTaken" and must stay that way for existing JSON to map back
     * into this field.
     */
    @SerializedName("AttendancsTaken")
    @Expose
    private boolean AttendancsTaken;
    @SerializedName("tripId")
    @Expose
    private long tripId;

    /**
     * Because this is a boolean, it can tell only two kinds of trip apart; what each value means
     * is set by the code that writes it.
     */
    @SerializedName("tripType")
    @Expose
    private boolean tripType;

    /**
     * This is null, not empty, when the key is missing from the JSON.
     */
    @SerializedName("studentsInteraction")
    @Expose
    private List<StudentsInteraction> studentsInteraction;


    public List<StudentsInteraction> getStudentsInteraction() {
        return studentsInteraction;
    }

    public void setStudentsInteraction(List<StudentsInteraction> studentsInteraction) {
        this.studentsInteraction = studentsInteraction;
    }

    public boolean isTripType() {
        return tripType;
    }

    public void setTripType(boolean tripType) {
        this.tripType = tripType;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public boolean isAttendancsTaken() {
        return AttendancsTaken;
    }

    public void setAttendancsTaken(boolean attendancsTaken) {
        AttendancsTaken = attendancsTaken;
    }
}
