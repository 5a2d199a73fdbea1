// Stand-in for RushORM (co.uk.rushorm.core), written from the app's calls; not the library's code.
package co.uk.rushorm.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A query over one class's table. Conditions are joined as written with and()/or() (plain SQL precedence,
 * no grouping); values are bound as parameters; dates compare as epoch milliseconds.
 */
public class RushSearch {
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();
    private final List<String> order = new ArrayList<String>();

    public RushSearch whereEqual(String field, String value) {
        return condition(field, " = ?", value);
    }

    public RushSearch whereEqual(String field, int value) {
        return condition(field, " = ?", String.valueOf(value));
    }

    public RushSearch whereEqual(String field, boolean value) {
        return condition(field, " = ?", value ? "1" : "0");
    }

    public RushSearch whereEqual(String field, Date value) {
        return condition(field, " = ?", value == null ? null : String.valueOf(value.getTime()));
    }

    public RushSearch whereBefore(String field, Date value) {
        return condition(field, " < ?", String.valueOf(value.getTime()));
    }

    public RushSearch and() {
        where.append(" AND ");
        return this;
    }

    public RushSearch or() {
        where.append(" OR ");
        return this;
    }

    public RushSearch orderAsc(String field) {
        order.add(RushCore.quote(field) + " ASC");
        return this;
    }

    public RushSearch orderDesc(String field) {
        order.add(RushCore.quote(field) + " DESC");
        return this;
    }

    public <T extends RushObject> List<T> find(Class<T> clazz) {
        return RushCore.getInstance().find(clazz, where.toString(), args.toArray(new String[0]), order, null);
    }

    /** The first match, or null. */
    public <T extends RushObject> T findSingle(Class<T> clazz) {
        List<T> found = RushCore.getInstance().find(clazz, where.toString(), args.toArray(new String[0]), order, "1");
        return found.isEmpty() ? null : found.get(0);
    }

    public long count(Class<? extends RushObject> clazz) {
        return RushCore.getInstance().count(clazz, where.toString(), args.toArray(new String[0]));
    }

    private RushSearch condition(String field, String operator, String value) {
        where.append(RushCore.quote(field));
        if (value == null) {
            where.append(" IS NULL");
        } else {
            where.append(operator);
            args.add(value);
        }
        return this;
    }
}
