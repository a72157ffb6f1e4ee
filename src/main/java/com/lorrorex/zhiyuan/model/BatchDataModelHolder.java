/*
 * Holds the BatchDataModel singleton and replaces it when reset is called.
 */
package com.lorrorex.zhiyuan.model;

class BatchDataModelHolder {
    public static BatchDataModel instance = new BatchDataModel();

    private BatchDataModelHolder() {
    }

    public static void reset() {
        // Cancels and clears the old instance before swapping in a new one.
        if (instance != null) {
            instance.cancel();
            instance.clear();
            instance = new BatchDataModel();
        }
    }
}
