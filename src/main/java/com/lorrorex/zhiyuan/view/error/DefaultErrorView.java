/*
 * Inflates a shared layout with a content area, an error panel holding an image and text, a
 * loading panel and a refresh button, then shows the state chosen by errorType. setErrorType
 * stores the type and redraws; each case toggles the two panels, picks text and image, and
 * attaches a tap handler to the content area. Network and generic errors route taps to
 * RetryClickListener, which calls the ErrorListener's onRetry; empty-data cases route them to the
 * no-data click listener. Listeners and resource ids set after a redraw apply only at the next
 * setErrorType.
 */
package com.lorrorex.zhiyuan.view.error;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

public class DefaultErrorView extends BaseErrorView {
	private View contentContainer;
	private View errorContainer;
	private ImageView imageView;
	private TextView textView;
	private View loadingContainer;
	private Button refreshButton;

	/**
	 * Created once per view and reused on each redraw; it reads errorListener at click time, so
	 * setErrorListener takes effect without a redraw.
	 */
	View.OnClickListener retryClickListener = new RetryClickListener(this);

	public DefaultErrorView(Context context) {
		super(context);
		initView(context);
	}

	public DefaultErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DefaultErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// Attaching to this view puts the layout's root inside this FrameLayout; the first redraw
		// runs at the end of this method with errorType Init, hiding both panels.
		LayoutInflater.from(context).inflate(R.layout.view_shared_error_defaulterrorview, this, true);

