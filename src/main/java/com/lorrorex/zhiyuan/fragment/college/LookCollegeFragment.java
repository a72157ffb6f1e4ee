/*
 * Builds the menu screen for looking up college data. After the layout is inflated, the search
 * entry and every child of the item container get one shared click listener,
 * LookCollegeClickListener. Each child is filled with an icon, a title and a hint chosen by its
 * position. The child order in the layout therefore decides which content each item shows.
 */
package com.lorrorex.zhiyuan.fragment.college;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;

public class LookCollegeFragment extends BaseFragment {
    public static final int REQUEST_CODE = 1003;

    /**
     * Shared by the search entry and every menu item.
     */
    private View.OnClickListener clickListener = new LookCollegeClickListener(this);
    /**
     * Taken only from the first item, at position 0.
     */
    private ImageView newMsgIcon;


    private void bindClicks(View view) {
        view.findViewById(R.id.fragment_lookcollege_search).setOnClickListener(clickListener);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.fragment_college_item_container);
        // The index within the container is the position passed to bindItem. For example, the
        // third child, at index 2, becomes the school query entry.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View item = viewGroup.getChildAt(i);
            bindItem(item, i);
            // Children past index 7 keep their layout content but still get the listener.
            item.setOnClickListener(clickListener);
        }
    }

    /**
     * Every child must contain the icon, title and hint views with these ids. Otherwise the
     * setters below would be called on null and throw.
     */
    protected void bindItem(View view, int position) {
        ImageView icon = (ImageView) view.findViewById(R.id.look_data_item_iv);
        TextView titleView = (TextView) view.findViewById(R.id.look_data_item_title_tv);
        if (position == 0) {
            newMsgIcon = (ImageView) view.findViewById(R.id.look_data_item_new_msg_iv);
        }
        TextView toastView = (TextView) view.findViewById(R.id.look_data_item_toast_tv);

        switch (position) {
            case 0: {
                icon.setImageResource(R.drawable.checkpage_movie_icon);
                titleView.setText(getString(R.string.lookcollege_gaokao_video));
                toastView.setText(getString(R.string.lookcollege_gaokao_video_description));
                break;
            }
            case 1: {
                icon.setImageResource(R.drawable.checkpage_answer_icon);
                titleView.setText(getString(R.string.lookcollege_query_gaokao));
                toastView.setText(getString(R.string.lookdata_gaokao_zixun_toast));
                break;
            }
            case 2: {
                icon.setImageResource(R.drawable.checkpage_school_icon);
                titleView.setText(getString(R.string.lookcollege_query_school));
                toastView.setText(getString(R.string.lookcollege_query_school_info));
                break;
            }
            case 3: {
                icon.setImageResource(R.drawable.checkdata_homepage_img_profession);
                titleView.setText(getString(R.string.lookcollege_query_major));
                toastView.setText(getString(R.string.lookcollege_query_major_info));
                break;
            }
            case 4: {
                icon.setImageResource(R.drawable.checkdata_homepage_img_patchline);
                titleView.setText(getString(R.string.lookcollege_query_batch));
                toastView.setText(getString(R.string.lookcollege_query_batch_info));
                break;
            }
            case 5: {
                icon.setImageResource(R.drawable.checkdata_homepage_img_charts);
                titleView.setText(getString(R.string.lookcollege_ranklist));
                toastView.setText(getString(R.string.lookcollege_ranklist_info));
                break;
            }
            case 6: {
                icon.setImageResource(R.drawable.checkdata_homepage_img_occupation);
                titleView.setText(getString(R.string.lookcollege_all_major));
                toastView.setText(getString(R.string.lookcollege_all_major_info));
                break;
            }
            case 7: {
                icon.setImageResource(R.drawable.checkdata_homepage_img_occupationtest);
                titleView.setText(getString(R.string.lookcollege_occupation_test));
                toastView.setText(getString(R.string.lookcollege_occupation_test_info));
                break;
            }
            default: {
                break;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by the base onCreateView is discarded, and this fragment's own layout
        // is inflated.
        View contentView = inflater.inflate(R.layout.fragment_college_look, container, false);
        bindClicks(contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
