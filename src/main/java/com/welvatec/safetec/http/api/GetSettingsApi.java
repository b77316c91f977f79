/*
 * Reads the user's settings from the fixed path "user/setting" into Bean. Units, language and
 * light intensity come back as strings, volume as a boxed Integer and displayChargeLight as a
 * boxed Boolean. Any missing key therefore yields null rather than a default value.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public class GetSettingsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/setting";
    }

    public static final class Bean {

        private String measuringUnit;
        private Integer volume;
        private Boolean displayChargeLight;
        private String lang;
        private String temperatureUnit;
        private String lightIntensity;

        public Boolean getDisplayChargeLight() {
            return displayChargeLight;
        }

        public String getLang() {
            return lang;
        }

        public String getLightIntensity() {
            return lightIntensity;
        }

        public String getMeasuringUnit() {
            return measuringUnit;
        }

        public String getTemperatureUnit() {
            return temperatureUnit;
        }

        public Integer getVolume() {
            return volume;
        }
    }
}
