/*
 * A tag name and its color, mapped by Gson from the keys color and tag_name.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.google.gson.annotations.SerializedName;

public class TeacherTag {

	@SerializedName("color")
	public String color;
	@SerializedName("tag_name")
	public String tag_name;
}
