/*
 * Creates one holder per banner page; it returns a raw, untyped holder.
 */
package com.zsz.volunteerlibrary.widget.banner.holder;

/**
 * Makes a new holder for each banner page.
 */
public interface BannerHolderCreator {

    BannerHolder createHolder();
}
