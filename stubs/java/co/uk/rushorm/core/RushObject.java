// Stand-in for RushORM (co.uk.rushorm.core), written from the app's calls; not the library's code.
package co.uk.rushorm.core;

/**
 * Base of the stored classes. An object remembers the row it was loaded from or saved to, so save()
 * updates that row; after delete() it is a new object again.
 */
public class RushObject {
    /** Row id in the class's table, 0 while not stored. */
    transient long rushId;

    public void save() {
        RushCore.getInstance().save(this);
    }

    public void delete() {
        RushCore.getInstance().delete(this);
    }
}
