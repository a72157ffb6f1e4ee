/*
 * Uses reflection to compare each int constant of the generated R classes with the constant of the
 * same name in the app's own id tables. It fails on the first value that differs.
 */
package com.lorrorex.zhiyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lesdge.cdgawb.R;

import org.junit.Test;

import java.lang.reflect.Field;

/** Each resource that exists keeps the value that the app's id tables give it. */
public class ResourceTablesTest {

    /**
     * Skips every field that is not of type int. The count returned covers only names found in
     * both classes, so 0 means the table shared no name with R.
     */
    private static int check(Class<?> rType, Class<?> table) throws Exception {
        int checked = 0;
        for (Field field : rType.getFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            try {
                Field expected = table.getField(field.getName());
                assertEquals(rType.getSimpleName() + "." + field.getName(), expected.getInt(null), field.getInt(null));
                checked++;
            } catch (NoSuchFieldException notInTable) {
                // a resource the app's tables don't know keeps the value aapt gives it
            }
        }
        return checked;
    }

    @Test
    public void resourcesKeepTheirTableValues() throws Exception {
        // Each of the first three tables must match at least one name, so a table that no longer
        // lines up with R fails. Colour, dimen and integer are checked but may match none.
        assertTrue(check(R.id.class, ResourceIds.class) > 0);
        assertTrue(check(R.layout.class, LayoutIds.class) > 0);
        assertTrue(check(R.string.class, StringResources.class) > 0);
        check(R.color.class, ColorRes.class);
        check(R.dimen.class, DimenRes.class);
        check(R.integer.class, IntegerRes.class);
    }
}
