/*
 * Hosts the question and answer publishing form. onCreate reads the type extra, builds a
 * PublishBulletinFragment for that type and puts it in the content frame. onKeyDown then lets that
 * fragment claim the back key.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.fragment.qacommunity.PublishBulletinFragment;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.Post;

/**
 * @desc 问答发布
 */
public class QAPublishActivity extends BaseActivity {

	/**
	 * 问答类型
	 */
	public static final String EXTRA_QA_TYPE = "KEY_QA_TYPE";

	/**
	 * 问题ID
	 */
	public static final String EXTRA_QUESTION_ID = "KEY_QUESTION_ID";

	private PublishBulletinFragment publishFragment;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_publish);

		// A missing type extra defaults to 1; only type 2 also hands the fragment the post
		// currently selected in GlobalData.
		int qaType = getIntent().getIntExtra(EXTRA_QA_TYPE, 1);
		publishFragment = new PublishBulletinFragment(qaType);
		if (qaType == 2) {
			Post post = GlobalData.getInstance().getSelectedPost();
			publishFragment.setPost(post);
		}
		// commitAllowingStateLoss does not throw if the activity state was already saved, but the
		// fragment change may then be lost when the activity is restored.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, publishFragment).commitAllowingStateLoss();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The fragment takes the back key and asks whether to discard the draft; the page closes
		// only through that dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && publishFragment.shouldInterceptBack()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
