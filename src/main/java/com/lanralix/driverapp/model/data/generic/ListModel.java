package com.lanralix.driverapp.model.data.generic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanralix.driverapp.model.data.DTO.DefaultModel;

import java.util.List;

/**
 * Server reply carrying a list under "model". The list is null, not empty, when the key is missing.
 */
public class ListModel<T> extends DefaultModel {

    @SerializedName("model")
    @Expose
    private List<T> model;

    public List<T> getModel() {
        return model;
    }
}
