package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Directions reply. routes keeps the raw JSON (routes[].legs[].steps[].polyline.points), so the
 * path can be saved as JSON on the trip and drawn again by MapUtils.drawPath.
 */
public class latLongs {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("routes")
    @Expose
    private JsonArray routes;

    public String getStatus() {
        return status;
    }
}
