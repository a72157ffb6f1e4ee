/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.lorrorex.zhiyuan.adapter.college;

class EmptyPlaceholderThree {

}
