/*
 * Holds the server metadata and errors that make up the response envelope returned by
 * DataManager.addPath.
 */
package com.lanralix.driverapp.model.data.DTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultModel {

    /**
     * The JSON keys are lower-case "metas" and "errors" even though the Java field is Metas;
     * either one is null when its key is absent.
     */
    @SerializedName("metas")
    @Expose
    private MetaDTO Metas;

    @SerializedName("errors")
    @Expose
    private ErrorDTO errors;

    public MetaDTO getMetas() {
        return Metas;
    }

    public void setMetas(MetaDTO metas) {
        Metas = metas;
    }

    public ErrorDTO getErrors() {
        return errors;
    }

    public void setErrors(ErrorDTO errors) {
        this.errors = errors;
    }
}
