/*
 * Response carrying a list of banners, each with a cover image. Banner and Cover are inner
 * non-static classes, so each instance is tied to an enclosing object.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class BannerList extends ContractBase {
    public List<Banner> banners;

    /**
     * Returns the banner at index i, or null when the list is null or holds i or fewer items; with
     * 3 banners, i = 3 gives null.
     */
    public Banner getItem(int i) {
        if (banners != null && banners.size() > 0 && banners.size() > i) {
            return banners.get(i);
        }
        return null;
    }

    public class Banner {

        public String title;
        public int type;
        public String forward;
        public String description;
        public int id;
        public Cover cover;

        public class Cover {

            public int width;
            public int height;
            public String url;
        }
    }
}
