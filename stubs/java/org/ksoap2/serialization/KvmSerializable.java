// Stand-in for ksoap2-android (org.ksoap2.serialization), written from the app's calls; not the library's code.
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object written as one element per property, in index order, named by getPropertyInfo.
 */
public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
