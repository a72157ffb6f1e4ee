/*
 * Holds the details of one VIP service product, with its image described by a nested class. Both
 * implement Serializable, so the whole object can be put into an Intent or Bundle extra.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.io.Serializable;

public class VIPServicesDetailsPageData implements Serializable {


    public String error_info;
    public int orig_price;
    public String name;
    public int product_id;
    public int real_price;
    public int status;
    public String description;
    public VIPImageInfo image;

    public static class VIPImageInfo implements Serializable {
        public String url;
        public int width;
        public int height;
    }
}
