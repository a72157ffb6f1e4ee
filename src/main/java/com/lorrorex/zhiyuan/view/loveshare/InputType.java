/*
 * Distinguishes photo input from text input in the input box.
 */
package com.lorrorex.zhiyuan.view.loveshare;

public enum InputType {
  photo,
  text
}
