/*
 * Reloads the hot-word list on the loader's search activity using that activity's current mode.
 */
package com.lorrorex.zhiyuan.activity.college;

class SearchRefreshTask implements Runnable {

    final SearchHistoryLoader searchContext;

    SearchRefreshTask(SearchHistoryLoader loader) {
        this.searchContext = loader;
    }

    @Override
    public void run() {
        this.searchContext.activity.loadHotWords(searchContext.activity.mode);
    }

}
