/*
 * Keeps one shared ServerTimeModel. Reset cancels and clears the current instance before replacing
 * it.
 */
package com.lorrorex.zhiyuan.model;

class ServerTimeModel$ServerTimeModelHolder {
    public static ServerTimeModel instance = new ServerTimeModel();
    private ServerTimeModel$ServerTimeModelHolder() {}

    public static void reset(){
        if(instance != null){
            instance.cancel();
            instance.clear();
            instance = new ServerTimeModel() ;
        }
    }
}
