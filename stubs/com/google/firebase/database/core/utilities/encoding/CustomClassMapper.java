package com.google.firebase.database.core.utilities.encoding;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Realtime Database's CustomClassMapper (not served): turns values into the plain
 * types the tree stores (maps, lists, strings, booleans, longs, doubles) and back. An object is
 * stored as a map of its getters and public fields; it is read back through setters or public
 * fields of the same names. Null entries are left out.
 */
public final class CustomClassMapper {

    /** The stored value as an instance of type. */
    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        try {
            return (T) convert(value, type);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot read a " + type.getName() + ": " + e, e);
        }
    }

    /** A copy of value in plain types. */
    public static Object convertToPlainJavaTypes(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(convertToPlainJavaTypes(item));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    // Keys are turned into strings, whereas Firebase throws a DatabaseException
                    // for a map with non-string keys.
                    put(map, String.valueOf(entry.getKey()), entry.getValue());
                }
                return map;
            }
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix > 0 && name.length() > prefix && method.getParameterTypes().length == 0
                        && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                    // Annotations such as @Exclude and @PropertyName are not consulted, unlike
                    // Firebase's mapper.
                    put(map, property(name, prefix), method.invoke(value));
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !map.containsKey(field.getName())) {
                    put(map, field.getName(), field.get(value));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot store a " + value.getClass().getName() + ": " + e, e);
        }
        return map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object plain = convertToPlainJavaTypes(value);
        if (plain != null) {
            map.put(key, plain);
        }
    }

    /** "getUserId" -> "userId", "geteCPM" -> "eCPM". */
    private static String property(String methodName, int prefix) {
        return Character.toLowerCase(methodName.charAt(prefix)) + methodName.substring(prefix + 1);
    }

    private static Object convert(Object value, Class<?> type) throws ReflectiveOperationException {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                // Out-of-range values wrap here (4294967297 becomes 1), where Firebase throws a
                // DatabaseException.
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
            return value;
        }
        if (!(value instanceof Map) || type.isInstance(value)) {
            // Lists come back with plain elements, whereas Firebase converts them to a field's
            // declared element type.
            return value;
        }
        Object result = type.getDeclaredConstructor().newInstance();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            set(result, String.valueOf(entry.getKey()), entry.getValue());
        }
        return result;
    }

    private static void set(Object target, String key, Object value) throws ReflectiveOperationException {
        for (Method method : target.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("set") && name.length() > 3 && method.getParameterTypes().length == 1
                    && property(name, 3).equals(key)) {
                method.invoke(target, convert(value, method.getParameterTypes()[0]));
                return;
            }
        }
        try {
            Field field = target.getClass().getField(key);
            field.set(target, convert(value, field.getType()));
        } catch (NoSuchFieldException e) {
            // A stored key the class does not have is skipped.
        }
    }
}
