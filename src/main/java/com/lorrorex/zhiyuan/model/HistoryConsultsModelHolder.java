/*
 * Holds the shared HistoryConsultsModel; reset clears the old model's results and then installs a
 * new one.
 */
package com.lorrorex.zhiyuan.model;

class HistoryConsultsModelHolder {
    public static HistoryConsultsModel instance = new HistoryConsultsModel();

    private HistoryConsultsModelHolder() {
    }

    public static void reset() {
        if (instance != null) {
            instance.clear();
            instance = new HistoryConsultsModel();
        }
    }
}
