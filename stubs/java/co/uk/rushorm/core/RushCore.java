// Stand-in for RushORM (co.uk.rushorm.core), written from the app's calls; not the library's code.
package co.uk.rushorm.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import co.uk.rushorm.android.AndroidInitializeConfig;
import co.uk.rushorm.core.annotations.RushIgnore;
import co.uk.rushorm.core.annotations.RushList;

/**
 * Stores RushObjects in the SQLite database "rush.db": one table per class, named "rush_" + the class
 * name with '.' and '$' as '_', with the key column rush_id and one column per non-static, non-@RushIgnore
 * field of type int, boolean, String or Date (booleans as 0/1, dates as epoch milliseconds),
 * named as the field. @RushList children are stored in their own tables and linked, in list order, through
 * the table rush_join. Other fields (such as a List without @RushList) are not stored.
 */
public class RushCore {
    private static final String JOIN = "rush_join";
    private static RushCore instance;

    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();

    private static class Table {
        String name;
        final List<Field> columns = new ArrayList<Field>();
        final List<Field> lists = new ArrayList<Field>();
    }

    /** Opens the database and creates the tables of the given classes; other classes get theirs on first use. */
    public static synchronized void initialize(AndroidInitializeConfig config) {
        RushCore core = new RushCore(config.getContext());
        for (Class<? extends RushObject> clazz : config.getClasses()) {
            core.table(clazz);
        }
        instance = core;
    }

    public static synchronized RushCore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("RushCore.initialize(config) has not been called");
        }
        return instance;
    }

    private RushCore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "rush.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + JOIN + " (parent_table TEXT, parent_id INTEGER, field TEXT,"
                        + " child_table TEXT, child_id INTEGER, position INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Deletes every row of the class's table (list children stay in their own tables). */
    public synchronized void deleteAll(Class<? extends RushObject> clazz) {
        Table table = table(clazz);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(quote(table.name), null, null);
        db.delete(JOIN, "parent_table = ? OR child_table = ?", new String[]{table.name, table.name});
    }

    synchronized void save(RushObject object) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            store(db, object);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    synchronized void delete(RushObject object) {
        if (object.rushId == 0) {
            return;
        }
        Table table = table(object.getClass());
        String id = String.valueOf(object.rushId);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(quote(table.name), "rush_id = ?", new String[]{id});
        db.delete(JOIN, "(parent_table = ? AND parent_id = ?) OR (child_table = ? AND child_id = ?)",
                new String[]{table.name, id, table.name, id});
        object.rushId = 0;
    }

    synchronized <T extends RushObject> List<T> find(Class<T> clazz, String where, String[] args, List<String> order, String limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table(clazz).name));
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        for (int i = 0; i < order.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(order.get(i));
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return load(clazz, sql.toString(), args);
    }

    synchronized long count(Class<? extends RushObject> clazz, String where, String[] args) {
        String sql = "SELECT COUNT(*) FROM " + quote(table(clazz).name) + (where.length() > 0 ? " WHERE " + where : "");
        return DatabaseUtils.longForQuery(helper.getWritableDatabase(), sql, args);
    }

    static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private Table table(Class<?> clazz) {
        Table table = tables.get(clazz);
        if (table != null) {
            return table;
        }
        table = new Table();
        table.name = "rush_" + clazz.getName().replace('.', '_').replace('$', '_');
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name))
                .append(" (rush_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Class<?> c = clazz; c != RushObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.isAnnotationPresent(RushIgnore.class)) {
                    continue;
                }
                if (field.isAnnotationPresent(RushList.class)) {
                    field.setAccessible(true);
                    table.lists.add(field);
                    continue;
                }
                String type = sqlType(field.getType());
                if (type != null) {
                    field.setAccessible(true);
                    table.columns.add(field);
                    sql.append(", ").append(quote(field.getName())).append(' ').append(type);
                }
            }
        }
        helper.getWritableDatabase().execSQL(sql.append(')').toString());
        tables.put(clazz, table);
        return table;
    }

    /**
     * Only int, boolean, Date and String fields get a column in this stub, so every other field
     * type is silently left out of the table. RushORM also stores fields such as long, short,
     * double and float.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == boolean.class || type == Date.class) {
            return "INTEGER";
        } else if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    /** Inserts or updates the object's row, then its list children and their links. */
    private void store(SQLiteDatabase db, RushObject object) {
        Table table = table(object.getClass());
        ContentValues values = new ContentValues();
        for (Field field : table.columns) {
            Object value = get(field, object);
            String column = quote(field.getName());
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else {
                values.put(column, (String) value);
            }
        }
        // A row removed meanwhile (deleteAll) is inserted again under a new id.
        if (object.rushId == 0
                || db.update(quote(table.name), values, "rush_id = ?", new String[]{String.valueOf(object.rushId)}) == 0) {
            object.rushId = db.insertOrThrow(quote(table.name), "rush_id", values);
        }
        for (Field field : table.lists) {
            String parentId = String.valueOf(object.rushId);
            db.delete(JOIN, "parent_table = ? AND parent_id = ? AND field = ?", new String[]{table.name, parentId, field.getName()});
            List<?> children = (List<?>) get(field, object);
            if (children == null) {
                continue;
            }
            for (int i = 0; i < children.size(); i++) {
                RushObject child = (RushObject) children.get(i);
                store(db, child);
                ContentValues link = new ContentValues();
                link.put("parent_table", table.name);
                link.put("parent_id", object.rushId);
                link.put("field", field.getName());
                link.put("child_table", table(child.getClass()).name);
                link.put("child_id", child.rushId);
                link.put("position", i);
                db.insertOrThrow(JOIN, null, link);
            }
        }
    }

    /** Builds one object per row of the query (which selects whole rows of clazz's table), with its list children. */
    private <T extends RushObject> List<T> load(Class<T> clazz, String sql, String[] args) {
        Table table = table(clazz);
        List<T> objects = new ArrayList<T>();
        Cursor cursor = helper.getWritableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T object = newInstance(clazz);
                object.rushId = cursor.getLong(cursor.getColumnIndexOrThrow("rush_id"));
                for (Field field : table.columns) {
                    int i = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (cursor.isNull(i)) {
                        if (!type.isPrimitive()) {
                            set(field, object, null);
                        }
                    } else if (type == int.class) {
                        set(field, object, cursor.getInt(i));
                    } else if (type == boolean.class) {
                        set(field, object, cursor.getInt(i) != 0);
                    } else if (type == Date.class) {
                        set(field, object, new Date(cursor.getLong(i)));
                    } else {
                        set(field, object, cursor.getString(i));
                    }
                }
                objects.add(object);
            }
        } finally {
            cursor.close();
        }
        for (T object : objects) {
            for (Field field : table.lists) {
                Class<? extends RushObject> childClass = field.getAnnotation(RushList.class).classType();
                String childTable = table(childClass).name;
                List<? extends RushObject> children = load(childClass, "SELECT c.* FROM " + quote(childTable) + " c JOIN " + JOIN
                                + " j ON j.child_id = c.rush_id WHERE j.parent_table = ? AND j.parent_id = ? AND j.field = ?"
                                + " AND j.child_table = ? ORDER BY j.position",
                        new String[]{table.name, String.valueOf(object.rushId), field.getName(), childTable});
                set(field, object, new ArrayList<RushObject>(children));
            }
        }
        return objects;
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + clazz.getName(), e);
        }
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
