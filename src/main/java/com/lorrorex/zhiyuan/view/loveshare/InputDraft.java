/*
 * Describes one queued media upload. Its extension decides whether it counts as an image or as
 * audio, and setUrl and setThumbnail write into the matching ImageInfo or PostAudioInfo. The owner
 * is kept as a plain Object.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.model.contact.PostAudioInfo;

public class InputDraft {

    /**
     * The LoveShareInputBoxView or the PublishBulletinFragment that queued this upload.
     */
    final Object view;

    public boolean ready;
    public String extension;
    public String path;

    public PostAudioInfo audio;
    public ImageInfo image;

    public InputDraft(Object v){
        view=v;
        // Empty strings rather than null let isImage and isAudio run before an extension is set;
        // both return false then.
        ready = false;
        extension ="";
        path= "";
    }

    public void setThumbnail(ImageInfo info){
        if (this.isImage()){
            // Only an image draft with an ImageInfo attached takes a thumbnail; any other call has
            // no effect.
            if (this.image!=null){
                this.image.thumbnail = info;
            }
        }
    }

    public void setUrl(String url){
        if (this.isImage()){
            if (this.image!=null){
                this.image.url = url;
            }
        } else if (this.isAudio()){
            if (this.audio!=null) {
                audio.url = url;
            }
        }
    }

    public boolean isImage(){
        // The extension is compared without a dot and ignoring case: "JPG" and "png" match, but
        // ".png" and "jpeg" do not.
        return this.extension.equalsIgnoreCase("png") || this.extension.equalsIgnoreCase("jpg");
    }

    public boolean isAudio(){
        return this.extension.equalsIgnoreCase("amr");
    }

}
