/*
 * Base activity that gets an image from the camera, the gallery or a picker, crops it to a square
 * with the system crop intent, and writes the result to a temporary file. A camera result is
 * compressed first and comes back through CropFileCallback. A gallery result goes straight to
 * startCrop. A pick result is decoded, saved to outputFile and then cropped from that file. The
 * crop result arrives as a Bitmap in the "data" extra; handleCropResult passes it to
 * onBitmapReady, saves it to outputFile, then calls onFileReady, and both hooks are empty in this
 * class.
 */
package com.lorrorex.zhiyuan.activity.photocrop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.util.ImageCompressor;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.util.file.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageBaseActivity extends BaseActivity {
	private static final String TAG = "CropImageBaseActivity";

	/** 启动相机的请求编号 */
	public static final int CAMERA_REQUEST = 100;
	/** 启动来自系统图片的请求编号 */
	public static final int GALLERY_REQUEST = 101;
	/** 裁剪结果的请求编号 */
	protected static final int CROP_REQUEST = 102;
	/** 启动系统返回图片结果的请求编号 */
	protected static final int PICK_REQUEST = 103;
	/** 选相机或相册对话框 */
	private static final int PICK_SOURCE_DIALOG = 1001;

	/** 临时用于保存裁剪结果图片的文件 */
	public File outputFile = null;

	protected ImageLoader imageLoader;

	/** 输出图片的宽度 */
	protected int outputWidth = 200;

	/** 输出图片的高度 */
	protected int outputHeight = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The temp file is made once per activity instance; the camera step, the picked image and
		// the saved crop all write this same file, so a later result replaces an earlier one.
		outputFile = FileUtil.createTempImageFile(this);
	}

	/**
	 * 启动系统裁剪图片的Activity
	 */
	public void startCrop(Uri uri) {
		// Starts the system crop intent. aspectX and aspectY of 1 keep the selection square, and
		// outputX/outputY ask for outputWidth by outputHeight, which is 200 by 200 unless a
		// subclass changes the fields before this call.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputWidth);
		intent.putExtra("outputY", outputHeight);
		// 是否将数据保留在Bitmap中返回
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		
		// 固定竖屏方向
		intent.putExtra("android.intent.extra.screenOrientation", Configuration.ORIENTATION_PORTRAIT);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// The result comes back to onActivityResult under CROP_REQUEST, where handleCropResult
		// reads the Bitmap from the "data" extra that return-data asks for.
		startActivityForResult(intent, CROP_REQUEST);
	}

	/**
	 * Called by handleCropResult with the cropped Bitmap before it is saved to disk;
	 * Bundle.getParcelable gives null here when the extras hold no "data" entry.
	 */
	public void onBitmapReady(Bitmap result) {

	}

	/**
	 * Called right after saveBitmap with outputFile. It runs whether or not the save succeeded,
	 * because saveBitmap reports no failure to its caller.
	 */
	public void onFileReady(File file) {

	}
	
	/**
	 * 保存Bitmap至文件
	 * @param result
	 */
	public void saveBitmap(Bitmap result) {
		// The bitmap is written to outputFile and the stream closed, and only then does
		// ImageCompressor.resizeImage read and rewrite that same path with a 600 by 600 bound.
		try {
			outputFile.createNewFile();
			FileOutputStream fout = new FileOutputStream(outputFile);
			result.compress(Bitmap.CompressFormat.PNG, 70, fout);
			fout.close();
			
			// 重新压缩保存一次
			ImageCompressor.resizeImage(outputFile.getAbsolutePath(), 
					outputFile.getAbsolutePath(), 600, 600);
		} catch (Exception ex) {
			// Any failure while writing or resizing ends here; the trace is printed only when
			// ServerConfig.currentFlag is set.
			if(ServerConfig.currentFlag){
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 处理裁剪结果
	 */
	protected void handleCropResult(Intent data) {
		// When getExtras is null, nothing is saved and neither hook runs.
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap result = (Bitmap) extras.getParcelable("data");
			// Order matters: onBitmapReady sees the bitmap before it is written, and onFileReady
			// runs only after saveBitmap returns.
			onBitmapReady(result);
			saveBitmap(result);
			onFileReady(outputFile);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// 选择相机或相册
		case PICK_SOURCE_DIALOG:
			// Lists the camera first and the album second; PickSourceListener gets the position of
			// the tapped item.
			dialog = new AlertDialog.Builder(this).setItems(new String[] { "相机", "相册" }, new PickSourceListener(this)).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	/**
	 * 弹出选择相机或相册对话框
	 */
	public void showPickDialog() {
		// showDialog builds the dialog through onCreateDialog on first use and reuses that managed
		// dialog afterwards.
		showDialog(PICK_SOURCE_DIALOG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CAMERA_REQUEST) {
			// 拍照后先压缩再裁剪
			if (resultCode == RESULT_OK) {
				// The photo is compressed from outputFile back into outputFile, and
				// CropFileCallback then starts the crop on the compressed file.
				ImageCompressor.compressPhoto(CropImageBaseActivity.this, outputFile, outputFile, new CropFileCallback(CropImageBaseActivity.this));
			}
		} else if (requestCode == GALLERY_REQUEST) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// The gallery Uri is cropped as it is, without copying it into outputFile.
					startCrop(data.getData());
				}
			}
		} else if (requestCode == CROP_REQUEST) {
			// A cancelled crop, or one with no result intent, leaves outputFile and both hooks
			// untouched.
			if (resultCode == RESULT_OK && data != null) {
				handleCropResult(data);
			}
		} else if (requestCode == PICK_REQUEST) {
			/* 前往系统选取图片并裁剪 */
			if (resultCode == RESULT_OK) {
				ContentResolver resolver = getContentResolver();
				if (data != null) {
					Uri originalUri = data.getData();
					Bitmap bm = null;
					try {
						// Decodes the whole image from the content Uri. If the read fails, bm
						// stays null and the user gets the error toast below.
						bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					} catch (FileNotFoundException e) {
					} catch (IOException e) {
					}

					if (bm != null) {
						// The decoded image is saved to outputFile, so the crop runs on a local
						// file Uri instead of the original content Uri.
						saveBitmap(bm);
						try {
							startCrop(Uri.fromFile(outputFile));
						} catch (Exception e) {
						}
					} else {
						ToastManager.getInstance().show(this, "获取图片失败！", ToastType.ERROR);
					}
				}
			}
		}
	}
}
