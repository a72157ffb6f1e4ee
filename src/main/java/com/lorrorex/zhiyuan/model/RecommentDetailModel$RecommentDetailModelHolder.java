/*
 * Keeps one shared RecommentDetailModel. Reset cancels the current instance's work and clears its
 * data, then installs a fresh instance.
 */
package com.lorrorex.zhiyuan.model;

class RecommentDetailModel$RecommentDetailModelHolder {
    public static RecommentDetailModel instance = new RecommentDetailModel();
    private RecommentDetailModel$RecommentDetailModelHolder() {}

    public static void reset(){
        if(instance != null){
            instance.cancel();
            instance.clear();
            instance = new RecommentDetailModel() ;
        }
    }
}
