/*
 * Pairs a trip id with a JSONObject payload. It has no Gson annotations, and its fields are
 * package-private, so code in the same package can set them directly.
 */
package com.lanralix.driverapp.model.data.DTO;

import org.json.JSONObject;

public class PathDTO {
  long tripId;
  JSONObject jsonObject;

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }
}
