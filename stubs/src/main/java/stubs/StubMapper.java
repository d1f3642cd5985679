// Stands in for the class mappers of Cloud Firestore and the Realtime Database (CustomClassMapper):
// values go into the store as Long, Double, Boolean, String, Timestamp, List and Map, and come out
// onto a model's setters or public fields (no-argument constructor), as the SDKs map them.
package stubs;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubMapper {
    private StubMapper() {
    }

    /** A value as the store keeps it; a model object becomes the map of its getters and public fields. */
    public static Object toStore(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long
                || v instanceof Double || v instanceof Timestamp) return v;
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) map.put(String.valueOf(e.getKey()), toStore(e.getValue()));
            return map;
        }
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) v) list.add(toStore(o));
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Class<?> c = v.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                for (Method m : c.getDeclaredMethods()) {
                    String name = m.getName();
                    int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                    if (prefix > 0 && name.length() > prefix && m.getParameterCount() == 0 && Modifier.isPublic(m.getModifiers())
                            && !Modifier.isStatic(m.getModifiers()) && m.getReturnType() != void.class)
                        map.putIfAbsent(decapitalize(name.substring(prefix)), toStore(m.invoke(v)));
                }
                for (Field f : c.getDeclaredFields())
                    if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()))
                        map.putIfAbsent(f.getName(), toStore(f.get(v)));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return map;
    }

    public static Object copy(Object v) {
        return toStore(v);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> copyMap(Map<String, Object> map) {
        return (Map<String, Object>) toStore(map);
    }

    /** A stored value converted to the given type, as the SDKs' get(field, Class) and toObject do. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object convert(Object v, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (v == null || raw == Object.class) return v;
        // A stored number outside the int range is cut down by intValue here, where the Firestore
        // SDK throws an out-of-range error instead.
        if ((raw == int.class || raw == Integer.class) && v instanceof Number) return ((Number) v).intValue();
        if ((raw == long.class || raw == Long.class) && v instanceof Number) return ((Number) v).longValue();
        if ((raw == double.class || raw == Double.class) && v instanceof Number) return ((Number) v).doubleValue();
        if ((raw == float.class || raw == Float.class) && v instanceof Number) return ((Number) v).floatValue();
        // The Firestore SDK does not deserialize to short and throws, while this stub narrows any
        // number.
        if ((raw == short.class || raw == Short.class) && v instanceof Number) return ((Number) v).shortValue();
        if (raw == boolean.class && v instanceof Boolean) return v;
        if (raw == Date.class && v instanceof Timestamp) return ((Timestamp) v).toDate();
        if (raw.isEnum() && v instanceof String) return Enum.valueOf((Class<Enum>) raw, (String) v);
        if (raw.isInstance(v) && !(v instanceof Map) && !(v instanceof Collection)) return v;
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[]{Object.class, Object.class};
        if (Map.class.isAssignableFrom(raw) && v instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) map.put(e.getKey(), convert(e.getValue(), args[1]));
            return map;
        }
        if (Collection.class.isAssignableFrom(raw) && v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) v) list.add(convert(o, args[0]));
            return list;
        }
        if (v instanceof Map && !raw.isInterface()) return toObject((Map<String, Object>) v, raw);
        throw new RuntimeException("Could not convert a value of type " + v.getClass().getName() + " to " + raw.getName());
    }

    /** The map onto a new instance of the class: setters first, then public fields; other keys are ignored. */
    public static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (e.getValue() == null) continue;
                String setter = "set" + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1);
                Method method = null;
                Field field = null;
                for (Class<?> c = type; c != null && method == null && field == null; c = c.getSuperclass()) {
                    for (Method m : c.getDeclaredMethods())
                        if (m.getName().equals(setter) && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) method = m;
                    for (Field f : c.getDeclaredFields())
                        if (f.getName().equals(e.getKey()) && Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) field = f;
                }
                // A key with neither a setter nor a public field is dropped silently here, where
                // the Firestore SDK logs a warning unless the class has @IgnoreExtraProperties.
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(object, convert(e.getValue(), method.getGenericParameterTypes()[0]));
                } else if (field != null) {
                    field.set(object, convert(e.getValue(), field.getGenericType()));
                }
            }
            return object;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Class " + type.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
