/*
 * Uploads cycling track points to sport/upload, along with a finished flag, a mapType and a
 * sportId. All four fields are sent as the request, and fields left unset stay null.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import com.welvatec.safetec.http.model.UploadRecord;

import java.util.List;

public class UploadCyclingApi implements IRequestApi {
    /**
     * Each element is an UploadRecord.Dots object, passed through unchanged.
     */
    private List<UploadRecord.Dots> dots;
    /**
     * A Boolean object, so it can be null as well as true or false when setFinished is never
     * called.
     */
    private Boolean finished;
    private Integer mapType;
    private String sportId;

    @Override
    public String getApi() {
        return "sport/upload";
    }

    public UploadCyclingApi setDots(List<UploadRecord.Dots> dots) {
        this.dots = dots;
        return this;
    }

    public UploadCyclingApi setFinished(Boolean finished) {
        this.finished = finished;
        return this;
    }

    public UploadCyclingApi setMapType(Integer mapType) {
        this.mapType = mapType;
        return this;
    }

    public UploadCyclingApi setSportId(String sportId) {
        this.sportId = sportId;
        return this;
    }

}
