/*
 * Full-screen image browser. The image list, title and start position come from GlobalData, and an
 * optional placeholder resource id comes from the arguments. Swipe, page-change and touch helpers
 * call back into showIndex and hideToolbar, which share the mode flag and the photos list.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.view.widget.HeadBar;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：左右滑动查看 GlobalData 中的图片列表，底部显示序号，点按底栏以下区域隐藏/显示工具栏。
 */
public class PhotoBrowserFragment extends BaseFragment {

    private HeadBar headBar;
    private ViewPager pager;
    TextView indexView;
    /**
     * Points at the same view as indexView.
     */
    View bottomBar;

    /** 浏览模式：1 显示工具栏，2 工具栏已隐藏 */
    int mode = 1;

    /**
     * Never null after onCreateView; a missing list from GlobalData becomes an empty one, so the
     * adapter and showIndex can call size() safely.
     */
    List<String> photos;

    /**
     * Created with the field, before any view exists; it is attached to the head bar in
     * onCreateView.
     */
    private OnHeadBarClickListener headBarListener = new PhotoBrowserToolbarListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_shared_photobrowserfragment, container, false);
        headBar = (HeadBar) view.findViewById(R.id.photo_browser_headbar);
        pager = (ViewPager) view.findViewById(R.id.photo_browser_pager);
        indexView = (TextView) view.findViewById(R.id.photo_index_of_size);
        bottomBar = indexView;

        photos = GlobalData.getInstance().getPhotoList();
        if (photos == null) {
            photos = new ArrayList<String>();
        }
        // A missing argument or missing "image_id" key gives 0, which is then passed to the
        // adapter as the placeholder resource id.
        int defaultResId = getArguments() != null ? getArguments().getInt("image_id", 0) : 0;
        String title = GlobalData.getInstance().getPhotoTitle();
        if (!TextUtils.isEmpty(title)) {
            headBar.setTitle(title);
        }
        headBar.setOnHeadBarClickListener(headBarListener);

        // The adapter gets the same list object that showIndex reads, so the page count and the
        // "n/size" label always agree.
        pager.setAdapter(new PhotoBrowserPagerAdapter(photos, defaultResId));
        pager.addOnPageChangeListener(new PhotoBrowserPageListener(this));
        pager.setOnTouchListener(new PhotoBrowserTouchListener(this));
        int position = GlobalData.getInstance().getPhotoPosition();
        // An out-of-range stored position is ignored and the pager stays on its first page.
        if (position >= 0 && position < photos.size()) {
            pager.setCurrentItem(position);
        }
        // setCurrentItem before any listener event may not fire onPageSelected, so the label is
        // set here directly.
        showIndex(pager.getCurrentItem());
        return view;
    }

    final void showIndex(int position) {
        // The shown position is one-based: position 2 of five images shows "3/5". An empty list
        // shows "0/0" instead of "1/0".
        indexView.setText((photos.isEmpty() ? 0 : position + 1) + "/" + photos.size());
    }

    /**
     * 切换工具栏（标题栏）的显示
     */
    final void hideToolbar() {
        // Only the head bar is hidden or shown; the index label stays visible in both modes.
        if (mode == 2) {
            headBar.setVisibility(View.VISIBLE);
            mode = 1;
        } else {
            headBar.setVisibility(View.GONE);
            mode = 2;
        }
    }
}
