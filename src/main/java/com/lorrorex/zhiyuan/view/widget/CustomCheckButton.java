/*
 * Button that shows a checked or unchecked look: checked uses the selected background and blue
 * text, unchecked the orange-stroke background and grey text. The state changes only through
 * setChecked, which reapplies the look; nothing in this class toggles it on click.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.lesdge.cdgawb.R;

public class CustomCheckButton extends Button {

	private boolean checked = false;
	public CustomCheckButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		updateAppearance();
	}

	public CustomCheckButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateAppearance();
	}

	public CustomCheckButton(Context context) {
		super(context);
		updateAppearance();
	}

	private void updateAppearance(){
		setBackgroundResource(checked?R.drawable.check_register_selected:R.drawable.button_orangestroke_normal);
		setTextColor(checked? Color.parseColor("#0277fb"):Color.parseColor("#c0c0c0"));
	}

    public boolean isChecked(){
        return checked;
    }
	public void setChecked(boolean checked) {
		this.checked = checked;
		updateAppearance();
	}
}
