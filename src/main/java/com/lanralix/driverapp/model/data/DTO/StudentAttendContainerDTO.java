package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body for creatReturnTrip, sent under "StudentAttendances". A null list is left out of
 * the JSON by Gson's default settings.
 */
public class StudentAttendContainerDTO {


    @SerializedName("StudentAttendances")
    @Expose
    private List<StudentAttendances> StudentAttendances;

    public List<StudentAttendances> getStudentAttendances() {
        return StudentAttendances;
    }

    public void setStudentAttendances(List<StudentAttendances> studentAttendances) {
        StudentAttendances = studentAttendances;
    }
}
