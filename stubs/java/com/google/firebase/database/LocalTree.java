/**
 * The in-process replacement of the Firebase Realtime Database server behind the stand-ins of this
 * package: one tree of maps (keys in string order), strings, longs, doubles and booleans, and the
 * value listeners on its paths. Listeners get a copy of their path's data when added and again after
 * each change that alters it, on the main looper, until removed. The tree belongs to the app's
 * process: a new Application (a new process, or a new Robolectric test) starts with the data the
 * app's backend holds, loaded from server-data.json beside this class on the class path.
 */
package com.google.firebase.database;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class LocalTree {
    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static final Object LOCK = new Object();
    private static Object process = new Object();
    private static Map<String, Object> root = newMap();
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();
    private static long lastPushTime;
    private static long pushCount;

    private LocalTree() {
    }

    /** A value listener on one path. */
    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        boolean active = true;
        Object lastSent;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    // ---- paths ----

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        if (path != null) {
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        return parts;
    }

    static List<String> append(List<String> base, String path) {
        List<String> parts = new ArrayList<>(base);
        parts.addAll(split(path));
        return Collections.unmodifiableList(parts);
    }

    /** A new key that sorts after every key made before it: 8 characters of time, 12 of a counter. */
    static String pushKey() {
        long time;
        long count;
        synchronized (LOCK) {
            lastPushTime = Math.max(lastPushTime, System.currentTimeMillis());
            time = lastPushTime;
            count = pushCount++;
        }
        // The 12 trailing characters encode a process-wide counter, where the real client puts
        // random characters.
        return encode(time, 8) + encode(count, 12);
    }

    private static String encode(long n, int length) {
        char[] out = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            out[i] = PUSH_CHARS.charAt((int) (n & 63));
            n >>>= 6;
        }
        return new String(out);
    }

    // ---- the tree ----

    private static TreeMap<String, Object> newMap() {
        return new TreeMap<>();
    }

    /** The tree the server starts with: server-data.json's nodes. */
    private static Map<String, Object> serverData() {
        try (InputStream in = LocalTree.class.getResourceAsStream("server-data.json")) {
            return castMap(toPlain(fromJson(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)))));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read server-data.json", e);
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (!(json instanceof JSONObject)) {
            return json;
        }
        JSONObject object = (JSONObject) json;
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }

    /** Drops the tree and listeners of an earlier process (Application). Call with LOCK held. */
    private static void checkProcess() {
        Object app = ActivityThread.currentApplication();
        if (app != process && app != null) {
            process = app;
            root = serverData();
            for (Registration reg : REGISTRATIONS) {
                reg.active = false;
            }
            REGISTRATIONS.clear();
        }
    }

    /** A copy of the data at path, or null when there is none. */
    private static Object read(List<String> path) {
        Object node = root;
        for (String part : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return copy(node);
    }

    private static Object copy(Object node) {
        if (node instanceof Map) {
            TreeMap<String, Object> out = newMap();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                out.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return out;
        }
        return node;
    }

    /** setValue: stores the plain form of value at path, then tells the listeners whose data changed. */
    static Task<Void> set(List<String> path, Object value) {
        Object plain = toPlain(value);
        synchronized (LOCK) {
            checkProcess();
            if (path.isEmpty()) {
                // A non-map value set at the root empties the tree here, while the real database
                // can hold a plain value at its root.
                root = plain instanceof Map ? castMap(plain) : newMap();
            } else {
                write(root, path, 0, plain);
            }
            for (Registration reg : REGISTRATIONS) {
                if (related(path, reg.path)) {
                    Object now = read(reg.path);
                    if (!Objects.equals(now, reg.lastSent)) {
                        deliver(reg, now);
                    }
                }
            }
        }
        return Task.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object map) {
        return (Map<String, Object>) map;
    }

    /** Writes below node; empty maps left behind are removed, as the server keeps no empty nodes. */
    private static void write(Map<String, Object> node, List<String> path, int depth, Object plain) {
        String key = path.get(depth);
        if (depth == path.size() - 1) {
            if (plain == null) {
                node.remove(key);
            } else {
                node.put(key, plain);
            }
            return;
        }
        Object next = node.get(key);
        if (!(next instanceof Map)) {
            if (plain == null) {
                return;
            }
            next = newMap();
            node.put(key, next);
        }
        Map<String, Object> child = castMap(next);
        write(child, path, depth + 1, plain);
        if (child.isEmpty()) {
            node.remove(key);
        }
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    // ---- listeners ----

    static void listen(List<String> path, ValueEventListener listener) {
        synchronized (LOCK) {
            checkProcess();
            Registration reg = new Registration(path, listener);
            REGISTRATIONS.add(reg);
            deliver(reg, read(path));
        }
    }

    static void unlisten(List<String> path, ValueEventListener listener) {
        synchronized (LOCK) {
            for (int i = REGISTRATIONS.size() - 1; i >= 0; i--) {
                Registration reg = REGISTRATIONS.get(i);
                if (reg.listener == listener && reg.path.equals(path)) {
                    reg.active = false;
                    REGISTRATIONS.remove(i);
                }
            }
        }
    }

    /** Posts a snapshot of data to the listener unless it is removed before the post runs. */
    private static void deliver(Registration reg, Object data) {
        reg.lastSent = data;
        DataSnapshot snapshot = new DataSnapshot(reg.path.isEmpty() ? null : reg.path.get(reg.path.size() - 1), data);
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean active;
            synchronized (LOCK) {
                active = reg.active;
            }
            if (active) {
                reg.listener.onDataChange(snapshot);
            }
        });
    }

    // ---- values in: beans, maps, lists and plain values ----

    /** The stored form of value: null, String, Long, Double, Boolean or a map of those. */
    private static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        TreeMap<String, Object> map = newMap();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            beanToMap(value, map);
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object plain = toPlain(value);
        if (plain != null) {
            map.put(key, plain);
        }
    }

    /** The bean's public getters (getX, isX), by property name. */
    private static void beanToMap(Object bean, Map<String, Object> map) {
        try {
            // Only getters are read here; the real mapper also reads public fields.
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                        || method.getDeclaringClass() == Object.class || method.isBridge()) {
                    continue;
                }
                String property = null;
                if (name.startsWith("get") && name.length() > 3) {
                    property = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2
                        && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                    property = name.substring(2);
                }
                if (property != null && method.getReturnType() != void.class) {
                    method.setAccessible(true);
                    put(map, decapitalize(property), method.invoke(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + bean.getClass().getName(), e);
        }
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    // ---- values out ----

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        return (T) convertTo(value, type);
    }

    /** The value itself when it has the type; else as a String, an int, or a bean made from a map. */
    private static Object convertTo(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            // Any value becomes its toString() here, where the real mapper fails on a non-string
            // value asked for as String.
            return value.toString();
        }
        if (type == int.class || type == Integer.class) {
            // This truncates silently here; the real mapper fails on a number outside the 32-bit
            // range.
            return ((Number) value).intValue();
        }
        // Every other type is cast to a map here, so a Long asked for as long, double or Double
        // fails the Map cast, where the real mapper converts it.
        return mapToBean((Map<?, ?>) value, type);
    }

    /** A new bean filled through its setters; keys without one are ignored. */
    private static Object mapToBean(Map<?, ?> map, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            Map<String, Method> setters = new HashMap<>();
            // Only setters are used: public fields are not filled here, unlike the real mapper.
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && name.length() > 3 && method.getParameterCount() == 1
                        && !Modifier.isStatic(method.getModifiers())) {
                    setters.put(decapitalize(name.substring(3)), method);
                }
            }
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String key = (String) entry.getKey();
                Method setter = setters.get(key);
                if (setter != null) {
                    setter.setAccessible(true);
                    setter.invoke(bean, convertTo(entry.getValue(), setter.getParameterTypes()[0]));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make a " + type.getName() + " from " + map.keySet(), e);
        }
    }
}
