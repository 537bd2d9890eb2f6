/*
 * Holds a city entry from the metadata response, which Gson maps into an id, a country id and two
 * name fields.
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CitiesDTO {

    @SerializedName("CountryId")
    @Expose
    private long CountryId ;
    /**
     * Both names are returned as stored; unlike in LoginDTO and StudentDTO, getName here does not
     * switch on the locale.
     */
    @SerializedName("NameLT")
    @Expose
    private String NameLT;

    @SerializedName("Name")
    @Expose
    private String Name;

    public long getCountryId() {
        return CountryId;
    }

    public void setCountryId(long countryId) {
        CountryId = countryId;
    }

    /**
     * Declared after the accessors but still mapped, because Gson reads the fields whatever their
     * position in the class.
     */
    @SerializedName("Id")
    @Expose
    private long Id ;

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
