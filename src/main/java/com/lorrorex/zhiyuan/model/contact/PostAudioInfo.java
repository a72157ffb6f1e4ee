/*
 * Holds an audio clip's URL and length, plus a local file path kept only on the client.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.google.gson.annotations.Expose;

public class PostAudioInfo {

	public String url;
	
	public float audio_length;
	
	@Expose
	public String localFilePath;

}
