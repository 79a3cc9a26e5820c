/* Stub: small replacement for LitePal 3.x (not served by any registry), written from the app's calls; backed by android.database.sqlite. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Internal: maps a bean class to its table. Table = the class's simple name; columns = "id"
 * (row id) plus the non-static, non-transient String/number/boolean fields of the class and its
 * superclasses below LitePalSupport (a field named "id" is the row id itself). Each use creates
 * the table if it does not exist yet. Conditions are {where clause, args...} handed to SQLite as selection + arguments.
 */
public final class TableMapper {

    private TableMapper() {
    }

    static void save(LitePalSupport bean) {
        Class<?> type = bean.getClass();
        SQLiteDatabase db = database(type);
        ContentValues values = values(bean);
        if (bean.baseObjId > 0
                && db.update(quote(table(type)), values, "id = ?", new String[]{String.valueOf(bean.baseObjId)}) > 0) {
            return;
        }
        bean.baseObjId = db.insertOrThrow(quote(table(type)), "id", values);
        setIdField(bean, bean.baseObjId);
    }

    static void saveOrUpdate(LitePalSupport bean, String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            save(bean);
            return;
        }
        Class<?> type = bean.getClass();
        SQLiteDatabase db = database(type);
        long firstId = -1;
        try (Cursor cursor = db.query(quote(table(type)), new String[]{"id"}, where(conditions), args(conditions),
                null, null, "id", "1")) {
            if (cursor.moveToFirst()) {
                firstId = cursor.getLong(0);
            }
        }
        if (firstId < 0) {
            save(bean);
            return;
        }
        db.update(quote(table(type)), values(bean), where(conditions), args(conditions));
        bean.baseObjId = firstId;
        setIdField(bean, firstId);
    }

    public static <T> List<T> query(Class<T> type, String[] conditions, String limit) {
        List<Field> fields = fields(type);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database(type).query(quote(table(type)), null, where(conditions), args(conditions),
                null, null, null, limit)) {
            int idIndex = cursor.getColumnIndex("id");
            while (cursor.moveToNext()) {
                T bean = newInstance(type);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        field.set(bean, read(cursor, index, field.getType()));
                    }
                }
                long id = cursor.getLong(idIndex);
                if (bean instanceof LitePalSupport) {
                    ((LitePalSupport) bean).baseObjId = id;
                }
                setIdField(bean, id);
                result.add(bean);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public static int delete(Class<?> type, String[] conditions) {
        return database(type).delete(quote(table(type)), where(conditions), args(conditions));
    }

    /**
     * Unlike LitePal, which builds and upgrades tables from the classes listed in litepal.xml,
     * this stub runs CREATE TABLE IF NOT EXISTS on every call, so a table that already exists
     * keeps its columns.
     */
    private static SQLiteDatabase database(Class<?> type) {
        SQLiteDatabase db = LitePal.getDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table(type)))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(type)) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String table(Class<?> type) {
        return type.getSimpleName();
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static List<Field> fields(Class<?> type) {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        // Unlike LitePal, which also maps fields such as java.util.Date and char, any other type
        // gives null here, so fields of that type are neither stored nor read.
        return null;
    }

    private static ContentValues values(Object bean) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(bean.getClass())) {
                Object value = field.get(bean);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (cursor.isNull(index)) {
            return t.isPrimitive() ? defaultValue(t) : null;
        }
        if (t == String.class) {
            return cursor.getString(index);
        }
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        }
        if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        }
        if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }

    private static Object defaultValue(Class<?> t) {
        if (t == boolean.class) {
            return false;
        }
        if (t == char.class) {
            return '\0';
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == double.class) {
            return 0d;
        }
        if (t == short.class) {
            return (short) 0;
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        return t == int.class ? 0 : null;
    }

    /** Through the no-argument constructor, or else the one with the fewest parameters, given defaults. */
    private static <T> T newInstance(Class<T> type) {
        Constructor<?> best = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (best == null || constructor.getParameterTypes().length < best.getParameterTypes().length) {
                best = constructor;
            }
        }
        try {
            Class<?>[] params = best.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                args[i] = params[i].isPrimitive() ? defaultValue(params[i]) : null;
            }
            best.setAccessible(true);
            return type.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    /** Sets a bean's own int/long field named "id" to the row id. */
    private static void setIdField(Object bean, long id) {
        for (Class<?> c = bean.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        if (field.getType() == long.class || field.getType() == Long.class) {
                            field.set(bean, id);
                        } else if (field.getType() == int.class || field.getType() == Integer.class) {
                            field.set(bean, (int) id);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }
}
