/*
 * Loads the current user's profile from user/profile into Bean, including a nested weekly sport
 * summary. Both Bean types implement Serializable, so a loaded profile can be put in places that
 * need Serializable, such as an Android Intent extra.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

public final class UserInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "user/profile";
    }

    /**
     * The nested SportDataOfThisWeek must stay Serializable too; otherwise serializing Bean fails
     * at run time with NotSerializableException.
     */
    public static class Bean implements Serializable {

        private String avatar;

        private Integer gender;

        private String mobile;

        private String nickName;

        private SportDataOfThisWeek sportDataOfThisWeek;

        private Integer userId;

        public String getAvatar() {
            return avatar;
        }

        public Integer getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public SportDataOfThisWeek getSportDataOfThisWeek() {
            return sportDataOfThisWeek;
        }

        public Integer getUserId() {
            return userId;
        }

        /**
         * One Integer mileage per weekday, plus a Float total and a Long elapsed time. The total
         * is a separate field read from the reply, not computed from the daily values.
         */
        public static class SportDataOfThisWeek implements Serializable {
            private Integer friMileage;

            private Integer monMileage;

            private Integer satMileage;

            private Integer sunMileage;

            private Integer thuMileage;

            private Long totalElapse;

            private Float totalMileage;

            private Integer tueMileage;

            private Integer wedMileage;

            public Integer getFriMileage() {
                return friMileage;
            }

            public Integer getMonMileage() {
                return monMileage;
            }

            public Integer getSatMileage() {
                return satMileage;
            }

            public Integer getSunMileage() {
                return sunMileage;
            }

            public Integer getThuMileage() {
                return thuMileage;
            }

            public Long getTotalElapse() {
                return totalElapse;
            }

            public Float getTotalMileage() {
                return totalMileage;
            }

            public Integer getTueMileage() {
                return tueMileage;
            }

            public Integer getWedMileage() {
                return wedMileage;
            }
        }
    }

}
