/*
 * Holds the driver profile returned by login and getCustomerProfile, which
 * DataManager.saveUserData stores under "user_data". It nests the school, the bus and a list of
 * tokens, and also repeats the school and bus ids as flat fields. getName chooses between the two
 * name fields by the current locale through LocalHelper, while every other accessor returns its
 * field as is.
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanralix.driverapp.utils.LocalHelper;

import java.util.List;

public class LoginDTO {
    @SerializedName("Name")
    @Expose
    private String Name;

    /**
     * The server sends tokens as a JSON array, so this field is a list; choosing which token to
     * save as the access token is left to the caller.
     */
    @SerializedName("Token")
    @Expose
    private List<TokenDTO> TokenDTO;

    @SerializedName("School")
    @Expose
    private SchoolDTO SchoolDTO;

    /**
     * Nested objects are null when their key is missing, so callers must check before reading
     * their fields.
     */
    @SerializedName("Bus")
    @Expose
    private BusDTO BusDTO;
    @SerializedName("Id")
    @Expose
    private long Id;

    @SerializedName("NameLT")
    @Expose
    private String NameLT;

    /**
     * DriverId, SSN, PhoneKey and Phone are strings, so any leading zeros or plus signs from the
     * server are kept.
     */
    @SerializedName("DriverId")
    @Expose
    private String DriverId;

    @SerializedName("SSN")
    @Expose
    private String SSN;

    @SerializedName("PhoneKey")
    @Expose
    private String PhoneKey;

    @SerializedName("Phone")
    @Expose
    private String Phone;

    @SerializedName("LicenceExpiration")
    @Expose
    private String LicenceExpiration;

    @SerializedName("LicenseNumber")
    @Expose
    private long LicenseNumber;

    /**
     * If the key is missing this stays false, which reads the same as an explicit false.
     */
    @SerializedName("Enabled")
    @Expose
    private boolean Enabled;

    @SerializedName("IdentityId")
    @Expose
    private String IdentityId;

    /**
     * These flat ids arrive alongside the nested School and Bus objects; this class does not keep
     * them in step with SchoolDTO.getId or BusDTO.getId.
     */
    @SerializedName("SchoolId")
    @Expose
    private long SchoolId;

    @SerializedName("BusId")
    @Expose
    private long BusId;

    public BusDTO getBusDTO() {
        return BusDTO;
    }

    public void setBusDTO(BusDTO busDTO) {
        BusDTO = busDTO;
    }

    public SchoolDTO getSchoolDTO() {
        return SchoolDTO;
    }

    public void setSchoolDTO(SchoolDTO schoolDTO) {
        SchoolDTO = schoolDTO;
    }

    public List<TokenDTO> getTokenDTO() {
        return TokenDTO;
    }

    public void setTokenDTO(List<TokenDTO> tokenDTO) {
        TokenDTO = tokenDTO;
    }

    public String getIdentityId() {
        return IdentityId;
    }

    public void setIdentityId(String identityId) {
        IdentityId = identityId;
    }

    public boolean isEnabled() {
        return Enabled;
    }

    public void setEnabled(boolean enabled) {
        Enabled = enabled;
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

    public long getLicenseNumber() {
        return LicenseNumber;
    }

    public void setLicenseNumber(long licenseNumber) {
        LicenseNumber = licenseNumber;
    }

    public String getLicenceExpiration() {
        return LicenceExpiration;
    }

    public void setLicenceExpiration(String licenceExpiration) {
        LicenceExpiration = licenceExpiration;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPhoneKey() {
        return PhoneKey;
    }

    public void setPhoneKey(String phoneKey) {
        PhoneKey = phoneKey;
    }

    public String getSSN() {
        return SSN;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public String getDriverId() {
        return DriverId;
    }

    public void setDriverId(String driverId) {
        DriverId = driverId;
    }

    /**
     * Returns NameLT without any locale switching, for callers that always need the name that
     * getName shows in Arabic.
     */
    public String getNameLT() {
        return NameLT;
    }

    public void setNameLT(String nameLT) {
        NameLT = nameLT;
    }

    /**
     * Returns NameLT when LocalHelper.isArabic() is true and Name otherwise, so the same object
     * shows a different name after a language switch. setName writes only Name.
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
