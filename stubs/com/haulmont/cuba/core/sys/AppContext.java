/*
 * Stand-in for the CUBA Platform's AppContext: only the application properties that the entities
 * read. The application sets a property with setProperty; a null value removes it.
 */
package com.haulmont.cuba.core.sys;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppContext {

    private static final Map<String, String> properties = new ConcurrentHashMap<>();

    public static String getProperty(String key) {
        return properties.get(key);
    }

    public static void setProperty(String key, String value) {
        if (value == null)
            properties.remove(key);
        else
            properties.put(key, value);
    }
}
