// Part of the in-memory Firebase stand-in (not the real Firebase SDK): converts app objects
// (beans, maps, lists, numbers) to plain values and back, for both Firestore and the database.
package com.google.firebase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Plain values are: null, String, Boolean, Long, Double, List of plain values and
 * Map&lt;String, plain value&gt;. A bean is written as a map of its public getters and public
 * fields; it is read back through its no-argument constructor, public setters and public fields.
 * Property names come from the accessor (getPrice -> price, getpNumber -> pNumber,
 * getPNAME -> PNAME); when the class declares a field with the same name ignoring case, the
 * field's spelling is used. Reading matches keys exactly first, then ignoring case.
 */
public final class StandInMapper {
    private static final Map<Class<?>, Bean> BEANS = new HashMap<>();

    private StandInMapper() {
    }

    // ---------------------------------------------------------------- object -> plain

    public static Object toPlain(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) {
            return v;
        }
        // Short and Byte become Long here, unlike the Firebase mappers, which refuse to serialize
        // numbers other than int, long, float and double.
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        // Characters are written as one-letter strings, unlike the Firebase mappers, which throw
        // on a Character.
        if (v instanceof Character) {
            return v.toString();
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported: " + e.getKey());
                }
                out.put((String) e.getKey(), toPlain(e.getValue()));
            }
            return out;
        }
        if (v instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<?>) v) {
                out.add(toPlain(o));
            }
            return out;
        }
        if (v.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing arrays is not supported, please use Lists instead");
        }
        if (v instanceof Date || v.getClass().getName().startsWith("com.google.firebase.")) {
            return v;
        }
        Bean bean = bean(v.getClass());
        if (bean.getters.isEmpty() && bean.fields.isEmpty()) {
            throw new IllegalArgumentException("No properties to serialize found on class " + v.getClass().getName());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, Method> e : bean.getters.entrySet()) {
                out.put(e.getKey(), toPlain(e.getValue().invoke(v)));
            }
            for (Map.Entry<String, Field> e : bean.fields.entrySet()) {
                if (!out.containsKey(e.getKey())) {
                    out.put(e.getKey(), toPlain(e.getValue().get(v)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + v.getClass().getName(), e);
        }
        return out;
    }

    /** A deep copy of a plain value (maps keep their iteration order). */
    public static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put((String) e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) {
                out.add(copy(o));
            }
            return out;
        }
        return v;
    }

    // ---------------------------------------------------------------- plain -> object

    @SuppressWarnings("unchecked")
    public static <T> T fromPlain(Object v, Class<T> type) {
        return (T) convert(v, type);
    }

    public static Object fromPlain(Object v, Type type) {
        return convert(v, type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object v, Type type) {
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return convert(v, upper.length > 0 ? upper[0] : Object.class);
        }
        if (type instanceof TypeVariable) {
            return convert(v, Object.class);
        }
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Deserializing to arrays is not supported, please use Lists instead");
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (v == null) {
                return null;
            }
            // The key type argument is never checked, unlike the Firebase mappers, which accept
            // only maps with String keys.
            if (Map.class.isAssignableFrom(raw)) {
                if (!(v instanceof Map)) {
                    throw mismatch(v, raw);
                }
                Map out = newMap(raw);
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    out.put(e.getKey(), convert(e.getValue(), args[1]));
                }
                return out;
            }
            // Sets and other collections are filled here, unlike the Firebase mappers, which
            // deserialize only to Lists.
            if (Collection.class.isAssignableFrom(raw)) {
                if (!(v instanceof List)) {
                    throw mismatch(v, raw);
                }
                Collection out = newCollection(raw);
                for (Object o : (List<?>) v) {
                    out.add(convert(o, args[0]));
                }
                return out;
            }
            return convert(v, raw);
        }
        Class<?> c = (Class<?>) type;
        if (v == null) {
            return null;
        }
        if (c == Object.class) {
            return readable(v);
        }
        if (c == String.class) {
            if (v instanceof String) {
                return v;
            }
            throw mismatch(v, c);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (v instanceof Boolean) {
                return v;
            }
            throw mismatch(v, c);
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (!(v instanceof Number)) {
                throw mismatch(v, c);
            }
            Number n = (Number) v;
            // Out-of-range values wrap (the long 4294967296 gives 0), unlike the Firebase mappers,
            // which throw when a value lies outside the 32-bit int range.
            if (c == int.class || c == Integer.class) {
                return n.intValue();
            }
            if (c == long.class || c == Long.class) {
                return n.longValue();
            }
            if (c == double.class || c == Double.class) {
                return n.doubleValue();
            }
            if (c == float.class || c == Float.class) {
                return n.floatValue();
            }
            // Short and byte targets are filled here, unlike the Firebase mappers, which refuse to
            // deserialize to short or byte.
            if (c == short.class || c == Short.class) {
                return n.shortValue();
            }
            if (c == byte.class || c == Byte.class) {
                return n.byteValue();
            }
            if (c == Number.class) {
                return n;
            }
            throw mismatch(v, c);
        }
        if (c.isEnum()) {
            if (v instanceof String) {
                return Enum.valueOf((Class<Enum>) c, (String) v);
            }
            throw mismatch(v, c);
        }
        if (c.isArray()) {
            throw new IllegalArgumentException("Deserializing to arrays is not supported, please use Lists instead");
        }
        if (Map.class.isAssignableFrom(c)) {
            if (!(v instanceof Map)) {
                throw mismatch(v, c);
            }
            Map out = newMap(c);
            out.putAll((Map) readable(v));
            return out;
        }
        if (Collection.class.isAssignableFrom(c)) {
            if (!(v instanceof List)) {
                throw mismatch(v, c);
            }
            Collection out = newCollection(c);
            out.addAll((List) readable(v));
            return out;
        }
        if (!(v instanceof Map)) {
            if (c.isInstance(v)) {
                return v;
            }
            throw mismatch(v, c);
        }
        return toBean((Map<String, Object>) v, c);
    }

    /** Plain value as handed to app code: fresh HashMaps and ArrayLists. */
    private static Object readable(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put((String) e.getKey(), readable(e.getValue()));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) {
                out.add(readable(o));
            }
            return out;
        }
        return v;
    }

    private static Object toBean(Map<String, Object> map, Class<?> c) {
        if (c.isInterface() || Modifier.isAbstract(c.getModifiers())) {
            throw new IllegalArgumentException("Cannot deserialize to abstract type " + c.getName());
        }
        Bean bean = bean(c);
        Object obj;
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            obj = ctor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + c.getName() + " does not define a no-argument constructor");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create " + c.getName(), e);
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            String name = bean.resolve(e.getKey());
            // Keys with no setter or field are skipped silently, unlike the Firebase mappers,
            // which log a warning unless the class opts out.
            if (name == null) {
                continue;
            }
            try {
                Method setter = bean.setters.get(name);
                if (setter != null) {
                    Type t = setter.getGenericParameterTypes()[0];
                    if (e.getValue() == null && setter.getParameterTypes()[0].isPrimitive()) {
                        continue;
                    }
                    setter.invoke(obj, convert(e.getValue(), t));
                } else {
                    Field f = bean.fields.get(name);
                    if (e.getValue() == null && f.getType().isPrimitive()) {
                        continue;
                    }
                    f.set(obj, convert(e.getValue(), f.getGenericType()));
                }
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Could not set property " + name + " on " + c.getName(), ex);
            } catch (IllegalArgumentException ex) {
                throw new IllegalArgumentException("Property " + e.getKey() + " of " + c.getName() + ": " + ex.getMessage(), ex);
            }
        }
        return obj;
    }

    private static IllegalArgumentException mismatch(Object v, Class<?> c) {
        return new IllegalArgumentException("Failed to convert value of type " + v.getClass().getName() + " to " + c.getName());
    }

    @SuppressWarnings("rawtypes")
    private static Map newMap(Class<?> raw) {
        if (raw.isInterface() || Modifier.isAbstract(raw.getModifiers())) {
            return new HashMap();
        }
        try {
            return (Map) raw.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return new HashMap();
        }
    }

    @SuppressWarnings("rawtypes")
    private static Collection newCollection(Class<?> raw) {
        if (raw.isInterface() || Modifier.isAbstract(raw.getModifiers())) {
            return Set.class.isAssignableFrom(raw) ? new HashSet() : new ArrayList();
        }
        try {
            return (Collection) raw.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return new ArrayList();
        }
    }

    // ---------------------------------------------------------------- bean properties

    private static synchronized Bean bean(Class<?> c) {
        Bean b = BEANS.get(c);
        if (b == null) {
            b = new Bean(c);
            BEANS.put(c, b);
        }
        return b;
    }

    private static final class Bean {
        final Map<String, Method> getters = new LinkedHashMap<>();
        final Map<String, Method> setters = new HashMap<>();
        final Map<String, Field> fields = new LinkedHashMap<>();
        final Map<String, String> byLowerCase = new HashMap<>();
        final Class<?> type;

        Bean(Class<?> c) {
            type = c;
            // No annotations are read, so @Exclude, @PropertyName and the like have no effect
            // here, unlike the Firebase mappers.
            for (Method m : c.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic()
                        || m.getDeclaringClass() == Object.class) {
                    continue;
                }
                String n = m.getName();
                int params = m.getParameterTypes().length;
                Class<?> ret = m.getReturnType();
                if (params == 0 && ret != void.class && n.startsWith("get") && n.length() > 3) {
                    getters.put(name(n.substring(3)), m);
                } else if (params == 0 && (ret == boolean.class || ret == Boolean.class)
                        && n.startsWith("is") && n.length() > 2) {
                    String p = name(n.substring(2));
                    if (!getters.containsKey(p)) {
                        getters.put(p, m);
                    }
                } else if (params == 1 && n.startsWith("set") && n.length() > 3) {
                    setters.put(name(n.substring(3)), m);
                }
            }
            for (Field f : c.getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()) {
                    fields.put(f.getName(), f);
                }
            }
            for (String n : fields.keySet()) {
                byLowerCase.put(n.toLowerCase(Locale.US), n);
            }
            for (String n : setters.keySet()) {
                byLowerCase.put(n.toLowerCase(Locale.US), n);
            }
        }

        /** getPrice -> price, getpNumber -> pNumber, getPNAME -> PNAME; a declared field's spelling wins. */
        private String name(String rest) {
            // A name starting with two capitals is kept whole (getPNAME gives PNAME, getURLPath
            // gives URLPath), unlike the Firebase mappers, which lower-case the whole leading run
            // of capitals (pname, urlpath).
            String n = rest.length() > 1 && Character.isUpperCase(rest.charAt(0)) && Character.isUpperCase(rest.charAt(1))
                    ? rest
                    : Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
            for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase(n)) {
                        return f.getName();
                    }
                }
            }
            return n;
        }

        /** The writable property a stored key belongs to, or null when the bean has none. */
        String resolve(String key) {
            if (setters.containsKey(key) || fields.containsKey(key)) {
                return key;
            }
            // This case-insensitive fallback differs from the Firebase mappers, which match keys
            // case-sensitively.
            String n = byLowerCase.get(key.toLowerCase(Locale.US));
            if (n != null && (setters.containsKey(n) || fields.containsKey(n))) {
                return n;
            }
            return null;
        }
    }
}
