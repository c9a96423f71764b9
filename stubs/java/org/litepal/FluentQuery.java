/* Stand-in for LitePal (not served by the registry): a query built by LitePal.where. */
package org.litepal;

import org.litepal.crud.ModelStore;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return ModelStore.find(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
