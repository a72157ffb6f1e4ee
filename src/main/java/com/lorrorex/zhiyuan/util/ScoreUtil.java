/*
 * Score-related lookups for the exam screens: a province's full exam score, probability-to-percent
 * conversion, letters and scores for test options, and test and risk titles. The no-argument
 * getMaxScore reads the signed-in user's province from SignInUser. Most other methods are aliases
 * of these few, so changing getMaxScore(String), toPercentage or getPaperTitle changes all their
 * aliases.
 */
package com.lorrorex.zhiyuan.util;

import android.content.Context;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.SignInUser;

/**
 * 高考分数相关：各省总分、录取概率、测评题目与标题
 */
public class ScoreUtil {

    /**
     * 大多数省份的高考总分
     */
    public static final int DEFAULT_MAX_SCORE = 750;

    /**
     * 生成 VIP 报告动画中随机显示的文字
     */
    public static final String[] RANDOM_TEXTS = {
            "分析历年录取线", "匹配适合的院校", "评估录取概率", "筛选优势专业",
            "对比同分考生", "计算位次排名", "参考就业前景", "优化志愿顺序"
    };
    public static final String[] randomTexts = RANDOM_TEXTS;

    private ScoreUtil() {
    }

    public static int getDefaultMaxScore() {
        return DEFAULT_MAX_SCORE;
    }

    /**
     * 某省的高考总分（省名可带或不带“省/市”）
     */
    public static int getMaxScore(String province) {
        if (province == null) {
            return DEFAULT_MAX_SCORE;
        }
        // Prefix matching lets both "江苏" and "江苏省" map to 480; any unlisted province, including an
        // empty string, gets 750.
        if (province.startsWith("江苏")) {
            return 480;
        }
        if (province.startsWith("上海")) {
            return 660;
        }
        if (province.startsWith("海南")) {
            return 900;
        }
        return DEFAULT_MAX_SCORE;
    }

    /**
     * 当前用户所在省的高考总分
     */
    public static int getMaxScore() {
        // If SignInUser has no province, the null check in getMaxScore(String) falls back to 750.
        return getMaxScore(SignInUser.getInstance().getUserProvince());
    }

    public static int getTotalScore() {
        return getMaxScore();
    }

    public static int getScoreByProvince(String province) {
        return getMaxScore(province);
    }

    public static int getProvinceScoreLimit(String province) {
        return getMaxScore(province);
    }

    public static int getDefaultScoreLimit() {
        return getDefaultMaxScore();
    }

    /**
     * 录取概率（0~1）转成百分数
     */
    public static int toPercentage(float possibility) {
        if (possibility <= 0) {
            return 0;
        }
        // 0.456 gives 46, and values above 1 such as 1.2 are capped at 100; zero and negative
        // values give 0.
        return Math.min(100, Math.round(possibility * 100));
    }

    public static int toPercent(float possibility) {
        return toPercentage(possibility);
    }

    public static String formatPossibility(float possibility) {
        return toPercentage(possibility) + "%";
    }

    /**
     * 选项序号对应的答案字母：0 为 A
     */
    public static String getAnswerLetter(int position) {
        // The position is added to 'A', so 2 gives "C".
        return String.valueOf((char) ('A' + position));
    }

    /**
     * 选项序号对应的分值：0 为 1 分
     */
    public static String toScore(int position) {
        // Positions are zero-based and scores one-based: position 4 gives "5".
        return String.valueOf(position + 1);
    }

    /**
     * 测评标题：1 为职业兴趣测评，2 为性格测评
     */
    public static String getPaperTitle(int paperId) {
        switch (paperId) {
            case 1:
                return "职业兴趣测评";
            case 2:
                return "性格测评";
            default:
                return "测评报告";
        }
    }

    public static String getTitle(int paperId) {
        return getPaperTitle(paperId);
    }

    public static String getPaperTestTitle(int paperId) {
        return getPaperTitle(paperId);
    }

    /**
     * 风险等级 (1 低, 2 中, 3 高) 对应的推荐标题: 保底, 稳妥, 冲刺; 其他值为空串
     */
    public static String getRiskTitle(Context context, int risk) {
        // The context is used only to look up the three string resources.
        switch (risk) {
            case 1:
                return context.getString(R.string.recomment_safe);
            case 2:
                return context.getString(R.string.recomment_suggest);
            case 3:
                return context.getString(R.string.recomment_sprint);
            default:
                return "";
        }
    }
}
