/*
 * Holds one trip as the server sends it in SchoolApiService replies, mapped field by field by Gson
 * through the SerializedName keys, which are capitalized like the fields. Dates and times stay
 * strings exactly as received, and nothing here parses or checks them. The riders come as a nested
 * list of StudentDTO, and any key absent from the reply leaves 0, false or null.
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripDTO {
    /**
     * Expose with both flags true is the same as a bare Expose. It only matters to a Gson built to
     * require Expose, and a plain Gson maps every field anyway.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("Id")
    private long Id;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("TripStartDate")
    private String TripStartDate;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("TripStartTime")
    private String TripStartTime;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("TripEndDate")
    private String TripEndDate;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("TripEndTime")
    private String TripEndTime;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("DriverName")
    private String DriverName;
    /**
     * Type is read as a JSON boolean, so a numeric value for it fails to parse; TripDurations
     * keeps its Type as an int instead.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("Type")
    private boolean Type;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("BusId")
    private long BusId;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("LocationId")
    private long LocationId;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("StatusId")
    private long StatusId;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("PathTrip")
    private String PathTrip;
    /**
     * Left null, not empty, when the reply has no Students key or sends null for it.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("Students")
    private List<StudentDTO> Students;

    /**
     * Returns the list held by the DTO itself, so changes a caller makes to it show up here.
     */
    public List<StudentDTO> getStudents() {
        return Students;
    }

    /**
     * The capitalized field name keeps the lowercase parameter from shadowing it, which is why no
     * this. is needed; renaming either one to match the other would turn the assignment into a
     * no-op.
     */
    public void setStudents(List<StudentDTO> students) {
        Students = students;
    }

    public String getPathTrip() {
        return PathTrip;
    }

    public void setPathTrip(String pathTrip) {
        PathTrip = pathTrip;
    }

    public long getStatusId() {
        return StatusId;
    }

    public void setStatusId(long statusId) {
        StatusId = statusId;
    }

    public long getLocationId() {
        return LocationId;
    }

    public void setLocationId(long locationId) {
        LocationId = locationId;
    }

    public long getBusId() {
        return BusId;
    }

    public void setBusId(long busId) {
        BusId = busId;
    }

    public boolean isType() {
        return Type;
    }

    public void setType(boolean type) {
        Type = type;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getTripEndTime() {
        return TripEndTime;
    }

    public void setTripEndTime(String tripEndTime) {
        TripEndTime = tripEndTime;
    }

    public String getTripEndDate() {
        return TripEndDate;
    }

    public void setTripEndDate(String tripEndDate) {
        TripEndDate = tripEndDate;
    }

    public String getTripStartTime() {
        return TripStartTime;
    }

    public void setTripStartTime(String tripStartTime) {
        TripStartTime = tripStartTime;
    }

    public String getTripStartDate() {
        return TripStartDate;
    }

    public void setTripStartDate(String tripStartDate) {
        TripStartDate = tripStartDate;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }
}
