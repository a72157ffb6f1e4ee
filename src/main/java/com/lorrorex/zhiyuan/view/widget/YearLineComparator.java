/*
 * Orders year lines by ascending year, returning -1, 0 or 1, with equal years counting as ties.
 */
package com.lorrorex.zhiyuan.view.widget;

import com.lorrorex.zhiyuan.model.contact.CollegeLines.YearLine;

import java.util.Comparator;

class YearLineComparator implements Comparator {

    final CollegeLineChartView view;

    YearLineComparator(CollegeLineChartView view) {
        this.view = view;
    }

    public int compareYear(YearLine year1, YearLine year2) {
        if (year1.year == year2.year) {
            return 0;
        }

        // A smaller year, say 3 against 5, yields -1 and sorts first.
        if (year1.year < year2.year) {
            return -1;
        }
        else {
            return 1;
        }
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // Both arguments are cast, so anything other than a year line fails with a class cast
        // exception.
        YearLine year1 = (YearLine)obj1;
        YearLine year2 = (YearLine)obj2;
        return compareYear(year1, year2);
    }

}
