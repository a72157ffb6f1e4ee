/*
 * Holds the single MyVIPReportModel for the package; reset clears it and swaps in a new instance.
 */
package com.lorrorex.zhiyuan.model.contact;

class MyVIPReportModelHolder {

    public static MyVIPReportModel instance = new MyVIPReportModel();

    private MyVIPReportModelHolder() {
    }

    public static void reset() {
        if (instance != null) {
            instance.clear();
            instance = new MyVIPReportModel();
        }
    }

}
