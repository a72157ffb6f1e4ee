/*
 * Full-screen image viewer. onCreate reads the image URL from GlobalData and closes at once if it
 * is empty. Otherwise it binds the views, shows the save button only when the intent marks the
 * viewer as saveable, and asks UniversalImageLoader to load the image, while ImageLoadListener
 * switches the loading and error views and stores the loaded bitmap. The save button writes that
 * bitmap as a JPEG to the course image download directory and asks the media scanner to index it.
 * Tapping the image or pressing back closes the viewer with a zoom animation.
 */
package com.lorrorex.zhiyuan.activity.shared;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.util.HashUtils;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.util.file.StoragePaths;
import com.polites.android.GestureImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.apache.http.util.TextUtils;

/**
 * 图片浏览Activity
 * 看大图
 */
public class ImageBrowseActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Intent extra key. A value equal to SKIP_FROM_SAVEABLE makes the save button visible; any other
   * or absent value, read as 0, leaves it as the layout defines.
   */
  public static final String EXTRA_SKIP_FROM = "SkipFrom";
  public static final int SKIP_FROM_SAVEABLE = 1;
  // Loading

  View loadingView;
  View errorView;
  GestureImageView bigImage;
  /**
   * Set by ImageLoadListener when loading completes and null until then, during which save clicks
   * do nothing.
   */
  Bitmap bitmap;
  private String imageUrl, imageHash;
  private View saveButton;//保存按钮
  private int skipFrom;
  /**
   * Set when a save finds the target file already present, so onClick skips the generic failure
   * toast after the attention toast was shown.
   */
  private boolean fileExists;

  /**
   * Returns true only when the JPEG was written and flushed. It returns false when external
   * storage is not mounted, the file name is already taken, or writing throws.
   */
  public boolean saveImage(Context context, Bitmap bitmap) {
    boolean success = false;
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      File file = new File(StoragePaths.getCourseImageDownloadDir());
      if (!file.exists()) {
        // mkdir creates only the last directory level, so the parent path must already exist.
        file.mkdir();
      }
      // The name is 15 random characters plus ".jpg", 19 characters in all.
      String fileName = StringUtil.randomString(15) + ".jpg";
      File jpgFile = new File(file, fileName);
      if(jpgFile.exists())
      {
        ToastManager.getInstance().showToast(this, R.string.imagebrowse_file_already_exist, ToastType.ATTENTION);
        fileExists=true;
        return false;
      }
      String path = jpgFile.getPath();
      FileOutputStream fd = null;
      try {
        fd = new FileOutputStream(jpgFile);
        // Quality 90 on the JPEG scale of 0 to 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fd);
        fd.flush();
        success = true;
        // Broadcasting the file URI asks the media scanner to index the new image so that gallery
        // apps can list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        // The stream is closed in finally, so the file handle is released even when compress or
        // flush throws.
        if (fd != null) {
          try {
            fd.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return success;
  }



  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.image_browse_save_pic:
        // A missing or recycled bitmap makes the click do nothing, since compressing a recycled
        // bitmap throws.
        if (bitmap != null && !bitmap.isRecycled()) {
          boolean isSaveSuccess = saveImage(this, bitmap);
          if (isSaveSuccess) {
            ToastManager.getInstance().showToast(this, R.string.imagebrowse_save_success, ToastType.DONE);
          } else if (!isSaveSuccess&&!fileExists) {
            ToastManager.getInstance().showToast(this,R.string.imagebrowse_save_fail,ToastType.ERROR);
          }
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_browse);
    skipFrom=getIntent().getIntExtra(EXTRA_SKIP_FROM,0);
    imageUrl = GlobalData.getInstance().getImageUrl();
    // Without a URL there is nothing to show, so the activity finishes at once with the same exit
    // animation as the other close paths.
    if(TextUtils.isEmpty(imageUrl))
    {
      finish();
      overridePendingTransition(0,R.anim.zoom_in);
    }
    else
    {
      try {
        // If the hash algorithm is unavailable, imageHash stays null and setup continues.
        imageHash = HashUtils.getHash(imageUrl);
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
      bigImage = (GestureImageView) findViewById(R.id.image_browse_big_image);
      saveButton= findViewById(R.id.image_browse_save_pic);
      if(skipFrom==SKIP_FROM_SAVEABLE)
      {
        saveButton.setVisibility(View.VISIBLE);
      }
      saveButton.setOnClickListener(this);
      loadingView = findViewById(R.id.loading_progressbar);
      errorView = findViewById(R.id.loading_error_container);
      // The listener receives start, completion, failure and cancellation events for this load.
      UniversalImageLoader.getInstance().displayImage(bigImage, imageUrl, 0, 0, true, new ImageLoadListener(this));
      bigImage.setOnClickListener(new CloseOnClickListener(this));
    }
  }

  @Override
  protected void onDestroy() {
    // Runs on every destroy, including the early finish when no URL was given.
    GlobalData.getInstance().setCanQuitChatroom(true);
    super.onDestroy();
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Back is handled on key up and consumed, so the zoom exit animation replaces the default back
    // handling; other keys go to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      overridePendingTransition(0, R.anim.zoom_in);
      return true;
    } else {
      return super.onKeyUp(keyCode, event);
    }
  }
}
