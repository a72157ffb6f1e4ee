/*
 * Queries the media store for image paths, fills photos with them and shows them in a grid through
 * AlbumPhotoWallAdapter. Taps reach togglePhoto through AlbumPhotoClickListener; togglePhoto edits
 * selected, then refreshes the grid and the head bar's count text. The head bar listener ends the
 * screen through finishWithSelection or plain finish. The adapter and listeners read photos and
 * selected directly, so both lists are owned by this activity and changed on the main thread.
 */
package com.lorrorex.zhiyuan.activity.albumphotopicker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.AlbumPhotoSelectEvent;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.HeadBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片墙: the phone's pictures, newest first, to pick up to maxselectphotonum of them.
 * Extras: photoselectlist (paths already picked), maxselectphotonum, eventkey. Finishing posts
 * AlbumPhotoSelectEvent with eventkey and the newly picked paths, which the caller adds to those it
 * holds: the ones already picked stay ticked and count toward the maximum, but are not taken back
 * or handed back again.
 */
public class AlbumPhotoWallActivity extends FragmentActivity {

    /**
     * All image paths in query order; grid positions and adapter positions index into this list.
     */
    final List<String> photos = new ArrayList<String>();
    /**
     * Paths ticked right now, including the ones passed in, so its size is what counts against
     * maxSelect.
     */
    final List<String> selected = new ArrayList<String>();
    /**
     * Paths passed in at start; they cannot be toggled and are removed again from the result.
     */
    private final List<String> earlier = new ArrayList<String>();
    /**
     * Default used when the maxselectphotonum extra is absent; onCreate overwrites it either way.
     */
    int maxSelect = 9;
    private String eventKey;
    HeadBar headBar;
    AlbumPhotoWallAdapter adapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_photo_wall);
        List<String> initial = (List<String>) getIntent().getSerializableExtra("photoselectlist");
        // The extra may be missing, which leaves both lists empty; when present, the same paths go
        // into both earlier and selected.
        if (initial != null) {
            earlier.addAll(initial);
            selected.addAll(initial);
        }
        maxSelect = getIntent().getIntExtra("maxselectphotonum", 9);
        eventKey = getIntent().getStringExtra("eventkey");

        headBar = (HeadBar) findViewById(R.id.album_photo_wall_headbar);
        headBar.setOnHeadBarClickListener(new AlbumWallHeadBarListener(this));
        GridView grid = (GridView) findViewById(R.id.album_listView);
        adapter = new AlbumPhotoWallAdapter(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AlbumPhotoClickListener(this));
        grid.setEmptyView(findViewById(R.id.album_photo_wall_empty));
        // The adapter has to exist before loadPhotos, because loadPhotos notifies it when the
        // query ends.
        loadPhotos();
        // Sets the count text even when nothing is ticked; for example, three paths passed in with
        // the default maximum give the format 3 and 9.
        updateFinishText();
    }

    private void loadPhotos() {
        Cursor cursor = null;
        try {
            // Only the file path column is requested, sorted by newest modification first, so
            // column 0 below is the path.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped, so every grid cell has a path to load.
                if (path != null) {
                    photos.add(path);
                }
            }
        } catch (RuntimeException e) {
            ToastManager.getInstance().show(this, R.string.album_photo_picker_data_load_error, ToastType.ERROR);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs after success and failure alike, so the grid shows whatever was read.
        adapter.notifyDataSetChanged();
    }

    /**
     * A tap picks or drops a photo (not one picked before the wall opened); past the maximum a
     * tip is shown instead.
     */
    void togglePhoto(int position) {
        String path = photos.get(position);
        // Checked first, so a photo passed in stays ticked even though selected also contains it.
        if (earlier.contains(path)) {
            return;
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxSelect) {
            ToastManager.getInstance().show(this,
                    getString(R.string.album_photo_picker_exceed_max_select_photo_tip, maxSelect), ToastType.ATTENTION);
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateFinishText();
    }

    void updateFinishText() {
        ((TextView) headBar.getRightTextView()).setText(
                getString(R.string.album_photo_picker_finish_text_format, selected.size(), maxSelect));
        // The finish text is enabled even at zero, so finishing without new picks posts an empty
        // list.
        headBar.setRightTextEnable(true);
    }

    void finishWithSelection() {
        // The copy leaves selected untouched; for example, with a and b passed in and c picked,
        // the event carries only [c].
        List<String> picked = new ArrayList<String>(selected);
        picked.removeAll(earlier);
        EventBus.getDefault().post(AlbumPhotoSelectEvent.build(eventKey, picked));
        finish();
    }
}
