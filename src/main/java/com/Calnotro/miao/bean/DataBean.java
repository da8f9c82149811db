/*
 * Serializable paged result: pagination holds the current page, page size and total, and list
 * holds ListBean rows, each wrapping a ProductSkuBean with number and shoppingCartId. Every nested
 * class overrides toString to print its fields, so logging a DataBean prints the whole tree.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class DataBean implements Serializable {

    /**
     * Paging values here are ints, unlike the string counts in the other page beans.
     */
    public PaginationBean pagination;
    public List<ListBean> list;

    @Override
    public String toString() {
        return "DataBean{" +
                "pagination=" + pagination +
                ", list=" + list +
                '}';
    }

    public static class PaginationBean implements Serializable {

        public int current;
        public int pageSize;
        public int total;

        @Override
        public String toString() {
            return "PaginationBean{" +
                    "current=" + current +
                    ", pageSize=" + pageSize +
                    ", total=" + total +
                    '}';
        }
    }

    public static class ListBean implements Serializable {

        public ProductSkuBean productSku;
        public int number;
        public int shoppingCartId;
        /**
         * isChoosed has no initialiser and isCheck is set to false explicitly; both start false
         * either way.
         */
        public boolean isChoosed;
        public boolean isCheck = false;

        @Override
        public String toString() {
            return "ListBean{" +
                    "isChoosed=" + isChoosed +
                    ", number=" + number +
                    ", productSku=" + productSku +
                    ", shoppingCartId=" + shoppingCartId +
                    ", isCheck=" + isCheck +
                    '}';
        }

        public static class ProductSkuBean implements Serializable {

            public String pictureUrl;
            /**
             * price and taxPointPercentage use BigDecimal, which keeps exact decimal scale;
             * toString prints 12.50 as 12.50.
             */
            public BigDecimal price;
            public String propertiesName;
            public String title;
            public int id;
            public int productId;
            public BigDecimal taxPointPercentage;
            public String codeNumber;
            public int isUpShelves;
            public String brandName;

            @Override
            public String toString() {
                return "ProductSkuBean{" +
                        "pictureUrl='" + pictureUrl + '\'' +
                        ", price=" + price +
                        ", propertiesName='" + propertiesName + '\'' +
                        ", title='" + title + '\'' +
                        ", id=" + id +
                        ", productId=" + productId +
                        ", taxPointPercentage=" + taxPointPercentage +
                        ", codeNumber='" + codeNumber + '\'' +
                        ", isUpShelves=" + isUpShelves +
                        ", brandName='" + brandName + '\'' +
                        '}';
            }
        }
    }
}
