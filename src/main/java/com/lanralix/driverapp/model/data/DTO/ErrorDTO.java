package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "errors" part of DefaultModel. SchoolBusUtils.showError reads "Code" straight from the
 * error body of a failed call.
 */
public class ErrorDTO {

    @SerializedName("Code")
    @Expose
    private int code;
}
