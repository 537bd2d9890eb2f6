package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One student's attendance in StudentAttendContainerDTO. Status is the attendance status id:
 * 1 absent, 2 attending.
 */
public class StudentAttendances {

    @SerializedName("Id")
    @Expose
    private long id;

    @SerializedName("Status")
    @Expose
    private long status;

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
