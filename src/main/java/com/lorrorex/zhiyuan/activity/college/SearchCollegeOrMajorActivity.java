/*
 * Combined college and major search screen that swaps fragments in content_container: a hot-search
 * fragment while idle and a result list after a search. The skipMark extra sets mode (10086 if
 * absent); 1001 shows the hot major fragment and its hint, any other value the hot college one. A
 * search, typed or sent as a TagClickEvent, hides the keyboard, caches the keyword as a HistoryTag
 * through GetHotMajorModel, then shows a CollegeListFragment or MajorListFragment for that key.
 * The activity listens on EventBus from onCreate to onDestroy for tag clicks, toggle-back requests
 * and search success, and onActivityResult can bring a hot fragment back.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.bean.SearchResultSuccessEvent;
import com.lorrorex.zhiyuan.fragment.college.CollegeListFragment;
import com.lorrorex.zhiyuan.fragment.college.HotSearchCollegeFragment;
import com.lorrorex.zhiyuan.fragment.fourmodule.TagClickEvent;
import com.lorrorex.zhiyuan.fragment.fourmodule.ToggleEvent;
import com.lorrorex.zhiyuan.fragment.major.HotSearchMajorFragment;
import com.lorrorex.zhiyuan.fragment.major.MajorListFragment;
import com.lorrorex.zhiyuan.model.GetHotMajorModel;
import com.lorrorex.zhiyuan.model.contact.HistoryTag;
import com.lorrorex.zhiyuan.view.widget.EditTextWithDel;

import de.greenrobot.event.EventBus;

/**
 * 院校专业查询的Activity
 */
public class SearchCollegeOrMajorActivity extends BaseActivity {

    /**
     * Set once in onCreate; initViews and the ToggleEvent handler read it to choose the hot
     * fragment and hint.
     */
    int mode;//数据来源,判断来自搜索院校或搜索专业
    EditTextWithDel searchInput;
    //热门大学
    private HotSearchCollegeFragment hotCollegeFragment = new HotSearchCollegeFragment();
    //热门专业
    private HotSearchMajorFragment hotMajorFragment = new HotSearchMajorFragment();


    private int searchType = 1;
    //如果点击搜索项,则把项保存起来并进行操作
    private TextView.OnEditorActionListener editorActionListener = new CollegeOrMajorSearchActionListener(this);


    /**
     * The keyword is cached with type 1 under the hot college fragment's key before anything else,
     * so it is stored even when the screen then hands it back to a caller.
     */
    void searchCollege(String key){
        //搜索院校
        //搜索关键字不能为空
        if (!TextUtils.isEmpty(key)) {
            //键盘收起来
            hideKeyboard();

            //缓存数据
            HistoryTag tag = new HistoryTag();
            tag.name = key;
            tag.type = 1;
            GetHotMajorModel.getInstance().cacheDataIntoDB(tag,hotCollegeFragment.getFragmentKey());

            // 由院校列表 startActivityForResult 打开时, 把关键字交回列表
            if (getCallingActivity() != null) {
                // getCallingActivity is non-null only when this screen was started for a result,
                // so a plain start falls through to showing the list here.
                setResult(RESULT_OK, new Intent().putExtra("key_query", key));
                finish();
                return;
            }

            //Fragment处理
            CollegeListFragment fragment = new CollegeListFragment();
            Bundle bundle = new Bundle();
            // These arguments match the extras SearchActivity.openCollegeList puts on its intent
            // (key_query, and from set to 10002), plus isNeed set to 0.
            bundle.putString("key_query", key);
            bundle.putInt("from",  10002);
            bundle.putInt("isNeed",0);
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment is in content_container, hot list or earlier
            // results, and commit schedules the change rather than applying it at once.
            fragmentTransaction.replace(R.id.content_container, fragment).commit();
        }
    }

    /**
     * Same flow as searchCollege with type 2 and the hot major fragment's key, but with no
     * hand-back to a caller, so a major search always shows MajorListFragment here.
     */
    void searchMajor(String key){
        //搜索专业
        //搜索关键字不能为空
        if (!TextUtils.isEmpty(key)) {
            //键盘收起来
            hideKeyboard();

            //缓存数据
            HistoryTag tag = new HistoryTag();
            tag.name = key;
            tag.type = 2;
            GetHotMajorModel.getInstance().cacheDataIntoDB(tag, hotMajorFragment.getFragmentKey());


            //Fragment处理
            Bundle bundle = new Bundle();
            bundle.putString("key_query", key);
            MajorListFragment fragment = new MajorListFragment();
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_container, fragment).commit();
        }
    }



    /**
     * Must run after setContentView and after onCreate has read mode; on entry it also requests
     * the soft keyboard for the search input.
     */
    private void initViews() {
        //初始化组件
        //返回
        findViewById(R.id.search_cancel).setOnClickListener(new FinishOnClickListener(this));

        //搜索输入框
        searchInput = (EditTextWithDel) findViewById(R.id.search_bar_input);
        searchInput.setOnEditorActionListener(editorActionListener);
        searchInput.setOnTouchListener(new SearchFocusTouchListener(this));

        // The same hint and fragment choice is repeated in the ToggleEvent handler; the two must
        // stay in step.
        if (mode == 1001) {
            searchInput.setHint("\u641c\u4e13\u4e1a");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // hotMajorFragment and hotCollegeFragment are single instances created with the
            // activity and reused on every swap back.
            transaction.replace(R.id.content_container,hotMajorFragment).commit();
        } else {
            searchInput.setHint("\u641c\u5927\u5b66");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_container,hotCollegeFragment).commit();
        }

        //进入时弹出键盘
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput,InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,  InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 1 and 2 with data are handled; key_isSingle brings back the hot
        // college fragment, otherwise isSingle brings back the hot major one, and if neither flag
        // is true the current fragment stays.
        if ((resultCode == 1 || resultCode == 2) && data != null) {
            if (data.getBooleanExtra("key_isSingle", false)) {
                //返回院校Fragment
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_container,hotCollegeFragment).commit();
            } else if (data.getBooleanExtra("isSingle", false)) {
                //专业Fragment回来
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_container,hotMajorFragment).commit();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_or_major_search);
        // Registered here and unregistered in onDestroy; the onEvent methods below run only
        // between the two.
        EventBus.getDefault().register(this);
        mode = getIntent().getIntExtra("skipMark", 10086);
        if (mode == 1001) {
            searchType = 2;
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //搜索结果成功后隐藏光标
    public void onEvent(SearchResultSuccessEvent success){
        if (success != null){
            // Only the cursor is hidden; the text and the shown fragment are left as they are.
            searchInput.setCursorVisible(false);
        }
    }

    //切换回热门搜索界面
    public void onEvent(ToggleEvent event){
        // A null or disabled event is ignored; otherwise the hot fragment for the current mode
        // replaces any result list.
        if (event != null && event.enabled) {
            if (mode == 1001) {
                searchInput.setHint("\u641c\u4e13\u4e1a");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_container,hotMajorFragment).commit();
            } else {
                searchInput.setHint("\u641c\u5927\u5b66");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_container,hotCollegeFragment).commit();
            }
        }
    }

    //点击标签后搜索
    public void onEvent(TagClickEvent event){
        // keyword must be non-null because equals is called on it, and an empty keyword is
        // ignored. The text is set first so the box shows the tag, then type 1 searches colleges
        // and any other type searches majors.
        if (event != null && !event.keyword.equals("")){
            searchInput.setText(event.keyword);
            if (event.type == 1){
                searchCollege(event.keyword);
            } else {
                searchMajor(event.keyword);
            }
        }
    }

}
