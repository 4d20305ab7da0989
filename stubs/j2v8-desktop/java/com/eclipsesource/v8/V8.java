/*
 * A stand-in for J2V8's desktop native library on Linux aarch64, where none is published; tests only
 * (pom.xml profile j2v8-aarch64 adds it). The real J2V8 runs everywhere else. Same names as J2V8, over
 * Mozilla Rhino, with only the members HikerHitchProcessor calls.
 */
package com.eclipsesource.v8;

import com.eclipsesource.v8.utils.V8ObjectUtils;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class V8 {
    private final Scriptable scope;
    private boolean released;

    private V8() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    public static V8 createV8Runtime(String globalAlias, String tempDirectory) {
        return new V8();
    }

    /** Enters a Rhino context on this thread (interpreted, ES6); callers pair it with Context.exit(). */
    public static Context enter() {
        Context cx = ContextFactory.getGlobal().enterContext();
        cx.setLanguageVersion(Context.VERSION_ES6);
        cx.setInterpretedMode(true);
        return cx;
    }

    public void executeVoidScript(String script) {
        checkReleased();
        Context cx = enter();
        try {
            cx.evaluateString(scope, script, "script", 1, null);
        } finally {
            Context.exit();
        }
    }

    /** Returns what J2V8 returns for primitives (Integer, Double, Boolean, String, null) and arrays (V8Array). */
    public Object executeFunction(String name, V8Array parameters) {
        checkReleased();
        Context cx = enter();
        try {
            Object f = ScriptableObject.getProperty(scope, name);
            if (!(f instanceof Function)) {
                throw new IllegalArgumentException(name + " is not a function");
            }
            Object[] args = parameters == null ? new Object[0] : parameters.values.toArray();
            Object result = ((Function) f).call(cx, scope, scope, args);
            if (result instanceof NativeArray) {
                return new V8Array(this, (NativeArray) result);
            }
            if (result instanceof Scriptable && !(result instanceof Function)) {
                throw new UnsupportedOperationException("the stand-in returns arrays and primitives only");
            }
            return V8ObjectUtils.toJava(result);
        } finally {
            Context.exit();
        }
    }

    public void release() {
        released = true;
    }

    void checkReleased() {
        if (released) {
            throw new IllegalStateException("Runtime released");
        }
    }
}
