/*
 * Fetches the saved-address list from a fixed path with no parameters and describes the reply as a
 * paged Bean. Bean carries paging counters and a list of Address entries. All of these are boxed,
 * so keys absent from the reply leave nulls rather than zeros. Address is Serializable, so a
 * single entry can travel in an Intent or Bundle as a serializable extra.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

public class GetAddressApi implements IRequestApi {

    @Override
    public String getApi() {
        return "address/list";
    }

    /**
     * The paging fields are read exactly as returned. getList is null when the reply has no list,
     * so a caller checks it before iterating.
     */
    public static final class Bean {

        private Integer total;
        private Integer pages;
        private Integer limit;
        private Integer page;
        private List<Address> list;

        public Integer getLimit() {
            return limit;
        }

        public List<Address> getList() {
            return list;
        }

        public Integer getPage() {
            return page;
        }

        public Integer getPages() {
            return pages;
        }

        public Integer getTotal() {
            return total;
        }

        public static class Address implements Serializable {

            private Boolean deleted;
            private String addTime;
            private String addressDetail;
            private String updateTime;
            private String province;
            private Boolean isDefault;
            private String city;
            private String name;
            private String tel;
            private Integer id;
            private Integer userId;
            private String county;

            public String getAddTime() {
                return addTime;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            /**
             * The getter drops the "is" prefix of isDefault. The value is a Boolean that may be
             * null, so unboxing it directly can throw a NullPointerException.
             */
            public Boolean getDefault() {
                return isDefault;
            }

            public Boolean getDeleted() {
                return deleted;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProvince() {
                return province;
            }

            public String getTel() {
                return tel;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public Integer getUserId() {
                return userId;
            }
        }
    }
}
