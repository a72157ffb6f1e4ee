/*
 * Updates the search screen with keyword results. When the result list is null or empty it falls
 * back to loading hot words for the activity's current mode.
 */
package com.lorrorex.zhiyuan.activity.college;

import java.util.List;

class SearchResultUpdater implements Runnable {

    final SearchHistoryLoader searchContext;
    /**
     * A raw List, passed unchanged to showKeyWords.
     */
    final List results;

    SearchResultUpdater(SearchHistoryLoader loader, List resultList) {
        searchContext = loader;
        this.results = resultList;
    }

    @Override
    public void run() {
        if (results == null || results.size() < 1) {
            searchContext.activity.loadHotWords(searchContext.activity.mode);
        } else {
           searchContext.activity.showKeyWords(results);
        }
    }

}
