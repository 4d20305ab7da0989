/*
 * A stand-in for J2V8's desktop native library on Linux aarch64, where none is published; tests only
 * (pom.xml profile j2v8-aarch64 adds it). The real J2V8 runs everywhere else. Holds the JavaScript
 * values of an array (Rhino's), with only the members HikerHitchProcessor calls.
 */
package com.eclipsesource.v8;

import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.util.ArrayList;
import java.util.List;

public class V8Array {
    final V8 runtime;
    final List<Object> values = new ArrayList<>();
    private boolean released;

    public V8Array(V8 v8) {
        v8.checkReleased();
        runtime = v8;
    }

    /** A function's result; read while the runtime's context is entered. */
    V8Array(V8 v8, NativeArray array) {
        this(v8);
        for (int i = 0; i < array.getLength(); i++) {
            Object v = ScriptableObject.getProperty(array, i);
            values.add(v == Scriptable.NOT_FOUND ? null : v);
        }
    }

    /** The elements as Rhino values, for V8ObjectUtils. */
    public List<Object> values() {
        checkReleased();
        return values;
    }

    public V8Array push(String value) {
        return add(value);
    }

    public V8Array push(double value) {
        return add(value);
    }

    public V8Array push(int value) {
        return add(value);
    }

    public V8Array push(boolean value) {
        return add(value);
    }

    private V8Array add(Object value) {
        checkReleased();
        values.add(value);
        return this;
    }

    public void release() {
        released = true;
    }

    private void checkReleased() {
        if (released || runtime == null) {
            throw new IllegalStateException("Object released");
        }
        runtime.checkReleased();
    }
}
