/*
 * Checks the avatar flow of the registration-supplement screen under Robolectric. Choosing the
 * gallery in the source dialog starts a pick, the returned file is handed to the system crop
 * action, and the crop result is shown as the avatar and written to the screen's outputFile. Each
 * result is fed back with receiveResult against the exact intent that was started, so every step
 * reads the started intent before answering it.
 */
package com.lorrorex.zhiyuan.activity.photocrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.user.RegisterSupplyInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The avatar crop: pick the source, the gallery photo goes to the system crop, the crop is shown. */
@RunWith(RobolectricTestRunner.class)
public class CropJobsTest {

    @Before
    public void setUp() {
        // Starts the stub server before the screen is built.
        TestServer.start();
    }

    @Test
    public void galleryPhotoIsCroppedSquareAndTheCropBecomesTheAvatar() throws Exception {
        RegisterSupplyInfoActivity screen = Robolectric.buildActivity(RegisterSupplyInfoActivity.class).setup().get();

        // the avatar row asks for the source: 相机 or 相册
        screen.findViewById(R.id.register_supply_header_container).performClick();
        AlertDialog sources = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("相机", sources.getListView().getAdapter().getItem(0));
        assertEquals("相册", sources.getListView().getAdapter().getItem(1));
        shadowOf(sources).clickOnItem(1);
        // getNextStartedActivityForResult yields the pick request, whose intent must be passed
        // back to receiveResult for the result to reach the screen.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // the gallery hands back a photo; it is saved and sent to the system crop, square 200x200
        File photo = new File(screen.getCacheDir(), "gallery.png");
        // An 80x60 PNG is written to the cache directory, so the returned Uri points at a real,
        // non-square image.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop reads from the screen's outputFile rather than the picked file, so the photo
        // has already been copied there.
        assertEquals(Uri.fromFile(screen.outputFile), crop.getData());
        // An aspect of 1:1 with outputX 200 asks for a square crop, and return-data true asks for
        // the bitmap in the result's data extra.
        assertEquals(1, crop.getIntExtra("aspectX", 0));
        assertEquals(1, crop.getIntExtra("aspectY", 0));
        assertEquals(200, crop.getIntExtra("outputX", 0));
        assertTrue(crop.getBooleanExtra("return-data", false));

        // the cropped picture becomes the avatar, and is saved for the upload
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        ImageView avatar = screen.findViewById(R.id.register_supply_header_image);
        assertSame(cropped, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
        // A non-empty outputFile shows the cropped bitmap was written back to disk for the upload.
        assertTrue(screen.outputFile.length() > 0);
    }
}
