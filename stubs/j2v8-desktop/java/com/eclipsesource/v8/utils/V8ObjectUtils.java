/*
 * A stand-in for J2V8's desktop native library on Linux aarch64, where none is published; tests only
 * (pom.xml profile j2v8-aarch64 adds it). The real J2V8 runs everywhere else. Turns Rhino's values into
 * java.util.List/Map as J2V8 does, with only the members HikerHitchProcessor calls.
 */
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V8ObjectUtils {
    /** Functions are left out of lists and maps, as J2V8 leaves them out. */
    private static final Object IGNORE = new Object();

    public static List<? super Object> toList(V8Array array) {
        V8.enter();
        try {
            return list(array.values());
        } finally {
            Context.exit();
        }
    }

    /** A JavaScript value as J2V8 gives it: int32 numbers as Integer, other numbers as Double, arrays as List, objects as Map. */
    public static Object toJava(Object v) {
        if (v == null || v instanceof Undefined || v == Scriptable.NOT_FOUND) {
            return null;
        }
        if (v instanceof CharSequence) {
            return v.toString();
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            boolean int32 = d == (int) d && !(d == 0 && 1 / d < 0);
            return int32 ? (Object) Integer.valueOf((int) d) : (Object) Double.valueOf(d);
        }
        if (v instanceof Function) {
            return IGNORE;
        }
        if (v instanceof NativeArray) {
            List<Object> elements = new ArrayList<>();
            NativeArray a = (NativeArray) v;
            for (int i = 0; i < a.getLength(); i++) {
                elements.add(ScriptableObject.getProperty(a, i));
            }
            return list(elements);
        }
        if (v instanceof Scriptable) {
            Scriptable o = (Scriptable) v;
            Map<String, Object> map = new HashMap<>();
            for (Object id : o.getIds()) {
                Object value = toJava(id instanceof Integer
                        ? ScriptableObject.getProperty(o, (Integer) id)
                        : ScriptableObject.getProperty(o, String.valueOf(id)));
                if (value != IGNORE) {
                    map.put(String.valueOf(id), value);
                }
            }
            return map;
        }
        return v;
    }

    private static List<? super Object> list(List<Object> values) {
        List<? super Object> result = new ArrayList<>();
        for (Object v : values) {
            Object value = toJava(v);
            if (value != IGNORE) {
                result.add(value);
            }
        }
        return result;
    }
}
