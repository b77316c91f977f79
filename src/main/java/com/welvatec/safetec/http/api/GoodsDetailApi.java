/*
 * Fetches one mall goods item by its numeric id and describes the reply: item-wide info, a list of
 * purchasable variants, and the specification groups those variants draw on. A caller sets the id
 * and hands the object to the HTTP framework, which calls getApi to build the request path. The
 * framework then fills Bean from the reply through its private fields, which have getters only.
 * Every field in the nested types is a wrapper type, so a value the reply leaves out reads as null
 * rather than 0 or false.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class GoodsDetailApi implements IRequestApi {
    /**
     * Stays 0 until setId is called, and getApi reads it on every call, so a later setId changes
     * every path built after it.
     */
    private int id;

    /**
     * Returns this so the call chains straight into the request, e.g. new
     * GoodsDetailApi().setId(42).
     */
    public GoodsDetailApi setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * The id goes into the query string, not a body field: id 42 gives "mall/goods/detail?id=42",
     * and a negative id keeps its sign, so -3 gives "id=-3".
     */
    @Override
    public String getApi() {
        return "mall/goods/detail?id=" + id;
    }

    /**
     * Reply payload; info, productList and specificationList are filled independently, so any one
     * of them may be null while the others are present.
     */
    public static final class Bean {

        private Info info;
        private List<ProductList> productList;
        private List<Specification> specificationList;

        public Info getInfo() {
            return info;
        }

        public List<ProductList> getProductList() {
            return productList;
        }

        public List<Specification> getSpecificationList() {
            return specificationList;
        }

        /**
         * Data shared by the whole item, as opposed to the per-variant rows in ProductList;
         * gallery is a list of strings, while picUrl is a single string.
         */
        public static class Info {
            private String addTime;

            private Integer brandId;

            private String brief;

            private Integer categoryId;

            private List<String> gallery;

            private String keywords;

            /**
             * Both prices are kept as Double exactly as the reply gives them; no rounding or
             * currency handling happens in this class.
             */
            private Double counterPrice;

            private String goodsSn;

            private Boolean isHot;

            private String picUrl;

            private Boolean isNew;

            private Double retailPrice;

            private String name;

            private Boolean isOnSale;

            private String detail;

            private Integer sortOrder;

            private String unit;

            private Integer id;

            private String updateTime;

            private Boolean deleted;


            public String getAddTime() {
                return addTime;
            }

            public Integer getBrandId() {
                return brandId;
            }

            public String getBrief() {
                return brief;
            }

            public Integer getCategoryId() {
                return categoryId;
            }

            public Double getCounterPrice() {
                return counterPrice;
            }

            public Boolean getDeleted() {
                return deleted;
            }

            public String getDetail() {
                return detail;
            }

            public List<String> getGallery() {
                return gallery;
            }

            public String getGoodsSn() {
                return goodsSn;
            }

            public Boolean getIsHot() {
                return isHot;
            }

            public Integer getId() {
                return id;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getName() {
                return name;
            }

            public Boolean getIsNew() {
                return isNew;
            }

            public Boolean getIsOnSale() {
                return isOnSale;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public Double getRetailPrice() {
                return retailPrice;
            }

            public Integer getSortOrder() {
                return sortOrder;
            }

            public String getUnit() {
                return unit;
            }

            public String getUpdateTime() {
                return updateTime;
            }

        }

        /**
         * One purchasable variant of the item, with its own price, number, url and list of
         * specification strings.
         */
        public static class ProductList {
            private String addTime;

            private Boolean deleted;

            private Integer goodsId;

            private Integer id;

            private Integer number;

            private Double price;

            /**
             * A plain list of strings rather than Specification.Value objects, so matching a
             * variant to a value has to compare strings.
             */
            private List<String> specifications;

            private String updateTime;

            private String url;

            public String getAddTime() {
                return addTime;
            }

            public Boolean getDeleted() {
                return deleted;
            }

            public Integer getGoodsId() {
                return goodsId;
            }

            public Integer getId() {
                return id;
            }

            public Integer getNumber() {
                return number;
            }

            public Double getPrice() {
                return price;
            }

            public List<String> getSpecifications() {
                return specifications;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * A named specification group, holding the values that can be chosen within it.
         */
        public static class Specification {
            private String name;

            private List<Value> valueList;

            public String getName() {
                return name;
            }

            public List<Value> getValueList() {
                return valueList;
            }

            /**
             * One choosable value inside a group; it carries its own id, goodsId and specification
             * string besides the value text.
             */
            public static class Value {
                private String addTime;

                private Boolean deleted;

                private Integer goodsId;

                private Integer id;

                private String picUrl;

                private String specification;

                private String updateTime;

                private String value;

                public String getAddTime() {
                    return addTime;
                }

                public Boolean getDeleted() {
                    return deleted;
                }

                public Integer getGoodsId() {
                    return goodsId;
                }

                public Integer getId() {
                    return id;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getSpecification() {
                    return specification;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }


}
