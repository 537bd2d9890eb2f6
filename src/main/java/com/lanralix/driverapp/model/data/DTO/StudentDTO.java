/*
 * Holds a student record returned by DataManager.getStudents, with parent contact data, home
 * coordinates, bus and school ids, and several attendance flags. It implements Serializable so
 * that a whole record can be put in a Bundle or Intent extra; every field is a String or a
 * primitive, so default serialization covers it. getName follows the locale through LocalHelper,
 * while every other accessor returns its field unchanged.
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanralix.driverapp.utils.LocalHelper;

import java.io.Serializable;

public class StudentDTO implements Serializable {


    @SerializedName("NameLT")
    @Expose
    private String NameLT;

    @SerializedName("Name")
    @Expose
    private String Name;

    @SerializedName("Id")
    @Expose
    private long Id;

    @SerializedName("Email")
    @Expose
    private String Email;

    /**
     * ParentSSN, ParentPhone1 and ParentPhone2 are strings, so leading zeros survive; any of them
     * may be null when its key is missing.
     */
    @SerializedName("ParentSSN")
    @Expose
    private String ParentSSN;

    @SerializedName("ParentPhone1")
    @Expose
    private String ParentPhone1;


    @SerializedName("ParentPhone2")
    @Expose
    private String ParentPhone2;


    /**
     * Status, Gender, Attending, Notified and IsAttendanceTaken are booleans that default to false
     * when their keys are absent, so a missing flag looks the same as a false one.
     */
    @SerializedName("Status")
    @Expose
    private boolean Status;

    /**
     * Coordinates default to 0.0 when missing, which cannot be told apart from a real point at
     * 0,0.
     */
    @SerializedName("Latitude")
    @Expose
    private double Latitude;


    @SerializedName("Longitude")
    @Expose
    private double Longitude;

    @SerializedName("ParentId")
    @Expose
    private long ParentId;

    @SerializedName("BusId")
    @Expose
    private long BusId;

    @SerializedName("SchoolId")
    @Expose
    private long SchoolId;

    @SerializedName("Gender")
    @Expose
    private boolean Gender;

    /**
     * Kept as a raw long id that is 0 when missing; nothing here checks it against a set of known
     * statuses.
     */
    @SerializedName("AttendanceStatusId")
    @Expose
    private long AttendanceStatusId;

    @SerializedName("Attending")
    @Expose
    private boolean Attending;

    @SerializedName("Notified")
    @Expose
    private boolean Notified;

    @SerializedName("IsAttendanceTaken")
    @Expose
    private boolean IsAttendanceTaken;

    public boolean isAttendanceTaken() {
        return IsAttendanceTaken;
    }

    public void setAttendanceTaken(boolean attendanceTaken) {
        IsAttendanceTaken = attendanceTaken;
    }

    public boolean isNotified() {
        return Notified;
    }

    public void setNotified(boolean notified) {
        Notified = notified;
    }

    public boolean isAttending() {
        return Attending;
    }

    public void setAttending(boolean attending) {
        Attending = attending;
    }

    public long getAttendanceStatusId() {
        return AttendanceStatusId;
    }

    public void setAttendanceStatusId(long attendanceStatusId) {
        AttendanceStatusId = attendanceStatusId;
    }

    public boolean isGender() {
        return Gender;
    }

    public void setGender(boolean gender) {
        Gender = gender;
    }

    public long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(long schoolId) {
        SchoolId = schoolId;
    }

    public long getBusId() {
        return BusId;
    }

    public void setBusId(long busId) {
        BusId = busId;
    }


    public long getParentId() {
        return ParentId;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getParentPhone2() {
        return ParentPhone2;
    }

    public void setParentPhone2(String parentPhone2) {
        ParentPhone2 = parentPhone2;
    }

    public String getParentPhone1() {
        return ParentPhone1;
    }

    public void setParentPhone1(String parentPhone1) {
        ParentPhone1 = parentPhone1;
    }

    public String getParentSSN() {
        return ParentSSN;
    }

    public void setParentSSN(String parentSSN) {
        ParentSSN = parentSSN;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    /**
     * Returns the raw NameLT whatever the current locale.
     */
    public String getNameLT() {
        return NameLT;
    }

    public void setNameLT(String nameLT) {
        NameLT = nameLT;
    }

    /**
     * Returns NameLT when LocalHelper.isArabic() is true and Name otherwise. Because the locale is
     * checked on every call, a record passed between screens shows the name for whichever language
     * is active when it is displayed. setName writes only Name.
     */
    public String getName() {
        return LocalHelper.isArabic()?NameLT:Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }
}
