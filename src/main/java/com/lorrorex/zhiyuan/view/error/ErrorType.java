package com.lorrorex.zhiyuan.view.error;

/**
 * DefaultErrorView maps each constant to a state; Init hides everything.
 */
public enum ErrorType {
	Init,// 初始化
	NetworkNotAvailable, // 请求错误
	NoData,
    //搜索没有学校
	NoData_SearchCollege,
    //搜索没有专业
	NoData_SearchMajor,
	NotFound,
	Loading, // 加载中
	Error,
	Error1,
	NoData2,
	NoData3,
    //数据已经被删除
	Delete
}
