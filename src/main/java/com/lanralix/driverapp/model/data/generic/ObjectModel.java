package com.lanralix.driverapp.model.data.generic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanralix.driverapp.model.data.DTO.DefaultModel;

/**
 * Server reply carrying one object under "model", next to the "metas" and "errors" of
 * DefaultModel. model is null when the key is missing.
 */
public class ObjectModel<T> extends DefaultModel {

    @SerializedName("model")
    @Expose
    private T model;

    public T getModel() {
        return model;
    }
}
