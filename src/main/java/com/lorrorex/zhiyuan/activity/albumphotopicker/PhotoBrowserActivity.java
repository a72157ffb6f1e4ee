/*
 * Shows a swipeable pager of PhotoItem paths through PhotoBrowserPagerAdapter, with an n/size
 * label that PhotoBrowserPageListener keeps current. The delete button leads through
 * DeletePhotoClickListener and DeletePhotoConfirmListener to deleteCurrentPhoto. Back, the head
 * bar and emptying the list all end in finishWithResult, which hands the caller the current list.
 */
package com.lorrorex.zhiyuan.activity.albumphotopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.albumphotopicker.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览: pages through photolist from photoindex. In browsermode 2 each photo can be deleted;
 * leaving returns RESULT_OK with the remaining items under "photolist".
 */
public class PhotoBrowserActivity extends FragmentActivity {

    final List<PhotoItem> photos = new ArrayList<PhotoItem>();
    ViewPager pager;
    private TextView indexView;
    PhotoBrowserPagerAdapter adapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browser);
        List<PhotoItem> list = (List<PhotoItem>) getIntent().getSerializableExtra("photolist");
        if (list != null) {
            photos.addAll(list);
        }
        // Any mode other than 2, including the default 1, hides the delete button.
        int mode = getIntent().getIntExtra("browsermode", 1);
        int index = getIntent().getIntExtra("photoindex", 0);

        HeadBar headBar = (HeadBar) findViewById(R.id.photo_browser_headbar);
        headBar.setOnHeadBarClickListener(new PhotoBrowserHeadBarListener(this));
        indexView = (TextView) findViewById(R.id.photo_index_of_size);
        View deleteButton = findViewById(R.id.delete_photo_btn);
        deleteButton.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(new DeletePhotoClickListener(this));
        pager = (ViewPager) findViewById(R.id.photo_browser_pager);
        adapter = new PhotoBrowserPagerAdapter(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PhotoBrowserPageListener(this));
        // An index outside the list is ignored, and the pager stays on the first page.
        if (index >= 0 && index < photos.size()) {
            pager.setCurrentItem(index, false);
        }
        updateIndex();
    }

    void updateIndex() {
        // Pager positions start at 0, so page 0 of three photos shows 1/3; an empty list shows no
        // text.
        indexView.setText(photos.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + photos.size());
    }

    /**
     * Removes the photo on screen; with none left, the browser closes.
     */
    void deleteCurrentPhoto() {
        if (photos.isEmpty()) {
            return;
        }
        // Removes by index, because the pager's current item is the photo on screen.
        photos.remove(pager.getCurrentItem());
        adapter.notifyDataSetChanged();
        // With nothing left, the browser returns the empty list at once; otherwise the label is
        // redrawn, since both the position and the size may have changed.
        if (photos.isEmpty()) {
            finishWithResult();
        } else {
            updateIndex();
        }
    }

    void finishWithResult() {
        Intent data = new Intent();
        // Passed as an ArrayList because the List interface is not Serializable; it holds what is
        // left after any deletions.
        data.putExtra("photolist", (Serializable) new ArrayList<PhotoItem>(photos));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }
}
