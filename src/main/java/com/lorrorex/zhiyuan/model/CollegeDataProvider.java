/*
 * Serves fixed in-memory lists of college tags, college types, popular colleges and popular
 * majors, with no network access. Each load method fills its list field on first use and returns
 * that same list on later calls. The shared instance lives in CollegeDataProviderHolder, and reset
 * swaps it for a fresh one.
 */
package com.lorrorex.zhiyuan.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 高校数据提供者
 * 非网络
 */
public class CollegeDataProvider {

    private List<String> hotColleges;

    private List<String> hotCollegeMajors;

    private List<String> collegeTags;

    private List<String> collegeTypes;

    /**
     * Package-private so CollegeDataProviderHolder, in the same package, can build instances,
     * while outside code goes through getInstance.
     */
    CollegeDataProvider() {
    }

    public static CollegeDataProvider getInstance() {
        return CollegeDataProviderHolder.instance;
    }

    /**
     * After reset, getInstance returns a new provider whose lists are rebuilt on first load;
     * references to the old provider keep their old lists.
     */
    public static void reset() {
        CollegeDataProviderHolder.reset();
    }

    //获取院校标签
    public List<String> loadCollegeTags(Context context) {
        // The cached list is reused only while it is non-empty. The list itself is returned and
        // can be changed, so a caller that empties it makes the next call build a new one, and a
        // caller that adds to it changes what later callers see.
        if ((collegeTags != null) && collegeTags.size() > 0) {
            return collegeTags;
        }
        collegeTags = new ArrayList<String>();
        collegeTags.add("211");
        collegeTags.add("985");
        collegeTags.add("国防生");
        collegeTags.add("研究生院");
        collegeTags.add("卓越计划");
        return collegeTags;
    }

    public List<String> loadCollegeTypes(Context context) {
        // Same cache rule as loadCollegeTags, here with 15 entries in a fixed order.
        if ((collegeTypes != null) && collegeTypes.size() > 0) {
            return collegeTypes;
        }
        collegeTypes = new ArrayList<String>();
        collegeTypes.add("财经类");
        collegeTypes.add("军事类");
        collegeTypes.add("理工类");
        collegeTypes.add("林业类");
        collegeTypes.add("民族类");
        collegeTypes.add("农林类");
        collegeTypes.add("商学院");
        collegeTypes.add("师范类");
        collegeTypes.add("体育类");
        collegeTypes.add("医药类");
        collegeTypes.add("艺术类");
        collegeTypes.add("语文类");
        collegeTypes.add("语言类");
        collegeTypes.add("政法类");
        collegeTypes.add("综合类");
        return collegeTypes;
    }


    //热门院校
    public List<String> loadHotCollege(Context context) {
        // Ten names, built once in this order and reused while the list is non-empty.
        if ((hotColleges != null) && hotColleges.size() > 0) {
            return hotColleges;
        }
        hotColleges = new ArrayList<String>();
        hotColleges.add("清华大学");
        hotColleges.add("北京大学");
        hotColleges.add("中国人民大学");
        hotColleges.add("浙江大学");
        hotColleges.add("华中科技大学");
        hotColleges.add("北京师范大学");
        hotColleges.add("北京理工大学");
        hotColleges.add("厦门大学");
        hotColleges.add("武汉大学");
        hotColleges.add("中山大学");
        return hotColleges;
    }

    //热门专业
    public List<String> loadHotCollegeMajor(Context context) {
        // Nine majors, built once and reused while the list is non-empty.
        if ((hotCollegeMajors != null) && hotCollegeMajors.size() > 0) {
            return hotCollegeMajors;
        }
        hotCollegeMajors = new ArrayList<String>();
        hotCollegeMajors.add("金融学");
        hotCollegeMajors.add("土木工程");
        hotCollegeMajors.add("计算机");
        hotCollegeMajors.add("工商管理");
        hotCollegeMajors.add("经济学");
        hotCollegeMajors.add("临床医学");
        hotCollegeMajors.add("法学");
        hotCollegeMajors.add("新闻学");
        hotCollegeMajors.add("人力资源管理");
        return hotCollegeMajors;
    }

}
