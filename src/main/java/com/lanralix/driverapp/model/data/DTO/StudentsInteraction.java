/*
 * Carries one student's trip flags and id between the app and the server as JSON. Gson reads and
 * writes each field under the key in its SerializedName, and a key missing from the reply leaves
 * the field false or 0.
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentsInteraction {
    @Expose
    @SerializedName("notificationSent")
    private boolean notificationSent;
    @Expose
    @SerializedName("attendanceTaken")
    private boolean attendanceTaken;
    @Expose
    @SerializedName("attending")
    private boolean attending;
    /**
     * The key is lowercase id, while TripDTO uses Id, and Gson matches keys by exact case.
     */
    @Expose
    @SerializedName("id")
    private long id;

    public boolean isNotificationSent() {
        return notificationSent;
    }

    public void setNotificationSent(boolean notificationSent) {
        this.notificationSent = notificationSent;
    }

    public boolean isAttending() {
        return attending;
    }

    public void setAttending(boolean attending) {
        this.attending = attending;
    }

    public boolean isAttendanceTaken() {
        return attendanceTaken;
    }

    public void setAttendanceTaken(boolean attendanceTaken) {
        this.attendanceTaken = attendanceTaken;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
