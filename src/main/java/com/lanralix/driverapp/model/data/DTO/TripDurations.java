/*
 * Holds one duration window from the server: a numeric Type plus FromTime and ToTime, kept as raw
 * strings that nothing here parses.
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripDurations {
    @Expose(serialize = true, deserialize = true)
    @SerializedName("Id")
    private long Id;
    /**
     * Type is an int here while TripDTO's Type is a boolean, so code moving the value between them
     * must convert it.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("Type")
    private int Type;
    @Expose
    @SerializedName("FromTime")
    private String FromTime;
    @Expose
    @SerializedName("ToTime")
    private String ToTime;

    public String getToTime() {
        return ToTime;
    }

    public void setToTime(String toTime) {
        ToTime = toTime;
    }

    public String getFromTime() {
        return FromTime;
    }

    public void setFromTime(String fromTime) {
        FromTime = fromTime;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }
}
