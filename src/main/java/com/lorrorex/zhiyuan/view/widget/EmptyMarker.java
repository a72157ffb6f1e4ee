/*
 * Declares a class with no members, holding no state or behaviour.
 */
package com.lorrorex.zhiyuan.view.widget;

class EmptyMarker {
}
