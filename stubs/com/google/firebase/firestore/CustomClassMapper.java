// Part of the firebase-firestore stand-in (firebase-firestore is served by no registry): turns maps
// and objects into stored Firestore values and back, by the real SDK's rules: properties come from
// public getters (getX/isX -> x) and public fields; reading back uses setX, or the field of that
// name (also isX for an isX getter), on an instance made with the no-argument constructor.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * convertToMap runs serialize and accepts only a map result, while convertToCustomClass runs
 * deserialize, which follows the declared Type, including List and Map element types, and builds a
 * path such as items[2].name for its error messages. Beans are filled by deserializeBean, which
 * tries findSetter before findField. copy and copyMap duplicate only maps and lists and share
 * everything else.
 */
final class CustomClassMapper {
    private CustomClassMapper() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> convertToMap(Object data) {
        Object value = serialize(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO "
                    + "object, but it was of type: " + (data == null ? "null" : data.getClass().getName()));
        }
        return (Map<String, Object>) value;
    }

    /** A deep copy of stored data; Timestamps are immutable and shared. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> map) {
        return (Map<String, Object>) copy(map);
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put((String) e.getKey(), copy(e.getValue()));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) out.add(copy(o));
            return out;
        }
        return value;
    }

    static Object serialize(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Timestamp) return o;
        // Short and Byte are widened to long here, while the real mapper rejects them with the
        // unsupported-number error.
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        if (o instanceof Number) {
            throw new IllegalArgumentException("Could not serialize object. Numbers of type "
                    + o.getClass().getSimpleName() + " are not supported, please use an int, long, float or double");
        }
        if (o instanceof Character) {
            throw new IllegalArgumentException("Could not serialize object. Characters are not supported, please use Strings");
        }
        if (o instanceof Date) return new Timestamp((Date) o);
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Could not serialize object. Maps with non-string keys are not supported");
                }
                out.put((String) e.getKey(), serialize(e.getValue()));
            }
            return out;
        }
        if (o instanceof Collection) {
            if (!(o instanceof List)) {
                throw new IllegalArgumentException("Could not serialize object. Serializing Collections is not "
                        + "supported, please use Lists instead");
            }
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) o) out.add(serialize(item));
            return out;
        }
        if (o.getClass().isArray()) {
            throw new IllegalArgumentException("Could not serialize object. Serializing Arrays is not supported, "
                    + "please use Lists instead");
        }
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o.getClass().getName().startsWith("java.") || o.getClass().getName().startsWith("android.")) {
            throw new IllegalArgumentException("Could not serialize object. Serializing "
                    + o.getClass().getSimpleName() + " is not supported");
        }
        return serializeBean(o);
    }

    private static Map<String, Object> serializeBean(Object bean) {
        Class<?> c = bean.getClass();
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            for (Method m : c.getMethods()) {
                if (!isGetter(m)) continue;
                String name = propertyName(m.getName());
                Object value = m.invoke(bean);
                // A null @ServerTimestamp property gets this device's current time; the real
                // mapper writes the server-timestamp sentinel, which the server fills in.
                if (value == null && isServerTimestamp(c, m, name)) value = Timestamp.now();
                out.put(name, serialize(value));
            }
            for (Field f : c.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || out.containsKey(f.getName())) continue;
                Object value = f.get(bean);
                if (value == null && f.isAnnotationPresent(ServerTimestamp.class)) value = Timestamp.now();
                out.put(f.getName(), serialize(value));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of class " + c.getName(), e);
        }
        return out;
    }

    private static boolean isGetter(Method m) {
        String n = m.getName();
        boolean named = (n.startsWith("get") && n.length() > 3) || (n.startsWith("is") && n.length() > 2);
        return named && m.getDeclaringClass() != Object.class && !Modifier.isStatic(m.getModifiers())
                && m.getReturnType() != Void.TYPE && m.getParameterTypes().length == 0;
    }

    private static String propertyName(String methodName) {
        String rest = methodName.substring(methodName.startsWith("is") ? 2 : 3);
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    private static boolean isServerTimestamp(Class<?> c, Method getter, String name) {
        if (getter.isAnnotationPresent(ServerTimestamp.class)) return true;
        Field f = findField(c, name);
        if (f == null && getter.getName().startsWith("is")) f = findField(c, getter.getName());
        return f != null && f.isAnnotationPresent(ServerTimestamp.class);
    }

    private static Field findField(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                return k.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Method findSetter(Class<?> c, String name) {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().equals(setter) && m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers())) {
                    return m;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T convertToCustomClass(Object data, Class<T> type) {
        return (T) deserialize(data, type, "");
    }

    private static Object deserialize(Object v, Type type, String where) {
        if (type instanceof WildcardType) return deserialize(v, ((WildcardType) type).getUpperBounds()[0], where);
        if (type instanceof TypeVariable) return deserialize(v, ((TypeVariable<?>) type).getBounds()[0], where);
        if (v == null) return null;
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
                if (!(v instanceof List)) throw failure(v, "List", where);
                List<Object> out = new ArrayList<>();
                int i = 0;
                for (Object item : (List<?>) v) out.add(deserialize(item, p.getActualTypeArguments()[0], where + "[" + i++ + "]"));
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(v instanceof Map)) throw failure(v, "Map", where);
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    out.put((String) e.getKey(),
                            deserialize(e.getValue(), p.getActualTypeArguments()[1], where + "." + e.getKey()));
                }
                return out;
            }
            return deserialize(v, raw, where);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return copy(v);
        if (c == String.class) {
            if (v instanceof String) return v;
            throw failure(v, "String", where);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (v instanceof Boolean) return v;
            throw failure(v, "boolean", where);
        }
        if (c == Integer.class || c == int.class) {
            if (!(v instanceof Number)) throw failure(v, "int", where);
            double d = ((Number) v).doubleValue();
            if (d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) {
                throw new RuntimeException("Could not deserialize object. Numeric value out of 32-bit integer range: "
                        + d + ". Did you mean to use a long or double instead of an int?" + at(where));
            }
            return ((Number) v).intValue();
        }
        if (c == Long.class || c == long.class) {
            if (!(v instanceof Number)) throw failure(v, "long", where);
            return ((Number) v).longValue();
        }
        if (c == Double.class || c == double.class) {
            if (!(v instanceof Number)) throw failure(v, "double", where);
            return ((Number) v).doubleValue();
        }
        if (c == Float.class || c == float.class) {
            if (!(v instanceof Number)) throw failure(v, "float", where);
            return ((Number) v).floatValue();
        }
        if (c == Timestamp.class) {
            if (v instanceof Timestamp) return v;
            throw failure(v, "Timestamp", where);
        }
        if (c == Date.class) {
            if (v instanceof Timestamp) return ((Timestamp) v).toDate();
            throw failure(v, "Date", where);
        }
        if (c.isEnum()) {
            if (v instanceof String) {
                for (Object constant : c.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(v)) return constant;
                }
                throw new RuntimeException("Could not deserialize object. Could not find enum value of "
                        + c.getName() + " for value \"" + v + "\"" + at(where));
            }
            throw failure(v, c.getName(), where);
        }
        if (List.class.isAssignableFrom(c) || c == Collection.class) {
            if (v instanceof List) return copy(v);
            throw failure(v, "List", where);
        }
        if (Map.class.isAssignableFrom(c)) {
            if (v instanceof Map) return copy(v);
            throw failure(v, "Map", where);
        }
        if (!(v instanceof Map)) throw failure(v, c.getName(), where);
        return deserializeBean((Map<?, ?>) v, c, where);
    }

    private static Object deserializeBean(Map<?, ?> data, Class<?> c, String where) {
        Object bean;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + c.getName() + " does not define a "
                    + "no-argument constructor. If you are using ProGuard, make sure these constructors are not stripped");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Could not create " + c.getName(), e);
        }
        for (Map.Entry<?, ?> e : data.entrySet()) {
            String name = (String) e.getKey();
            String fieldWhere = where.isEmpty() ? name : where + "." + name;
            try {
                Method setter = findSetter(c, name);
                if (setter != null) {
                    setter.setAccessible(true);
                    Object value = deserialize(e.getValue(), setter.getGenericParameterTypes()[0], fieldWhere);
                    if (value != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(bean, value);
                    continue;
                }
                Field field = findField(c, name);
                if (field == null) field = findField(c, "is" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
                // A property the class does not have is skipped, as the real mapper does (it logs a warning).
                if (field == null || Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Object value = deserialize(e.getValue(), field.getGenericType(), fieldWhere);
                if (value != null || !field.getType().isPrimitive()) field.set(bean, value);
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Could not deserialize object. Could not set " + fieldWhere, ex);
            }
        }
        return bean;
    }

    private static RuntimeException failure(Object v, String target, String where) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + v.getClass().getName() + " to " + target + at(where));
    }

    private static String at(String where) {
        return where.isEmpty() ? "" : " (found in field '" + where + "')";
    }
}
