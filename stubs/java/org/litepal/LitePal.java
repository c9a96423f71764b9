/* Stand-in for LitePal (not served by the registry): rows of LitePalSupport subclasses in a SQLite database.
   Conditions are {where clause with ?, argument...}; column names are the Java field names. */
package org.litepal;

import android.content.Context;

import org.litepal.crud.ModelStore;

import java.util.Arrays;
import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        ModelStore.open(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return ModelStore.find(modelClass, null, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return ModelStore.delete(modelClass, null, new Object[0]);
        }
        return ModelStore.delete(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length, Object[].class));
    }

    public static int delete(Class<?> modelClass, long id) {
        return ModelStore.delete(modelClass, "\"id\" = ?", new Object[]{id});
    }
}
