/*
 * Accumulates pages of album photos into one list and compares its size with the server-reported
 * photo_total to tell whether more photos remain.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class AlbumPhotoDataContainer extends ContractBase {

	public List<AlbumPhotoData> photos;
	public int photo_total;
	
	public void addMore(AlbumPhotoDataContainer newData) {
		if (newData != null && newData.photos != null) {
			// When nothing is held yet, the incoming list reference is adopted as is. Otherwise
			// photos are appended unless one with the same photo_id is already present.
			if (this.photos == null || this.photos.size() == 0) {
				this.photos = newData.photos;
			}else{
				for (AlbumPhotoData photo : newData.photos) {
					if (!this.photos.contains(photo)) {
						this.photos.add(photo);
					}
				}
			}
		}
	}
	
	public int getCurrentSize() {
		return photos==null ? 0 : photos.size();
	}

	public int getTotalCount() {
		return photo_total;
	}

	public boolean hasMore() {
		// With photo_total 45 and 20 loaded, this gives true; once 45 are loaded, it gives false.
		return getTotalCount() > getCurrentSize();
	}
	
	public List<AlbumPhotoData> getPhotos() {
		return photos;
	}
	
}
