/*
 * Holds a country entry from the metadata response, which Gson maps into an id and two name fields
 * that are read and written without checks.
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountriesDTO {
    /**
     * getName and getNameLT each return their own field; choosing a language is left to the
     * caller.
     */
    @SerializedName("NameLT")
    @Expose
    private String NameLT;

    @SerializedName("Name")
    @Expose
    private String Name;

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
