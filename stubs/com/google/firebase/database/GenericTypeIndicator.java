// In-memory stand-in for com.google.firebase.database.GenericTypeIndicator (not the real Firebase SDK).
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclass it anonymously to name a generic type: new GenericTypeIndicator&lt;List&lt;Item&gt;&gt;() {}. */
public abstract class GenericTypeIndicator<T> {
    /**
     * Walks up through intermediate superclasses; the Firebase SDK instead rejects any subclass
     * that is not direct.
     */
    Type getType() {
        Type t = getClass().getGenericSuperclass();
        while (!(t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == GenericTypeIndicator.class)) {
            if (t instanceof ParameterizedType) {
                t = ((Class<?>) ((ParameterizedType) t).getRawType()).getGenericSuperclass();
            } else if (t instanceof Class && t != Object.class) {
                t = ((Class<?>) t).getGenericSuperclass();
            } else {
                throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + getClass());
            }
        }
        return ((ParameterizedType) t).getActualTypeArguments()[0];
    }
}
