package com.norrovio.lib;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Name/value properties sent with an event or as the user's properties. Names keep the order in
 * which they were added; adding a name again replaces its value.
 */
public class AmProperties {

    private final Map<String, String> properties = new LinkedHashMap<String, String>();

    public AmProperties addProperty(String name, String value) {
        properties.put(name, value);
        return this;
    }

    Map<String, String> getProperties() {
        return properties;
    }
}
