// Stand-in for RushORM (co.uk.rushorm.android), written from the app's calls; not the library's code.
package co.uk.rushorm.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import co.uk.rushorm.core.RushObject;

/**
 * What RushCore.initialize needs: the context that owns the database and the classes to create tables for.
 */
public class AndroidInitializeConfig {
    private final Context context;
    private List<Class<? extends RushObject>> classes = new ArrayList<Class<? extends RushObject>>();

    public AndroidInitializeConfig(Context context) {
        this.context = context;
    }

    public void setClasses(List<Class<? extends RushObject>> classes) {
        this.classes = classes;
    }

    public Context getContext() {
        return context;
    }

    public List<Class<? extends RushObject>> getClasses() {
        return classes;
    }
}
