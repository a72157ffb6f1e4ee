/*
 * Reloads the hot-word list on the loader's search activity with its current mode, the same action
 * as SearchRefreshTask.
 */
package com.lorrorex.zhiyuan.activity.college;

class SearchRetryTask implements Runnable {

    final SearchHistoryLoader searchContext;

    SearchRetryTask(SearchHistoryLoader loader) {
        this.searchContext = loader;
    }

    @Override
    public void run() {
        this.searchContext.activity.loadHotWords(searchContext.activity.mode);
    }

}
