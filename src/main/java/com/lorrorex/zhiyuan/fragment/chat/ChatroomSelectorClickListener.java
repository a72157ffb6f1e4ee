/*
 * Click listener for a two-option selector: the first option starts taking a photo through the
 * fragment, the second starts picking an image, and clicks on any other view id do nothing.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.View;

import com.lesdge.cdgawb.R;

class ChatroomSelectorClickListener implements View.OnClickListener{
		  final ChatroomFragment fragment;

		  ChatroomSelectorClickListener(ChatroomFragment fragment) {
		      this.fragment = fragment;
		  }

		  @Override
		  public void onClick(View v) {
		      switch (v.getId()) {
		          case R.id.view_custom_selector_first: { 
		        	  	fragment.takePhoto();
		              break;
		          }
		          case R.id.view_custom_selector_second: {
		        	  	fragment.pickImage();
		        	  	break;
		          }
		      }
		  }
	}
