/* Stub: small replacement for LitePal 3.x (not served by any registry), written from the app's calls; backed by android.database.sqlite. */
package org.litepal;

import org.litepal.crud.TableMapper;

import java.util.List;

public class FluentQuery {

    private String[] conditions;
    private String limit;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return TableMapper.query(modelClass, conditions, limit);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = TableMapper.query(modelClass, conditions, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
