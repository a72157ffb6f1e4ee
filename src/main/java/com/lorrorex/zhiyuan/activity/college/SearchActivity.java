/*
 * Search screen that lays keywords out as a grid of tappable, single-line text views, three per
 * row, and hands a chosen keyword on. The skipMark extra of the launching intent sets mode (10086
 * when absent); mode 1001 also sets searchType to 2, which SearchHistoryLoader uses to pick
 * history rows, and selects the other input hint. History is loaded, saved and cleared by tasks
 * run on BackgroundTaskRunner, while loadHotWords fills the grid from CollegeDataProvider. A
 * submitted keyword is saved to history and then either returned to the caller under KEY_QUERY or,
 * in mode 1003, opened in CollegeListActivity.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.model.CollegeDataProvider;
import com.lorrorex.zhiyuan.util.BackgroundTaskRunner;
import com.lorrorex.zhiyuan.view.widget.EditTextWithDel;

import java.util.List;

/**
 * 搜索院校/专业界面
 */
public class SearchActivity extends BaseActivity {

    //显示的列数
    private int columnCount = 3;
    private LinearLayout keyWordContainer;
    EditTextWithDel searchInput;
    private TextView deleteButton;
    private TextView historyTag;
    private View divisionLine;
    /**
     * 1 by default and set to 2 in onCreate when mode is 1001; SearchHistoryLoader filters history
     * rows by this value.
     */
    int searchType = 1;
    /**
     * Extra key under which finishWithResult returns the keyword to the caller.
     */
    public static final String KEY_QUERY = "key_query";
    //如果点击搜索项,则把项保存起来并进行操作
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    //数据来源,判断来自搜索院校或搜索专业
    int mode;
    //取消和删除按钮的点击监听
    private View.OnClickListener clickListener = new SearchToolbarClickListener(this);

    //关键字的点击监听
    private View.OnClickListener itemClickListener = new PopularSearchClickListener(this);

