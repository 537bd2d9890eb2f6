/*
 * Holds the school record nested under "School" in the driver profile: contact details, a city id,
 * a distribution flag and coordinates. Every accessor returns its field unchanged, so unlike in
 * LoginDTO, getName does not follow the locale.
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolDTO {
    @SerializedName("UserName")
    @Expose
    private String UserName;

    @SerializedName("Email")
    @Expose
    private String Email;

    @SerializedName("NameLT")
    @Expose
    private String NameLT;

    @SerializedName("Name")
    @Expose
    private String Name;

    @SerializedName("Id")
    @Expose
    private long Id;

    /**
     * Phone numbers are kept as strings so that leading zeros and a plus sign survive.
     */
    @SerializedName("Phone1")
    @Expose
    private String Phone1;
    @SerializedName("Phone2")
    @Expose
    private String Phone2;

    /**
     * Only a bare id with no linked city object in this class; it is 0 when absent.
     */
    @SerializedName("CityId")
    @Expose
    private long CityId;

    /**
     * A missing key leaves this false.
     */
    @SerializedName("DistributionEnabled")
    @Expose
    private boolean DistributionEnabled;

    /**
     * Kept as the server's string id without any checks.
     */
    @SerializedName("IdentityId")
    @Expose
    private String IdentityId;

    /**
     * Coordinates are plain doubles and stay 0.0 when their key is absent, so a missing location
     * cannot be told apart from a real point at 0,0.
     */
    @SerializedName("Latitude")
    @Expose
    private double Latitude;

    @SerializedName("Longitude")
    @Expose
    private double Longitude;

    public String getIdentityId() {
        return IdentityId;
    }

    public void setIdentityId(String identityId) {
        IdentityId = identityId;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public boolean isDistributionEnabled() {
        return DistributionEnabled;
    }

    public void setDistributionEnabled(boolean distributionEnabled) {
        DistributionEnabled = distributionEnabled;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public long getCityId() {
        return CityId;
    }

    public void setCityId(long cityId) {
        CityId = cityId;
    }

    public String getPhone2() {
        return Phone2;
    }

    public void setPhone2(String phone2) {
        Phone2 = phone2;
    }

    public String getPhone1() {
        return Phone1;
    }

    public void setPhone1(String phone1) {
        Phone1 = phone1;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getNameLT() {
        return NameLT;
    }

    public void setNameLT(String nameLT) {
        NameLT = nameLT;
    }

    public String getName() {
        return Name;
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
