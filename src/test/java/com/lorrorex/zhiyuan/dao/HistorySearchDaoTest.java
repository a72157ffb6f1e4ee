/*
 * Checks HistorySearchDao on the Robolectric application context: rows are built by the search
 * helper, inserted, and read back through equality, range and ordered queries. The range test
 * shows that the equality map and the greater/less bounds are joined with AND, and that both
 * bounds are exclusive.
 */
package com.lorrorex.zhiyuan.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrorex.zhiyuan.model.contact.HistorySearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HistorySearchDaoTest {

    /**
     * Fills only the fields that the queries below filter and sort on.
     */
    private static HistorySearch search(long time, String word, int type) {
        HistorySearch search = new HistorySearch();
        search.time = time;
        search.search_word = word;
        search.search_ype = type;
        return search;
    }

    @Test
    public void savedSearchWordIsFoundByQueryEquals() throws Exception {
        HistorySearchDao dao = new HistorySearchDao(RuntimeEnvironment.getApplication());
        dao.insert(search(1L, "清华大学", HistorySearch.COLLEGE_SEARCH));
        dao.insert(search(2L, "计算机", HistorySearch.MAJOR_SEARCH));

        List<HistorySearch> found = dao.queryEquals("search_word", "计算机");
        assertEquals(1, found.size());
        // The single match is identified by the time it was saved with.
        assertEquals(2L, found.get(0).time);
        // queryFirst gives null when no row matches.
        assertNull(dao.queryFirst("search_word", "北京大学"));
    }

    @Test
    public void rangesJoinEqualityAndBoundsWithAnd() throws Exception {
        HistorySearchDao dao = new HistorySearchDao(RuntimeEnvironment.getApplication());
        dao.insert(search(10L, "a", HistorySearch.COLLEGE_SEARCH));
        dao.insert(search(20L, "b", HistorySearch.COLLEGE_SEARCH));
        dao.insert(search(30L, "c", HistorySearch.MAJOR_SEARCH));
        dao.insert(search(40L, "d", HistorySearch.COLLEGE_SEARCH));

        Map<String, Object> eq = new HashMap<>();
        eq.put("search_ype", HistorySearch.COLLEGE_SEARCH);
        Map<String, Object> greater = new HashMap<>();
        greater.put("time", 10L);
        Map<String, Object> less = new HashMap<>();
        less.put("time", 40L);
        // Of the times 10, 20, 30 and 40, the exclusive bounds keep 20 and 30. The type filter
        // then drops 30, which is a major search, leaving only "b".
        List<HistorySearch> found = dao.queryByRanges(eq, greater, less);
        assertEquals(1, found.size());
        assertEquals("b", found.get(0).search_word);

        // An empty equality map adds no filter, so both 20 and 30 remain.
        assertEquals(2, dao.queryByRanges(new HashMap<>(), greater, less).size());
        // Passing false orders by time descending, so the row with time 40 comes first.
        assertTrue(dao.queryOrdered("time", false).get(0).time == 40L);
    }
}
