/*
 * Result of an avatar upload, carrying the stored file's URL.
 */
package com.lorrorex.zhiyuan.model.contact;

public class UploadAvatarResult extends ContractBase {
	public String fileURL;
}
