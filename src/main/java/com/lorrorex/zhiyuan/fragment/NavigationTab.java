package com.lorrorex.zhiyuan.fragment;

public enum NavigationTab {
    Home,// 主页Tab
    MyLorroRex,//我的乐学Tab
    /**
     * This is the tab opened by the navigation_love_to_share item.
     */
    ParentsMeeting//家长会Tab
}
