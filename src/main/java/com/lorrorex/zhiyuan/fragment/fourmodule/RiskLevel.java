/*
 * Risk levels with integer codes. fromValue maps 1, 2 and 3 to their levels and any other value,
 * such as 0 or 7, to UNKNOWN.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

public enum RiskLevel {

    UNKNOWN(0),
    LOW_RISK(1),
    MIDDLE_RISK(2),
    HIGH_RISK(3);


    private int code;

    RiskLevel(int code) {
        this.code = code;
    }

    public static RiskLevel fromValue(int value) {
        switch (value) {

            case 1:
                return LOW_RISK;
            case 2:
                return MIDDLE_RISK;
            case 3:
                return HIGH_RISK;

        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