    /**
     * Rows are appended to keyWordContainer without removing the ones already there.
     */
    void showKeyWords(List<String> words) {
        //为keyWordContainer添加行
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置keyWordContainer与各个row的距离
        rowParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.college_search_childview_line_margin);
        // Each pass fills one row with words i to i+2; with 7 words the rows start at 0, 3 and 6,
        // and the last row shows one word and sets two cells INVISIBLE, which keeps their width so
        // the shown cell stays at the left.
        for (int i = 0; i < words.size(); ) {
            //创建行
            LinearLayout row = this.createRow();
            keyWordContainer.addView(row, rowParams);
            // Relies on createRow giving exactly columnCount children; getChildAt past that
            // returns null.
            for (int j = 0; j < columnCount; j++) {
                TextView item = (TextView) row.getChildAt(j);
                if (i + j < words.size()) {
                    item.setText(words.get(i + j));
                    // The tag keeps the full word even when the displayed text is cut short with
                    // an ellipsis.
                    item.setTag(words.get(i + j));
                } else {
                    item.setVisibility(View.INVISIBLE);
                }
            }
            i += columnCount;
        }
    }

    void saveHistory(final String key) {
        //搜索关键字不能为空
        if (!TextUtils.isEmpty(key)) {
            //将搜索的历史放到后台执行的任务中
            BackgroundTaskRunner.getInstance().execute(new SaveSearchHistoryTask(this, key));
        }
    }

    /**
     * An empty or null key leaves the screen open; otherwise the keyboard is hidden, the key
     * saved, and the activity finishes with RESULT_OK and the key under KEY_QUERY.
     */
    void finishWithResult(String key) {
        if (!TextUtils.isEmpty(key)) {
            hideKeyboard();
            saveHistory(key);
            Intent data = new Intent();
            data.putExtra(KEY_QUERY, key);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Uses the mode passed in, not the field. The header switches to the hot-search label and the
     * delete button and divider are hidden; modes 10086 and 1003 load hot colleges, 1001 hot
     * majors, and any other mode adds nothing to the grid.
     */
    void loadHotWords(int mode) {
        historyTag.setText(getResources().getString(R.string.hot_search));
        deleteButton.setVisibility(View.GONE);
        divisionLine.setVisibility(View.GONE);
        //如果是院校
        if (mode == 10086 || mode == 1003) {
            //加载院校的热门搜索
            showKeyWords(CollegeDataProvider.getInstance().loadHotCollege(this));
        } else if (mode == 1001) {
            //加载专业的热门搜索
            showKeyWords(CollegeDataProvider.getInstance().loadHotCollegeMajor(this));
        }
    }

    /**
     * The extra uses the literal "key_query", the same string as KEY_QUERY, plus from set to
     * 10002; this screen finishes after starting the list.
     */
    void openCollegeList(String key) {
        //打开院校列表
        if (!TextUtils.isEmpty(key)) {
            hideKeyboard();
            saveHistory(key);
            Intent intent = new Intent(this, CollegeListActivity.class);
            intent.putExtra("key_query", key);
            intent.putExtra("from", 10002);
            startActivity(intent);
            finish();
        }
    }



    /**
     * Must run after setContentView and after onCreate has set mode, which picks the hint; the
     * history load also starts here.
     */
    private void initViews() {
        //初始化组件
        searchInput = (EditTextWithDel) findViewById(R.id.search_bar_input);
        deleteButton = (TextView) findViewById(R.id.delete_btn);
        historyTag = (TextView) findViewById(R.id.history_tag);
        keyWordContainer = (LinearLayout) findViewById(R.id.key_word_container);
        divisionLine = findViewById(R.id.activity_college_searchactivity_division_line);
        searchInput.setOnEditorActionListener(editorActionListener);
        findViewById(R.id.cancel_button).setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        loadHistory();
        // Mode 1001 gets one hint string and every other mode gets the other.
        if (mode == 1001) {
            searchInput.setHint("\u641c\u7d22\u4e13\u4e1a");
        } else {
            searchInput.setHint("\u641c\u7d22\u9662\u6821");
        }
    }

    /**
     * Builds a row of columnCount equal-width cells: width 0 with weight 1 splits the row evenly.
     * All cells but the last share one params object with a bottom and right margin; the last gets
     * new params with both margins 0, so the row ends flush with the container's right edge.
     */
    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(this);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1;
        //设置行与行的距离
        itemParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.childView_bottomMargin);
        //设置列与列之间的距离
        itemParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.college_search_childview_margin);
        for (int i = 0; i < columnCount - 1; i++) {
            row.addView(createKeyWordView(), itemParams);
        }
        // Fresh params for the last cell so the margins set on the shared object above are not
        // carried over.
        itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1;
        itemParams.rightMargin = 0;
        row.addView(createKeyWordView(), itemParams);
        return row;
    }

    //创建关键字的TextView
    private TextView createKeyWordView() {
        // Every keyword cell shares itemClickListener, so which word was tapped has to be read
        // from the clicked view itself.
        TextView view = new TextView(this);
        //文字居中
        view.setGravity(Gravity.CENTER);
        //textview的字体内部的边距
        int padding = getResources().getDimensionPixelOffset(R.dimen.categoryview_padding);
        //textview是否不换行
        view.setSingleLine(true);
        //当文字超过textview的长度时，多余的显示...
        view.setEllipsize(TextUtils.TruncateAt.END);
        //添加关键字的点击监听
        view.setOnClickListener(itemClickListener);
        //设置textview中文字的大小
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.category_text_size));
        //设置textview中文字的颜色
        view.setTextColor(getResources().getColorStateList(R.color.batch_item_text_color));
        //设置背景色,有一个选中效果和正常效果
        view.setBackgroundResource(R.drawable.search_item_selector);
        //设置内边距
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    //访问历史
    private void loadHistory() {
        //执行历史纪录加载的任务
        BackgroundTaskRunner.getInstance().execute(new SearchHistoryLoader(this));
    }

    //清除历史
    final void clearHistory() {
        //移除所有的关键字显示
        keyWordContainer.removeAllViews();
        // The views are removed first, so the grid empties at once while the stored history is
        // deleted by a task on BackgroundTaskRunner.
        BackgroundTaskRunner.getInstance().execute(new HistoryClearTask(this));
    }

    //判断触摸点是否在EditText外
    public boolean isTouchOutsideEditText(View currentFocus, MotionEvent ev) {
        // Returns false when focus is null or not an EditText; otherwise true unless the touch
        // lies strictly inside the view's bounds in the window. Example: a field at left 0, top
        // 100, 300 wide and 50 high counts x in (0, 300) and y in (100, 150) as inside, so a touch
        // exactly at y 150 counts as outside.
        boolean outside = false;
        if (currentFocus != null && currentFocus instanceof EditText) {
            int[] leftTop = {0, 0};
            currentFocus.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + currentFocus.getHeight();
            int right = left + currentFocus.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                outside = false;
            } else {
                outside = true;
            }
        }
        return outside;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only finger-up events are checked, so a tap that ends outside the focused field hides
        // the keyboard; the event is still dispatched as usual in every case.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View currentFocus = getCurrentFocus();
            if (isTouchOutsideEditText(currentFocus, ev)) {
                hideKeyboard();
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);
        // An absent extra gives 10086; mode must be set before initViews reads it.
        mode = getIntent().getIntExtra("skipMark", 10086);
        if (mode == 1001) {
            searchType = 2;
        }
        initViews();
    }



}
