/* Stub: small replacement for LitePal 3.x (not served by any registry), written from the app's calls; backed by android.database.sqlite. */
package org.litepal.crud;

import android.util.Log;

import org.litepal.crud.async.SaveExecutor;

/** Base of the stored beans: its subclass's fields become the columns of the subclass's table. */
public class LitePalSupport {

    /** Row id once saved or loaded; 0 before. */
    transient long baseObjId;

    /** Inserts the bean, or updates its row when it was saved or loaded before. False on a database error. */
    public boolean save() {
        try {
            TableMapper.save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /**
     * Updates the rows matching the conditions ("col = ?", args...) with this bean's values, or
     * inserts the bean when none match. False on a database error.
     */
    public boolean saveOrUpdate(String... conditions) {
        try {
            TableMapper.saveOrUpdate(this, conditions);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "saveOrUpdate failed", e);
            return false;
        }
    }

    /** Saves now; the result goes to the listener on the main looper. */
    public SaveExecutor saveAsync() {
        return new SaveExecutor(save());
    }

    /** saveOrUpdate now; the result goes to the listener on the main looper. */
    public SaveExecutor saveOrUpdateAsync(String... conditions) {
        return new SaveExecutor(saveOrUpdate(conditions));
    }
}
