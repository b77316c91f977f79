/*
 * Loads the mall home page: a request with no fields to mall/index, whose reply fills Bean with
 * two independent lists. One list holds banners and the other holds new goods. Both nested types
 * have getters only and use wrapper types throughout, so a missing value reads as null rather than
 * a default.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class MallIndexApi implements IRequestApi {
    @Override
    public String getApi() {
        return "mall/index";
    }

    /**
     * Either list may be null if the reply omits it, so callers must check before iterating.
     */
    public static final class Bean {

        private List<Banner> banner;

        private List<Good> newGoodsList;

        public List<Banner> getBanner() {
            return banner;
        }

        public List<Good> getNewGoodsList() {
            return newGoodsList;
        }

        /**
         * One banner entry; enabled, deleted and position come straight from the reply, and this
         * class does no filtering or sorting by them.
         */
        public static class Banner {
            private String addTime;
            private String content;

            private Boolean deleted;

            private Boolean enabled;

            private Integer id;

            /**
             * link and url are separate strings; both are passed through unchanged.
             */
            private String link;

            private String name;

            private Integer position;

            private String updateTime;

            private String url;

            public String getAddTime() {
                return addTime;
            }

            public String getContent() {
                return content;
            }

            public Boolean getDeleted() {
                return deleted;
            }

            public Boolean getEnabled() {
                return enabled;
            }

            public Integer getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getName() {
                return name;
            }

            public Integer getPosition() {
                return position;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * A short goods summary for listings. It holds a subset of the fields in
         * GoodsDetailApi.Bean.Info, plus a shareUrl that the detail type does not have.
         */
        public static class Good {
            private String brief;

            private Double counterPrice;

            private Boolean isHot;

            /**
             * Its value can be passed to GoodsDetailApi.setId to load the full item, once unboxed
             * to an int; a null id cannot be unboxed.
             */
            private Integer id;

            private String name;

            private Boolean isNew;

            private String picUrl;

            private Double retailPrice;

            private String shareUrl;

            public String getBrief() {
                return brief;
            }

            public Double getCounterPrice() {
                return counterPrice;
            }

            public Boolean getIsHot() {
                return isHot;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Boolean getIsNew() {
                return isNew;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public Double getRetailPrice() {
                return retailPrice;
            }

            public String getShareUrl() {
                return shareUrl;
            }
        }
    }


}
