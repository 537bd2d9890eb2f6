/*
 * Holds the reference data returned by getAllMetaData: lists of countries, cities and trip
 * durations. DataManager.saveMetaData stores it under "meta_data".
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MetaDataDTO {
    /**
     * Each list is null rather than empty when its key is absent, so callers must check before
     * iterating.
     */
    @SerializedName("Countries")
    @Expose
    private List<CountriesDTO> CountriesDTO;
    @SerializedName("TripDurations")
    @Expose
    private List<TripDurations> TripDurations;


    /**
     * Cities arrive as one flat list, not nested inside their countries.
     */
    @SerializedName("Cities")
    @Expose
    private List<CitiesDTO> Cities;

    public List<TripDurations> getTripDurations() {
        return TripDurations;
    }

    public void setTripDurations(List<TripDurations> tripDurations) {
        TripDurations = tripDurations;
    }

    public List<CountriesDTO> getCountriesDTO() {
        return CountriesDTO;
    }

    public void setCountriesDTO(List<CountriesDTO> countriesDTO) {
        CountriesDTO = countriesDTO;
    }

    public List<CitiesDTO> getCities() {
        return Cities;
    }

    public void setCities(List<CitiesDTO> cities) {
        Cities = cities;
    }
}
