/*
 * Search screen for colleges or majors. A type dropdown picks the mode, and the shared
 * content_container swaps between a hot-search fragment and a college or major result list.
 * Listener classes in this package read and write its package-private fields. searchMode selects
 * which list a query opens (10086 college, 1001 major), and pendingType records which result list
 * is showing, with -1 meaning hot search. EventBus events from the fragments drive tag searches,
 * returns to hot search and cursor hiding; registration in onCreate is undone in onDestroy.
 */
package com.lorrorex.zhiyuan.activity.comprehensive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.bean.SearchResultSuccessEvent;
import com.lorrorex.zhiyuan.fragment.college.CollegeListFragment;
import com.lorrorex.zhiyuan.fragment.fourmodule.HotSearchFragment;
import com.lorrorex.zhiyuan.fragment.fourmodule.TagClickEvent;
import com.lorrorex.zhiyuan.fragment.fourmodule.ToggleEvent;
import com.lorrorex.zhiyuan.fragment.major.MajorListFragment;
import com.lorrorex.zhiyuan.util.DeviceInfoUtil;
import com.lorrorex.zhiyuan.view.widget.EditTextWithDel;
import com.lorrorex.zhiyuan.view.widget.SearchTypePopup;

import de.greenrobot.event.EventBus;

public class CollegeAndMajorActivity extends BaseActivity {
    private ImageButton clearButton;
    EditTextWithDel searchInput;
    private TextView cancelView;
    TextView typeNameView;
    ImageView arrowView;

    private SearchTypePopup dropdownPopup;
    private RelativeLayout topLayout;
    /**
     * 1 = college search
     */
    int searchType = 1;
    /**
     * type of the search whose result is shown (1 = college, 2 = major), -1 when none
     */
    int pendingType = -1;
    /**
     * Set in onCreate, by the type popup and by tag clicks. SearchEditorActionListener compares it
     * to 10086; any other value opens majors.
     */
    int searchMode;
    private int defaultMode = 3;
    /**
     * A single instance kept for the activity's lifetime. It is placed back into content_container
     * whenever the screen returns to hot search.
     */
    HotSearchFragment hotSearchFragment = new HotSearchFragment();

    /**
     * Both listeners are created during field initialisation but attached only in initViews, after
     * setContentView.
     */
    private View.OnClickListener clickListener = new SearchClickListener(this);
    private TextView.OnEditorActionListener editorListener = new SearchEditorActionListener(this);

    /**
     * Empty queries are ignored. Otherwise the keyboard is closed, and a new MajorListFragment,
     * given the query under key_query, replaces whatever fills content_container.
     */
    void showMajorList(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }

        hideKeyboard();
        Bundle bundle = new Bundle();
        bundle.putString("key_query", query);
        MajorListFragment majorListFragment = new MajorListFragment();
        majorListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_container, majorListFragment).commit();
    }

    /**
     * Works like showMajorList, except that the CollegeListFragment also receives from=10002
     * alongside the query.
     */
    void showCollegeList(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }

        hideKeyboard();
        Bundle bundle = new Bundle();
        bundle.putString("key_query", query);
        bundle.putInt("from", 10002);
        CollegeListFragment collegeListFragment = new CollegeListFragment();
        collegeListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_container, collegeListFragment).commit();
    }

    /**
     * Must run after setContentView, because every view is found by id in that layout. It also
     * places the hot-search fragment as the first content and forces the soft keyboard up so the
     * user can type at once.
     */
    private void initViews() {
        searchInput = (EditTextWithDel) findViewById(R.id.search_bar_input);
        cancelView = (TextView) findViewById(R.id.search_cancel);
        clearButton = (ImageButton) findViewById(R.id.search_bar_del_imageBtn);
        typeNameView = (TextView) findViewById(R.id.search_type_name);
        arrowView = (ImageView) findViewById(R.id.search_arrow_img);
        topLayout = (RelativeLayout) findViewById(R.id.search_top_layout);

        typeNameView.setOnClickListener(clickListener);
        arrowView.setOnClickListener(clickListener);
        findViewById(R.id.search_cancel).setOnClickListener(clickListener);
        searchInput.setOnEditorActionListener(editorListener);

        searchInput.setOnTouchListener(new SearchBarTouchListener(this));

        dropdownPopup = new SearchTypePopup(this);

        showHotSearchFragment();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 显示或者隐藏输入法
        imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void showHotSearchFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_container, hotSearchFragment).commit();
    }

    /**
     * Flips the arrow to point up, then shows the popup below the arrow, shifted 41dp left and 9dp
     * down. The dismiss listener flips the arrow back. The callback and the dismiss listener are
     * rebuilt on every call.
     */
    final void showTypePopup() {
        arrowView.setImageResource(R.drawable.search_arrow_up);
        int[] location = new int[2];
        arrowView.getLocationOnScreen(location);
        dropdownPopup.setTypeCallback(new SearchTypeListener(this));

        int offsetX = DeviceInfoUtil.dpToPx(this, 41.0F);
        int offsetY = DeviceInfoUtil.dpToPx(this, 9.0F);
        dropdownPopup.showAsDropDown(arrowView, -offsetX, offsetY);
        dropdownPopup.setOnDismissListener(new SearchArrowDismissListener(this));
    }

    //监听当软键盘弹出的时候,点击背景关闭软键盘
    public boolean isTouchOutsideEdit(View v, MotionEvent event) {

        // Only a focused EditText is tested; null or any other view counts as inside. The bounds
        // are the view's window position plus its size, and the edges count as outside. For
        // example, with left 0 and width 100, x=0 and x=100 are both outside.
        boolean out = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};//获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            out = !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }

        return out;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On finger-up outside the focused text field, the keyboard is hidden. The event is
        // dispatched normally either way, so taps still reach their targets.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isTouchOutsideEdit(getCurrentFocus(), event)) {
                hideKeyboard();
                return super.dispatchTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 or 2 with a true key_isSingle or isSingle extra puts hot search back and
        // clears pendingType. Any other result leaves the current list showing.
        if ((resultCode == 1 || resultCode == 2) && data != null) {
            if (data.getBooleanExtra("key_isSingle", false) ||
                    data.getBooleanExtra("isSingle", false)) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_container, hotSearchFragment).commit();
                pendingType = -1;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so that the slide/alpha animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_alpha_in, R.anim.slide_alpha_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the onEvent methods below are the subscribers.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_college_and_major);

        searchMode = 10086; // default mode= college

        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEvent(SearchResultSuccessEvent event) {
        // A successful search hides the input's cursor, and SearchBarTouchListener shows it again
        // on the next touch-down.
        if (event != null) {
            searchInput.setCursorVisible(false);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(ToggleEvent event) {
        if (event != null) {
            // Hot search is restored only for an enabled toggle while a result list is showing,
            // but pendingType is reset in every case.
            if (event.enabled && pendingType != -1) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_container, hotSearchFragment).commit();
            }

            pendingType = -1;
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(TagClickEvent event) {
        // Tags with an empty keyword are ignored. Otherwise the keyword fills the input and
        // pendingType takes the tag's type. Type 1 opens colleges and sets mode 10086; any other
        // type opens majors with mode 1001.
        if (event != null && (!event.keyword.equals(""))) {
            pendingType = event.type;
            searchInput.setText(event.keyword);
            if (event.type == 1) {// 院校
                showCollegeList(event.keyword);
                typeNameView.setText("院校");
                searchMode = 10086;
            } else {
                showMajorList(event.keyword);
                typeNameView.setText("专业");
                searchMode = 1001;
            }
        }
    }
}
