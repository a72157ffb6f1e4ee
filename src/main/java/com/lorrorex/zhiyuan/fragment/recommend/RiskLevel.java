/*
 * Risk tiers with numeric codes 1 to 3; the code, as a string, is the "risk" filter value for
 * college lists.
 */
package com.lorrorex.zhiyuan.fragment.recommend;

public enum RiskLevel {
    UNKNOWN(0), LOW_RISK(1), MIDDLE_RISK(2), HIGH_RISK(3);

    private int code;

    RiskLevel(int code) {
        this.code = code;
    }

    /**
     * Codes other than 1, 2 or 3, including 0, map to UNKNOWN.
     */
    public static RiskLevel fromCode(int code) {
        switch (code) {
            case 1:
                return LOW_RISK;
            case 2:
                return MIDDLE_RISK;
            case 3:
                return HIGH_RISK;
            default:
                return UNKNOWN;
        }
    }

    public int getCode() {
        return this.code;
    }
}
