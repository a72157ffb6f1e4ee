/*
 * Wraps either a BannerList result or an Exception from buildError. getData gives the banner list
 * or null, getDataList flattens it to cover URLs, and getList returns the raw wrapper.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.BannerList;
import com.lorrorex.zhiyuan.model.contact.BannerList.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerListEvent extends BaseEvent {

	private BannerList bannerList;
	public Exception error;

	public static HomeBannerListEvent build(BannerList bannerList) {
		HomeBannerListEvent event = new HomeBannerListEvent();
		event.bannerList = bannerList;
		return event;
	}

	public static HomeBannerListEvent buildError(Exception error) {
		HomeBannerListEvent event = new HomeBannerListEvent();
		event.error = error;
		return event;
	}

	public List<Banner> getData() {
		if (bannerList != null && bannerList.banners != null && bannerList.banners.size() > 0) {
			return bannerList.banners;
		}
		return null;
	}

	/**
	 * Never returns null: banners that lack a cover or a URL are skipped, so two banners where one
	 * has no cover yield a one-item list, and missing data yields an empty list.
	 */
	public List<String> getDataList() {
		List<String> dataList = new ArrayList<String>();
		if (bannerList != null && bannerList.banners != null && bannerList.banners.size() > 0) {
			for (Banner banner : bannerList.banners) {
				if (banner.cover != null && banner.cover.url != null) {
					dataList.add(banner.cover.url);
				}
			}
		}
		return dataList;
	}

	public BannerList getList() {

		return bannerList;
	}
}
