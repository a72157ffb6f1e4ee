/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

class TeacherPlaceholder {
}
