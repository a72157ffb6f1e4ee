/*
 * Keeps one shared SchoolDataProvider. Reset swaps in a new instance, which drops all cached area
 * and school lists.
 */
package com.lorrorex.zhiyuan.model;

class SchoolDataProvider$SchoolDataProviderHolder {
    public static SchoolDataProvider instance = new SchoolDataProvider();
    private SchoolDataProvider$SchoolDataProviderHolder() {}

    public static void reset(){
        if(instance != null){
            instance = new SchoolDataProvider() ;
        }
    }
}
