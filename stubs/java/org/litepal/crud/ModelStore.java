/* Stand-in for LitePal (not served by the registry): the SQLite work behind LitePal and LitePalSupport. Each
   LitePalSupport subclass is a table named after the class, with an auto "id" column and a column per
   non-static, non-transient field of a simple type; a field named "id" is that id column. */
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ModelStore {
    private static SQLiteOpenHelper helper;
    private static final Set<String> createdTables = new HashSet<>();

    private ModelStore() {
    }

    public static synchronized void open(Context context) {
        if (helper != null) {
            helper.close();
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The database name and version are fixed here, and both open hooks do nothing. LitePal
        // instead takes the name, version and mapped classes from its litepal.xml configuration.
        // When the version rises, it alters tables to match the classes. Here, a class whose
        // fields change keeps its old table, because the table is only created if it does not
        // exist.
        helper = new SQLiteOpenHelper(appContext, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        createdTables.clear();
    }

    static boolean save(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = database(modelClass);
        List<Field> fields = columns(modelClass);
        Field idField = null;
        StringBuilder names = new StringBuilder("\"id\"");
        StringBuilder marks = new StringBuilder("?");
        StringBuilder sets = new StringBuilder();
        List<Object> values = new ArrayList<>();
        for (Field field : fields) {
            if (isId(field)) {
                idField = field;
                continue;
            }
            names.append(", ").append(quote(field.getName()));
            marks.append(", ?");
            sets.append(sets.length() == 0 ? "" : ", ").append(quote(field.getName())).append(" = ?");
            values.add(get(field, model));
        }
        long id = model.baseObjId;
        if (id <= 0 && idField != null && get(idField, model) instanceof Number) {
            id = ((Number) get(idField, model)).longValue();
        }
        values.add(0, id > 0 ? id : null);
        // as LitePal, a saved row is updated by its id (a row deleted meanwhile stays deleted)
        boolean saved = model.baseObjId > 0;
        if (saved) {
            values.add(values.remove(0));
        }

        SQLiteStatement statement = db.compileStatement(saved
                ? "UPDATE " + quote(modelClass.getSimpleName()) + " SET " + sets + " WHERE \"id\" = ?"
                : "INSERT OR REPLACE INTO " + quote(modelClass.getSimpleName()) + " (" + names + ") VALUES (" + marks + ")");
        long rowId;
        try {
            for (int i = 0; i < values.size(); i++) {
                bind(statement, i + 1, values.get(i));
            }
            if (saved) {
                statement.executeUpdateDelete();
                return true;
            }
            rowId = statement.executeInsert();
        } finally {
            statement.close();
        }
        if (rowId == -1) {
            return false;
        }
        model.baseObjId = rowId;
        if (idField != null) {
            setFromLong(idField, model, rowId);
        }
        return true;
    }

    public static <T> List<T> find(Class<T> modelClass, String where, String[] args) {
        SQLiteDatabase db = database(modelClass);
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(modelClass.getSimpleName())
                + (where == null ? "" : " WHERE " + where), args);
        try {
            int idIndex = cursor.getColumnIndex("id");
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                ((LitePalSupport) model).baseObjId = cursor.getLong(idIndex);
                for (Field field : fields) {
                    int index = isId(field) ? idIndex : cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        read(cursor, index, field, model);
                    }
                }
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public static int delete(Class<?> modelClass, String where, Object[] args) {
        SQLiteDatabase db = database(modelClass);
        SQLiteStatement statement = db.compileStatement("DELETE FROM " + quote(modelClass.getSimpleName())
                + (where == null ? "" : " WHERE " + where));
        try {
            for (int i = 0; i < args.length; i++) {
                bind(statement, i + 1, args[i]);
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = modelClass.getSimpleName();
        if (!createdTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                    .append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                if (!isId(field)) {
                    sql.append(", ").append(quote(field.getName())).append(' ').append(columnType(field.getType()));
                }
            }
            db.execSQL(sql.append(')').toString());
            createdTables.add(table);
        }
        return db;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isId(Field field) {
        // Only a field named "id" (any case) of a whole-number or boolean type is the id column
        // here. LitePal treats a field named "_id" as the id column too.
        return "id".equalsIgnoreCase(field.getName()) && "INTEGER".equals(columnType(field.getType()));
    }

    /**
     * Only strings, whole numbers, booleans and floating-point fields get a column here. Fields of
     * other types, such as java.util.Date, are left out of the table and are never saved or read.
     * LitePal stores Date fields as well.
     */
    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setFromLong(Field field, Object model, long value) {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            set(field, model, (int) value);
        } else if (type == short.class || type == Short.class) {
            set(field, model, (short) value);
        } else if (type == byte.class || type == Byte.class) {
            set(field, model, (byte) value);
        } else if (type == boolean.class || type == Boolean.class) {
            set(field, model, value != 0);
        } else {
            set(field, model, value);
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object model) {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                set(field, model, null);
            }
        } else if (type == String.class) {
            set(field, model, cursor.getString(index));
        } else if (type == float.class || type == Float.class) {
            set(field, model, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            set(field, model, cursor.getDouble(index));
        } else {
            setFromLong(field, model, cursor.getLong(index));
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + modelClass.getName(), e);
        }
    }
}
