/*
 * Result of a picture upload: the stored file's URL and its thumbnail image info.
 */
package com.lorrorex.zhiyuan.model.contact;

public class UploadPictureFileResult extends ContractBase {
	public String fileURL;
	public ImageInfo thumbnail; // 缩略图信息
}
