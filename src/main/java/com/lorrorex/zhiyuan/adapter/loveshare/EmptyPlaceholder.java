/*
 * Declares a package-private class with no fields or methods.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

class EmptyPlaceholder {

}
