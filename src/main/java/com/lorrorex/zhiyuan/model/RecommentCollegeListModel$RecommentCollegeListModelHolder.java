/*
 * Keeps one shared RecommentCollegeListModel, built when this holder class loads, and swaps in a
 * new one on reset.
 */
package com.lorrorex.zhiyuan.model;

class RecommentCollegeListModel$RecommentCollegeListModelHolder {
    public static RecommentCollegeListModel instance = new RecommentCollegeListModel();
    private RecommentCollegeListModel$RecommentCollegeListModelHolder() {}

    public static void reset(){
        // The old instance is simply dropped, with nothing cancelled first.
        if(instance != null){
            instance = new RecommentCollegeListModel() ;
        }
    }
}
