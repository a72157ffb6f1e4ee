/*
 * A teacher's profile: identity, subject, consultation types and prices, fans, gifts, album
 * photos, reviews and tags. Equality and hashing use only teacher_id, so contains checks, such as
 * the one in TeacherData.addMore, treat Teacher objects with the same id as one. addAlbumMore and
 * addFansMore append later pages of photos and fans. resetTeacher copies most fields from a
 * fresher Teacher into this one. getByteSize gives a size estimate from the description, icon and
 * name.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class Teacher extends ContractBase implements Serializable {
	public static final int CONSULTATION_TYPE_PICTURE = 0x01; // 图片咨询
	public static final int CONSULTATION_TYPE_TELEPHONE = 0x02; // 电话咨询
	/**
	 * Bitwise OR of the picture flag 0x01 and the telephone flag 0x02, so a consult_type of 3 has
	 * both bits set.
	 */
	public static final int CONSULTATION_TYPE_BOTH = 0x03; // 同时支持
	public int teacher_id;
	public String teacher_description; // 介绍
	public ImageInfo teacher_icon; // 老师头像信息
	public String teacher_name; // 老师名字
	public int video_play_times; // 视频回放数
	public int teacher_subject; // 科目
	public String teacher_subject_name; // 科目名称
	public int arts; // 1:文科
	public String teacher_area; // 执教学校
	public boolean followed; // 是否已被关注 true 已关注，false 未关注
	public int video_count; // 视频总数
	public int fans_count; // 粉丝总数
	public int display_fans_count; // 随意展示粉丝
	public List<UserProfile> fans; // 粉丝列表
	public String share_url;
	public int chat_room_id;

	public int teacher_sex;
	public String horoscope; // 星座
	public String sign; // 个性签名
	public int popularity; // 受欢迎程度

	public int tel_teacher_price; // 电话咨询价格

	public int gift_num; // 礼物总数量
	public List<GiftData> gifts; // 展示礼物
	public List<UserProfile> top_fans; // 贡献榜
	public AlbumPhotoDataContainer album_photos;
	public int photo_total; // 相册图片总数

	public int consult_type; // 图片咨询=0x01，电话咨询=0x02，同时支持=0x03
	public int teacher_price; // 图片咨询价格
	public int gifts_total; // 礼物总数
	public int comments_total; // 评论数
	public List<TeacherCommentData> comments; // 老师评语
	public int consultation_num;//咨询量
	public List<TeacherTag> teacher_tags;


	public AlbumPhotoDataContainer getAlbumPhotos() {
		return album_photos;
	}

	public int getCurrentAlbumSize() {
		// Counts loaded album photos, treating a missing container or a missing list as zero.
		return album_photos == null || album_photos.photos == null ? 0 : album_photos.photos.size();
	}

	public int getCurrentFansSize() {
		return fans == null ? 0 : fans.size();
	}

	public List<UserProfile> getTeacherFans() {
		return fans;
	}

	public List<TeacherTag> getTeacher_tags() {
		return teacher_tags;
	}


	public List<UserProfile> getTopContributionFans() {
		return top_fans;
	}

	public int getTotalAlbumSize() {
		return photo_total;
	}

	public int getTotalCourseSize() {
		return video_count;
	}

	public int getTotalFansSize() {
		return fans_count;
	}

	public int getTotalReceivedGiftSize() {
		return gifts == null ? 0 : gifts.size();
	}


	public List<GiftData> getTotalReceivedGifts() {
		return gifts;
	}

	public int getTotalTopContributionFansSize() {
		return top_fans == null ? 0 : top_fans.size();
	}

	/**
	 * Reads the container's own photo_total, not this teacher's; e.g. photo_total 20 with 12
	 * loaded gives true, and 12 with 12 loaded gives false.
	 */
	public boolean isHasAlbumMore() {
		return album_photos != null && album_photos.photo_total > 0 && album_photos.photo_total > getCurrentAlbumSize();
	}

	/**
	 * Same rule for fans: with fans_count 0 the answer is false even when some fans are loaded.
	 */
	public boolean isHasFansMore() {
		return fans_count > 0 && fans_count > getCurrentFansSize();
	}

	/**
	 * Creates the container and its list on demand, then appends each photo that contains does not
	 * find. A new container copies this teacher's photo_total, so isHasAlbumMore has a total to
	 * compare against from the first page.
	 */
	public void addAlbumMore(List<AlbumPhotoData> photoData) {
		// A null or empty page returns at once and creates no container.
		if (null != photoData && photoData.size() != 0) {
			if (null == album_photos) {
				album_photos = new AlbumPhotoDataContainer();
				album_photos.photo_total = photo_total;
			}
			if (null == album_photos.photos) {
				album_photos.photos = new ArrayList<AlbumPhotoData>();
			}

			for (AlbumPhotoData myData : photoData) {
				if (!album_photos.photos.contains(myData)) album_photos.photos.add(myData);
			}

		}
	}

	/**
	 * When no fans are loaded, the given list is adopted by reference rather than copied, so later
	 * additions also change the caller's list. Otherwise each fan is appended unless contains
	 * finds an equal one.
	 */
	public void addFansMore(List<UserProfile> fans) {
		if (null != fans && fans.size() != 0) {
			if (this.fans != null && this.fans.size() != 0) {
				for (UserProfile profile : fans) {
					if (!this.fans.contains(profile)) this.fans.add(profile);
				}
			} else {
				this.fans = fans;
			}
		}
	}


	/**
	 * Adds the default-charset byte lengths of description and name to the icon's getByteSize.
	 * E.g. a 3-byte name, no description and no icon give 3. No other field is counted.
	 */
	public int getByteSize() {
		int result = 0;
		result += (teacher_description == null ? 0 : teacher_description.getBytes().length);
		result += (teacher_icon == null ? 0 : teacher_icon.getByteSize());
		result += (teacher_name == null ? 0 : teacher_name.getBytes().length);
		return result;
	}


	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// The identity result is overwritten when o is a Teacher, so for any Teacher argument only
		// teacher_id decides.
		if (this == o) {
			result = true;
		}
		if (o != null && o instanceof Teacher) {
			Teacher other = (Teacher) o;
			result = teacher_id == other.teacher_id;
		}

		return result;
	}

	@Override
	public int hashCode() {
		// Kept in step with equals, which compares only teacher_id.
		return teacher_id;
	}

	/**
	 * Copies a fresher profile field by field. teacher_description is the exception: it is taken
	 * only when the current one is null or empty. Lists and nested objects are shared by
	 * reference. tel_teacher_price, teacher_price, gifts_total, comments_total, comments and
	 * consultation_num are not copied and keep their current values.
	 */
	public void resetTeacher(Teacher teacher) {
		if (null != teacher) {
			this.teacher_id = teacher.teacher_id;
			this.teacher_description = TextUtils.isEmpty(this.teacher_description) ? teacher.teacher_description : this.teacher_description;
			this.teacher_icon = teacher.teacher_icon;
			this.teacher_name = teacher.teacher_name;
			this.video_play_times = teacher.video_play_times;
			this.teacher_subject = teacher.teacher_subject;
			this.teacher_subject_name = teacher.teacher_subject_name;
			this.arts = teacher.arts;
			this.teacher_area = teacher.teacher_area;
			this.followed = teacher.followed;

			this.video_count = teacher.video_count;
			this.fans_count = teacher.fans_count;
			this.display_fans_count = teacher.display_fans_count;
			this.fans = teacher.fans;

			this.share_url = teacher.share_url;

			this.chat_room_id = teacher.chat_room_id;
			this.teacher_sex = teacher.teacher_sex;
			this.horoscope = teacher.horoscope;
			this.sign = teacher.sign;
			this.popularity = teacher.popularity;

			this.gift_num = teacher.gift_num;
			this.gifts = teacher.gifts;
			this.top_fans = teacher.top_fans;
			this.album_photos = teacher.album_photos;
			this.photo_total = teacher.photo_total;
			this.consult_type = teacher.consult_type;
			this.teacher_tags = teacher.teacher_tags;
		}
	}

	@Override
	public String toString() {
		// Appends the superclass toString after the id and name.
		return "Teacher [teacher_id=" + teacher_id + ", teacher_name=" + teacher_name + "]" + super.toString();
	}
}