		contentContainer = findViewById(R.id.errorview_content_container);
		errorContainer = findViewById(R.id.errorview_error_container);
		imageView = (ImageView) findViewById(R.id.errorview_image);
		textView = (TextView) findViewById(R.id.errorview_text);
		loadingContainer = findViewById(R.id.errorview_loading_container);
		refreshButton = (Button) findViewById(R.id.refresh_button);
		updateViewByType();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	private void updateViewByType() {

		// Only NoData2 leaves the refresh button visible; every other type starts with it
		// INVISIBLE, and NoData3 and Error1 further set it GONE so it frees its space.
		refreshButton.setVisibility(errorType == ErrorType.NoData2 ? VISIBLE : INVISIBLE);

		switch (errorType) {
			case NetworkNotAvailable:
				loadingContainer.setVisibility(GONE);
				errorContainer.setVisibility(View.VISIBLE);
				//设置默认的文字提醒
				textView.setText(R.string.view_shared_errorview_message_networknotavailable);
				imageView.setImageResource(R.drawable.img_nowifi);
				contentContainer.setOnClickListener(retryClickListener);
				break;

			case NoData:
				loadingContainer.setVisibility(GONE);
				errorContainer.setVisibility(View.VISIBLE);
				// A custom id wins when positive: with emptyDataResId 0 the built-in no-data
				// string shows, and with a set id that string shows instead.
				textView.setText(emptyDataResId > 0 ? emptyDataResId : R.string.view_shared_errorview_message_nodata);
				imageView.setImageResource(emptyDataImageResId > 0 ? emptyDataImageResId : R.drawable.communitypage_search_empty_status);
				contentContainer.setOnClickListener(noDataClickListener);
				break;

			case NoData_SearchCollege:
				loadingContainer.setVisibility(GONE);
				errorContainer.setVisibility(View.VISIBLE);
				textView.setText(emptyDataResId > 0 ? emptyDataResId : R.string.view_shared_errorView_message_noData_search_college);
				imageView.setImageResource(emptyDataImageResId > 0 ? emptyDataImageResId : R.drawable.communitypage_search_empty_status);
				contentContainer.setOnClickListener(noDataClickListener);
				break;

			case NoData_SearchMajor:
				loadingContainer.setVisibility(GONE);
				errorContainer.setVisibility(View.VISIBLE);
				textView.setText(emptyDataResId > 0 ? emptyDataResId : R.string.view_shared_errorView_message_noData_search_major);
				imageView.setImageResource(emptyDataImageResId > 0 ? emptyDataImageResId : R.drawable.communitypage_search_empty_status);
				contentContainer.setOnClickListener(noDataClickListener);
				break;

			case NotFound:
				loadingContainer.setVisibility(GONE);
				errorContainer.setVisibility(View.VISIBLE);
				textView.setText(emptyDataResId > 0 ? emptyDataResId : R.string.view_shared_errorview_message_nodata);
				// NotFound ignores emptyDataImageResId and always shows the search-empty image,
				// though it still honours a custom text.
				imageView.setImageResource(R.drawable.communitypage_search_empty_status);
				contentContainer.setOnClickListener(noDataClickListener);
				break;

			case Loading:
				errorContainer.setVisibility(GONE);
				loadingContainer.setVisibility(View.VISIBLE);
				// Removes the previous tap handler so taps on the loading screen run nothing.
				contentContainer.setOnClickListener(null);
				break;
			case Error:
				loadingContainer.setVisibility(GONE);
				errorContainer.setVisibility(View.VISIBLE);
				textView.setText(R.string.view_shared_errorview_message_error);
				imageView.setImageResource(R.drawable.img_nowifi);
				contentContainer.setOnClickListener(retryClickListener);
				break;
			case NoData2:
				loadingContainer.setVisibility(GONE);
				errorContainer.setVisibility(View.VISIBLE);
				textView.setText(emptyDataResId > 0 ? emptyDataResId : R.string.view_shared_errorview_message_nodata);
				imageView.setImageResource(emptyDataImageResId > 0 ? emptyDataImageResId : R.drawable.communitypage_search_empty_status);
				contentContainer.setOnClickListener(noDataClickListener);
				// The refresh button gets a handler only here and in NoData3, and NoData3 sets the
				// button GONE, so the handler can be tapped only in NoData2.
				refreshButton.setOnClickListener(refreshClickListener);
				break;
			case NoData3:
				loadingContainer.setVisibility(GONE);
				errorContainer.setVisibility(View.VISIBLE);
				textView.setText(emptyDataResId > 0 ? emptyDataResId : R.string.view_shared_errorview_message_nodata);
				imageView.setImageResource(emptyDataImageResId > 0 ? emptyDataImageResId : R.drawable.communitypage_search_empty_status);
				contentContainer.setOnClickListener(noDataClickListener);
				refreshButton.setVisibility(GONE);
				refreshButton.setOnClickListener(refreshClickListener);
				break;
			case Error1:
				loadingContainer.setVisibility(GONE);
				errorContainer.setVisibility(View.VISIBLE);
				textView.setText(emptyDataResId > 0 ? emptyDataResId : R.string.view_shared_errorview_message_error_h5);
				imageView.setImageResource(emptyDataImageResId > 0 ? emptyDataImageResId : R.drawable.empty_status_img);
				contentContainer.setOnClickListener(noDataClickListener);
				refreshButton.setVisibility(GONE);
				break;
			case Delete:
				errorContainer.setVisibility(VISIBLE);
				loadingContainer.setVisibility(GONE);
				imageView.setImageResource(R.drawable.communitypage_content_deledet);
				textView.setText(R.string.task_deleted_data_tip);
				// Delete uses fixed text and image, ignoring the custom ids, and clears the tap
				// handler.
				contentContainer.setOnClickListener(null);
				break;

			case Init:     //ErrorType.Init
			// Init and any type not listed hide both panels and leave the content area's tap
			// handler from an earlier state attached.
			default:
				loadingContainer.setVisibility(GONE);
				errorContainer.setVisibility(GONE);
				break;
		}
	}

	/**
	 * Colours contentContainer, the same view that receives each state's tap handler.
	 */
	public void setErrorBackgroundColor(int color) {
		contentContainer.setBackgroundColor(color);
	}

	/**
	 * 更改错误类型 更新UI
	 *
	 * @param errorType
	 */
	@Override
	public void setErrorType(ErrorType errorType) {
		this.errorType = errorType;
		updateViewByType();
	}

	@Override
	public void setRefreshButtonTextID(int id) {
		// Resolves the id to a string first; an id with no string resource makes getString throw
		// Resources.NotFoundException.
		refreshButton.setText(getResources().getString(id));
	}

}
