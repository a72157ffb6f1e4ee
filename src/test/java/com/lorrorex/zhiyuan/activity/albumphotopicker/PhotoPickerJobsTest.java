/*
 * Robolectric tests of the album photo wall and the photo browser. The first test inserts three
 * images into the emulated media store and opens the wall with one path already picked and a limit
 * of two. It taps grid positions and checks the finish label's count, the limit toast and the
 * single EventBus event. The second test opens the browser on three items and checks the page
 * label, the delete confirmation and the list in the result intent. A Receiver registered on the
 * default EventBus for each test captures what the wall posts.
 */
package com.lorrorex.zhiyuan.activity.albumphotopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.bean.AlbumPhotoSelectEvent;
import com.lorrorex.zhiyuan.view.widget.albumphotopicker.PhotoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The album photo wall (pick up to a maximum, hand the picks back) and the photo browser (page, delete). */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerJobsTest {

    /** Receives what the photo wall hands back, as the publishing screens do. */
    public static class Receiver {
        /**
         * Filled through onEvent, the method name this EventBus looks for on a registered object.
         */
        final List<AlbumPhotoSelectEvent> events = new ArrayList<AlbumPhotoSelectEvent>();

        public void onEvent(AlbumPhotoSelectEvent event) {
            events.add(event);
        }
    }

    private final Receiver receiver = new Receiver();

    @Before
    public void setUp() {
        TestServer.start();
        // Unregistered again in tearDown, because the default EventBus outlives the test and would
        // otherwise keep delivering to old receivers.
        EventBus.getDefault().register(receiver);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(receiver);
    }

    private static String toastText() {
        // Reads the tip text from the custom view of the newest toast; the app's toast layout must
        // contain toast_tip_text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tip_text)).getText().toString();
    }

    @Test
    public void photoWallShowsTheAlbumAndHandsBackAtMostTheMaximum() {
        // the phone's album, as the media store holds it
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        // Name order (a, b, c) differs from date order (c 300, b 200, a 100), so the assertions
        // below show that the wall sorts by modification date.
        String[] names = {"a.jpg", "c.jpg", "b.jpg"};
        long[] modified = {100, 300, 200};
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, names[i]);
            photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            photo.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            photo.put(MediaStore.Images.Media.DATE_MODIFIED, modified[i]);
            Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
            // The DATA column gives the file path the media store assigned, which is the form the
            // wall lists and hands back.
            try (Cursor cursor = media.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                cursor.moveToFirst();
                paths[i] = cursor.getString(0);
            }
        }
        // Named by display name: a was modified at 100, c at 300 and b at 200.
        String a = paths[0], c = paths[1], b = paths[2];

        // as the publishing screen opens it: one photo already picked, two at most
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumPhotoWallActivity.class)
                .putExtra("photoselectlist", (Serializable) new ArrayList<String>(Arrays.asList(b)))
                .putExtra("maxselectphotonum", 2)
                .putExtra("eventkey", "PublishBulletinFragment");
        // Because b arrives through photoselectlist, the count starts at 1 of 2.
        AlbumPhotoWallActivity wall = Robolectric.buildActivity(AlbumPhotoWallActivity.class, intent).setup().get();
        GridView grid = wall.findViewById(R.id.album_listView);
        TextView finish = wall.findViewById(R.id.headbar_right_text);

        assertEquals(3, grid.getAdapter().getCount());
        // newest first
        assertEquals(c, grid.getAdapter().getItem(0));
        assertEquals(a, grid.getAdapter().getItem(2));
        assertEquals("完成(1/2)", finish.getText().toString());

        // performItemClick with a null view goes straight to the item click listener. Position 0
        // is c, which is picked, making 2 of 2.
        grid.performItemClick(null, 0, 0);
        assertEquals("完成(2/2)", finish.getText().toString());
        // a third pick is refused with the tip
        grid.performItemClick(null, 2, 2);
        assertEquals("最多只能选择2张图片", toastText());
        assertEquals("完成(2/2)", finish.getText().toString());
        // tapping a new pick drops it; the one picked before stays
        grid.performItemClick(null, 1, 1);
        assertEquals("完成(2/2)", finish.getText().toString());
        grid.performItemClick(null, 0, 0);
        assertEquals("完成(1/2)", finish.getText().toString());
        // With c dropped, a at position 2 is accepted, so the picks are b and a.
        grid.performItemClick(null, 2, 2);

        wall.findViewById(R.id.headbar_right_btn_container).performClick();
        // Finishing posts exactly one event carrying the intent's event key.
        assertTrue(wall.isFinishing());
        assertEquals(1, receiver.events.size());
        assertEquals("PublishBulletinFragment", receiver.events.get(0).getEventKey());
        // only the new pick: the screen adds it to the one it holds
        assertEquals(Arrays.asList(a), receiver.events.get(0).photos);
    }

    @Test
    public void photoBrowserPagesThePhotosAndDeletesTheOneOnScreen() {
        // All three items are marked selected. The result list below is whatever the browser keeps
        // after the delete.
        ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
        for (String path : new String[]{"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg"}) {
            PhotoItem item = new PhotoItem();
            item.path = path;
            item.selected = true;
            photos.add(item);
        }
        // as a thumbnail tap opens it: deletable, from the second photo
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoBrowserActivity.class)
                .putExtra("photolist", (Serializable) photos)
                .putExtra("browsermode", 2)
                .putExtra("photoindex", 1);
        // photoindex is zero-based, so index 1 on a list of 3 is labelled "2/3".
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class, intent).setup().get();
        TextView index = browser.findViewById(R.id.photo_index_of_size);
        ViewPager pager = browser.findViewById(R.id.photo_browser_pager);
        assertEquals("2/3", index.getText().toString());

        // The page change updates the label without a looper pass, from "2/3" to "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());

        // delete asks first; Ok removes the photo on screen
        browser.findViewById(R.id.delete_photo_btn).performClick();
        assertFalse(browser.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_dialog_ok).performClick();
        // Deleting the third photo leaves two, and the pager sits on the new last page, labelled
        // "2/2".
        assertEquals("2/2", index.getText().toString());

        browser.findViewById(R.id.headbar_left_btn_container).performClick();
        assertTrue(browser.isFinishing());
        // Back finishes the screen with RESULT_OK and the remaining list under photolist, in its
        // original order.
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        @SuppressWarnings("unchecked")
        List<PhotoItem> left = (List<PhotoItem>) shadowOf(browser).getResultIntent().getSerializableExtra("photolist");
        assertEquals(2, left.size());
        assertEquals("/sdcard/DCIM/a.jpg", left.get(0).path);
        assertEquals("/sdcard/DCIM/b.jpg", left.get(1).path);
    }
}
