/*
 * Holds the shared ConsultsModel. reset clears the old instance and replaces it, without calling
 * cancel.
 */
package com.lorrorex.zhiyuan.model;

/* package */
class ConsultsModelHolder {

    public static com.lorrorex.zhiyuan.model.ConsultsModel instance = new com.lorrorex.zhiyuan.model.ConsultsModel();

    private ConsultsModelHolder() {
    }

    public static void reset() {
        if (instance != null) {
            instance.clear();
            instance = new com.lorrorex.zhiyuan.model.ConsultsModel();
        }
    }

}
