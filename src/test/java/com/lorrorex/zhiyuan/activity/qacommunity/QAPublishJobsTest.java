/*
 * Exercises the ask screen from entry to server. setUp signs in and registers this test with
 * EventBus, so onEvent catches the PublishPostEvent the screen posts. It then builds
 * QAPublishActivity from the intent AppNavigator requested. Photo tests first seed MediaStore with
 * galleryPhotos, then go through pickFromAlbum, which drives the album wall as its own activity
 * and drains the intents it starts. A publish is proven three ways: the screen finishes, the event
 * carries the post, and the server lists it. tearDown unregisters so events from later tests do
 * not reach this instance.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.dialogView;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.idleUntil;
import static com.lorrorex.zhiyuan.activity.qacommunity.QaTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.albumphotopicker.AlbumPhotoWallActivity;
import com.lorrorex.zhiyuan.bean.PublishPostEvent;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.view.AppNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Asking a question: publishing its text, the empty-text refusal, the discard dialog on back. */
@RunWith(RobolectricTestRunner.class)
public class QAPublishJobsTest {

    private QAPublishActivity publish;
    private PublishPostEvent published;

    /** Stands for the screens that listen for a published question (the Q&A lists). */
    public void onEvent(PublishPostEvent event) {
        published = event;
    }

    @Before
    public void setUp() throws Exception {
        QaTests.signIn();
        EventBus.getDefault().register(this);
        AppNavigator.openQuestionPublish(QaTests.starter());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The extra defaults to 0 here, so an intent without it fails; 1 is the value this entry
        // point must carry.
        assertEquals(1, intent.getIntExtra(QAPublishActivity.EXTRA_QA_TYPE, 0));
        publish = Robolectric.buildActivity(QAPublishActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private EditText content() {
        return (EditText) publish.findViewById(R.id.publish_content_input);
    }

    @Test
    public void askingAQuestionPublishesItAndClosesTheScreen() throws Exception {
        content().setText("民族班的分数线怎么查？");
        // The header's right button is the publish action; whether it is enabled depends on the
        // text, as blankTextLeavesPublishingOff shows.
        publish.findViewById(R.id.headbar_right_btn_container).performClick();

        // Finishing is the sign that the server's answer came back; published is read only after
        // it.
        idleUntil(publish::isFinishing);
        assertNotNull(published);
        assertEquals("民族班的分数线怎么查？", published.post.text_content);
        assertTrue(published.post.owner);
        // the newest question of the list now
        assertEquals("民族班的分数线怎么查？", QaTests.get("post/pub/post_list?page_size=1&type=0",
                com.lorrorex.zhiyuan.model.contact.PostListData.class).posts.get(0).text_content);
    }

    /** Opens the album from the add-photo dialog, taps these cells of the photo wall and finishes. */
    private void pickFromAlbum(int... cells) {
        publish.findViewById(R.id.add_photo_container).performClick();
        // The second entry of the add-photo selector opens the album wall.
        dialogView().findViewById(R.id.view_custom_selector_second).performClick();
        AlbumPhotoWallActivity wall = Robolectric.buildActivity(AlbumPhotoWallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        for (int cell : cells) {
            ((GridView) wall.findViewById(R.id.album_listView)).performItemClick(null, cell, cell);
        }
        wall.findViewById(R.id.headbar_right_btn_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Draining the recorded start requests keeps later getNextStartedActivity calls from
        // returning intents of this flow.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the ask screen brought back to the front
        }
    }

    /** Puts this many photos into the phone's gallery (MediaStore rows and their files), as a device holds them. */
    private static void galleryPhotos(int count) throws Exception {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < count; i++) {
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + i + ".png");
            photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            photo.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
            Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
            File file;
            // The DATA column gives the path of the row's file, where the PNG is then written;
            // mkdirs makes its folder first.
            try (Cursor row = media.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                row.moveToFirst();
                file = new File(row.getString(0));
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // 40 by 40 pixels, the width the upload test later reads back from the server.
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @Test
    public void photosAddedFromTheAlbumAgainStopAtNine() throws Exception {
        galleryPhotos(12);
        ViewGroup thumbnails = (ViewGroup) publish.findViewById(R.id.photoAlbumView);

        pickFromAlbum(0, 1, 2);
        assertEquals(3, thumbnails.getChildCount());
        // the wall opens with those three ticked; six more make nine
        pickFromAlbum(3, 4, 5, 6, 7, 8);
        assertEquals(9, thumbnails.getChildCount());
    }

    @Test
    public void blankTextLeavesPublishingOff() throws Exception {
        // Spaces alone count as blank and keep the button off, while text with spaces around it
        // turns it on.
        content().setText("   ");
        assertFalse(publish.findViewById(R.id.headbar_right_btn_container).isEnabled());
        content().setText(" 有内容 ");
        assertTrue(publish.findViewById(R.id.headbar_right_btn_container).isEnabled());
    }

    @Test
    public void backAsksBeforeDiscardingTheDraft() {
        content().setText("草稿");
        // onKeyDown is called directly with a back key-down, the path a hardware back key takes.
        publish.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(text(dialogView(), "放弃提问"));
        // Choosing to continue keeps the screen and its draft.
        text(dialogView(), "继续").performClick();
        assertFalse(publish.isFinishing());

        publish.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        text(dialogView(), "放弃提问").performClick();
        assertTrue(publish.isFinishing());
    }

    @Test
    public void askingWithAPhotoUploadsItAndThePostShowsTheUploadedPhoto() throws Exception {
        galleryPhotos(1);
        pickFromAlbum(0);
        content().setText("这张录取通知书怎么看？");
        publish.findViewById(R.id.headbar_right_btn_container).performClick();

        idleUntil(publish::isFinishing);
        ImageInfo image = published.post.image_content.get(0);
        // The photo URL must point at the stub server and the thumbnail shares it, so the uploaded
        // copy, not the local file, was posted.
        assertTrue(image.url.startsWith(TestServer.start()));
        assertEquals(image.url, image.thumbnail.url);
        try (InputStream in = new URL(image.url).openStream()) {
            // Decoding the served bytes shows the file arrived whole: its width matches the 40 px
            // bitmap galleryPhotos wrote.
            assertEquals(40, BitmapFactory.decodeStream(in).getWidth());
        }
        // 我的提问 lists it, with its photo
        AppNavigator.openMyQaCommunity(QaTests.starter());
        MyQACommunity mine = Robolectric.buildActivity(MyQACommunity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idleUntil(() -> text(mine.getWindow().getDecorView(), "这张录取通知书怎么看？") != null);
        // The server's list of the user's questions (type=0) must hold the uploaded URL.
        assertTrue(QaTests.get("post/pub/my_post?page_size=20&type=0&sid=" + QaTests.sid()).contains(image.url));
    }
}
