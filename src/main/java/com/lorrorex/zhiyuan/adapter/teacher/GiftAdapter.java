package com.lorrorex.zhiyuan.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.GiftAnimationData;
import com.lorrorex.zhiyuan.model.contact.GiftData;
import com.lorrorex.zhiyuan.view.teacher.GiftItemView;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

	private Context context;
	private List<GiftData> gifts;
	private List<GiftAnimationData> animations;

	private int selectedPosition = 0;
	private boolean flashing;
	private boolean animating;

	private boolean firstPlay = true;
	private long animationStartTime = -1;

	private GiftData currentGift;

	public GiftAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 获取分页的礼物
	 * 
	 * @param position
	 * @return
	 */
	public GiftData getGift(int position) {
		// No bounds check: position must be below getCount().
		return gifts == null ? null : gifts.get(position);
	}

	public void setGifts(List<GiftData> gifts) {
		this.gifts = gifts;
		// A new gift list stops animating, so animations set for the old list do not play on the
		// new one.
		animating = false;
		notifyDataSetChanged();
	}

	/**
	 * 设置闪烁效果
	 * 
	 * @param flashing
	 */
	public void setFlashing(boolean flashing) {
		this.flashing = flashing;
		notifyDataSetChanged();
	}

	/**
	 * 设置动画效果
	 * 
	 * @param animating
	 * @param animations
	 */
	public void setAnimations(boolean animating,
			List<GiftAnimationData> animations) {
		this.animating = animating;
		this.animations = animations;
		firstPlay = true;
		notifyDataSetChanged();
	}

	/**
	 * 设置当前衣目的选中礼物
	 * 
	 * @param position
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// Changing the selection also ends flashing.
		flashing = false;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return gifts == null ? 0 : gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return getGift(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Overwritten on every getView; it holds the gift of the row bound last.
		currentGift = getGift(position);

		GiftItemView giftView = null;
		if (convertView != null) {
			giftView = (GiftItemView) convertView;
		} else {
			giftView = (GiftItemView) View.inflate(context,
					R.layout.view_teacher_giftgridview, null);
		}

		if (position == selectedPosition) {
			giftView.setSelectSign(View.VISIBLE);
		} else {
			giftView.setSelectSign(View.INVISIBLE);
		}

		// While flashing, every bind posts a resetGift for this cell to the application handler,
		// so it runs after getView returns.
		if (flashing) {
			ZhiyuanApplication.getHandler().post(new GiftStopTask(this, giftView));
		}

		// The start time is set after the loop on the first animated bind. On that bind the
		// elapsed time against -1 is huge, so nothing plays. Later binds play while elapsed time
		// is below the last entry's animationTime. Example: with 3000 ms, rows bound within 3 s
		// whose product_id matches an entry post a play task. setAnimations resets firstPlay, so
		// each call opens a new window.
		if (animating) {
			if ((animations != null) && (animations.size() > 0)) {
				for (int i = 0; i < animations.size(); i++) {
					if (System.currentTimeMillis() - animationStartTime < animations
							.get(animations.size() - 1).animationTime) {
						if (currentGift.product_id == animations.get(i).productId) {
							int playTime = animations.get(i).animationTime;
							ZhiyuanApplication.getHandler().post(
									new GiftPlayTask(this, giftView, playTime));
						}
					}
				}
			}
			if (firstPlay) {
				animationStartTime = System.currentTimeMillis();
				firstPlay = false;
			}
		}

		giftView.setData(currentGift);

		return giftView;
	}
}
