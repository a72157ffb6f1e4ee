/*
 * Holds one album photo record. Two instances are equal when their photo_id values match, so list
 * lookups such as contains treat a photo sent again as a duplicate.
 */
package com.lorrorex.zhiyuan.model.contact;

public class AlbumPhotoData {

	public int photo_id;
	public boolean has_praised;
	public int praised;
	public String note;
	public ImageInfo photo;
	
	@Override
	public boolean equals(Object o) {
		boolean result = true;
		if (this == o) {
			return true;
		}
		if (o == null || !(o instanceof AlbumPhotoData)) {
			return false;
		}
		AlbumPhotoData that =(AlbumPhotoData) o;
		if (this.photo_id != that.photo_id) {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Returns photo_id itself, so the hash agrees with equals, which compares only that field.
		return photo_id;
	}
	
	@Override
	public String toString() {
		return "AlbumPhotoData [photo_id=" + photo_id + ", note=" + note + "]" + super.toString();
	}
	
}
