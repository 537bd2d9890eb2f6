/*
 * Holds the bus record that Gson maps from the "Bus" key of the login response, with a plain
 * getter and setter per field and no checks.
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusDTO {

    @SerializedName("Id")
    @Expose
    private long Id;
    @SerializedName("SchoolId")
    @Expose
    private long SchoolId;
    @SerializedName("LicenseNumber")
    @Expose
    private long LicenseNumber;
    /**
     * Kept as the raw string from the server; no date parsing happens here.
     */
    @SerializedName("LicenceExpiration")
    @Expose
    private String LicenceExpiration;

    @SerializedName("PlateNumber")
    @Expose
    private String PlateNumber;
    @SerializedName("PassengerCount")
    @Expose
    private int PassengerCount;

    public String getLicenceExpiration() {
        return LicenceExpiration;
    }

    public void setLicenceExpiration(String licenceExpiration) {
        LicenceExpiration = licenceExpiration;
    }


    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(long schoolId) {
        SchoolId = schoolId;
    }


    public long getLicenseNumber() {
        return LicenseNumber;
    }

    public void setLicenseNumber(long licenseNumber) {
        LicenseNumber = licenseNumber;
    }


    public int getPassengerCount() {
        return PassengerCount;
    }

    public void setPassengerCount(int passengerCount) {
        PassengerCount = passengerCount;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }
}
