/*
 * Maps model objects to org.json trees and back by reflection over their fields, so model classes
 * need no per-class code. fromJson parses text into a JSONObject and hands it to readObject, which
 * creates the object and fills each matched field through read. read dispatches on the field's
 * declared type and recurses for lists and nested objects. toJson goes through write, which
 * mirrors that dispatch and builds nested JSONObjects and JSONArrays. Both directions share fields
 * and the two name functions.
 */
package com.fenvovel.entity.service.model.json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the entity service model to and from its JSON form. A model field is written under its
 * name in snake case (nextPageContext as "next_page_context"); on reading, a key matches the field
 * whose name equals it once underscores and case are ignored, so "nextPageContext" is read too.
 * Enums go by name, dates as yyyy-MM-dd, lists as arrays; null fields are left out. Keys that match
 * no field are skipped.
 */
public final class EntityJsonConverter {
    /**
     * Each parse or format builds a new SimpleDateFormat, which is not thread-safe, and both
     * directions use the JVM's default time zone.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private EntityJsonConverter() {
    }

    /**
     * Reads an object of the given class from JSON text.
     *
     * @throws IllegalArgumentException when the text is no JSON object or a value does not fit
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Failures of readObject other than JSONException pass through unchanged, for example
            // the IllegalArgumentException for a class without a no-argument constructor.
            return type.cast(readObject(new JSONObject(json), type));
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad entity JSON: " + e.getMessage(), e);
        }
    }

    /** Writes the object as JSON text. */
    public static String toJson(Object value) {
        try {
            // The cast relies on a model object or a Map at the top level, the only inputs that
            // write turns into a JSONObject.
            return ((JSONObject) write(value)).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException("can't write " + value.getClass().getName() + " as JSON", e);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<Field>();
        // Walks up the superclasses so that inherited fields are included, subclass fields first;
        // setAccessible lets private fields be read and set.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    result.add(field);
                }
            }
        }
        return result;
    }

    private static String normalize(String name) {
        return name.replace("_", "").toLowerCase();
    }

    /**
     * Each upper-case letter becomes an underscore plus its lower-case form, so "edgeIds" gives
     * "edge_ids" and "lastUpdateTime" gives "last_update_time"; digits and other characters pass
     * through unchanged.
     */
    private static String snakeCase(String name) {
        StringBuilder result = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isUpperCase(c)) {
                result.append('_').append(Character.toLowerCase(c));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    private static Object readObject(JSONObject json, Class<?> type) throws JSONException {
        Object result;
        try {
            // Needs an accessible no-argument constructor; without one the call fails with an
            // IllegalArgumentException that names the class.
            result = type.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("can't create " + type.getName(), e);
        }
        Map<String, Field> byName = new HashMap<String, Field>();
        for (Field field : fields(type)) {
            // When two fields normalize to the same key, the one later in fields() order, the
            // superclass one, replaces the earlier.
            byName.put(normalize(field.getName()), field);
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Field field = byName.get(normalize(key));
            Object value = json.get(key);
            // A JSON null leaves the field at whatever the constructor set, which is 0 or null for
            // a field it does not touch.
            if (field == null || value == JSONObject.NULL) {
                continue;
            }
            try {
                field.set(result, read(value, field.getGenericType()));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("can't set " + field.getName(), e);
            }
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Object value, Type type) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        // A parameterized field such as List<Long> is classified by its raw type; the full type is
        // still passed on to find the element type.
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (raw == String.class) {
            // Any JSON value fits a String field: the number 5 becomes "5", and a nested object
            // becomes its JSON text.
            return value.toString();
        }
        if (raw == Integer.class || raw == int.class) {
            // Fractions are cut off, so 3.7 read into an int gives 3; text such as "12" is parsed,
            // and non-numeric text throws NumberFormatException, which is an
            // IllegalArgumentException.
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString());
        }
        if (raw == Long.class || raw == long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString());
        }
        if (raw == Double.class || raw == double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString());
        }
        if (raw == Float.class || raw == float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(value.toString());
        }
        if (raw == Boolean.class || raw == boolean.class) {
            // Text other than "true", in any letter case, becomes false.
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        if (raw.isEnum()) {
            for (Object constant : raw.getEnumConstants()) {
                // Names match ignoring case, and an unknown name gives null instead of an error.
                if (((Enum) constant).name().equalsIgnoreCase(value.toString())) {
                    return constant;
                }
            }
            return null;
        }
        if (raw == Date.class) {
            try {
                return new SimpleDateFormat(DATE_FORMAT).parse(value.toString());
            } catch (ParseException e) {
                throw new JSONException("bad date " + value);
            }
        }
        if (List.class.isAssignableFrom(raw)) {
            // The element type is the list's first type argument; each element goes through read
            // again, so a JSON null in the array becomes a null element.
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            List list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(read(array.get(i), element));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            JSONObject object = (JSONObject) value;
            // Map values stay as raw org.json values (JSONObject, JSONArray, Number, String,
            // Boolean) and are not converted to model types.
            Map<String, Object> map = new HashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return map;
        }
        if (raw == Object.class) {
            return value;
        }
        // Any other type is treated as a nested model object, and its value must arrive as a JSON
        // object.
        return readObject((JSONObject) value, raw);
    }

    @SuppressWarnings("rawtypes")
    private static Object write(Object value) throws JSONException {
        if (value == null) {
            return null;
        }
        // Numbers, strings and booleans go into the tree unchanged.
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Enum) {
            // Written by declared name; read matches the name back ignoring case, so enums survive
            // a round trip.
            return ((Enum) value).name();
        }
        if (value instanceof Date) {
            return new SimpleDateFormat(DATE_FORMAT).format((Date) value);
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object element : (List) value) {
                array.put(write(element));
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Object entry : ((Map) value).entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // Keys become text through String.valueOf, so non-string keys are written as their
                // toString form.
                object.put(String.valueOf(e.getKey()), write(e.getValue()));
            }
            return object;
        }
        JSONObject object = new JSONObject();
        for (Field field : fields(value.getClass())) {
            try {
                Object fieldValue = field.get(value);
                // Null fields are left out, but primitive fields come back boxed and so are always
                // written.
                if (fieldValue != null) {
                    object.put(snakeCase(field.getName()), write(fieldValue));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("can't read " + field.getName(), e);
            }
        }
        return object;
    }
}
