/*
 * Uploads one file to storage/upload. The caller sets the File through setFile, and the reply
 * fills Bean with the stored file's metadata, including its url.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.File;

public final class UpdateImageApi implements IRequestApi {
    private File file;

    public UpdateImageApi setFile(File file) {
        this.file = file;
        return this;
    }

    @Override
    public String getApi() {
        return "storage/upload";
    }


    /**
     * Metadata of the stored file as the reply gives it; size is an Integer, and no unit is stated
     * in this class.
     */
    public static final class Bean {

        private String addTime;
        private Integer id;
        private String key;
        private String name;
        private Integer size;
        private String type;
        private String updateTime;
        private String url;

        public String getAddTime() {
            return addTime;
        }

        public Integer getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public Integer getSize() {
            return size;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }
    }

}
