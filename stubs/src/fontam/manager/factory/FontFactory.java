// Replacement of the font library fontam.manager (its factory part), which is not served here;
// written from its callers. A LayoutInflater.Factory that creates the views itself (android.widget
// short names or fully qualified classes, through their (Context, AttributeSet) constructor) and
// hands each one to onFontApply. It returns null for what it does not create, so the inflater
// then creates that view as usual.
package fontam.manager.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class FontFactory implements LayoutInflater.Factory {
    private static final Class<?>[] SIGNATURE = {Context.class, AttributeSet.class};
    private static final Map<String, Constructor<? extends View>> CONSTRUCTORS = new HashMap<>();

    public abstract void onFontApply(Context context, View view);

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (name == null || "View".equals(name) || "ViewStub".equals(name) || "fragment".equals(name)) {
            return null;
        }
        String className = name.indexOf('.') < 0 ? "android.widget." + name : name;
        Constructor<? extends View> constructor = constructorOf(className, context);
        if (constructor == null) {
            return null;
        }
        View view;
        try {
            view = constructor.newInstance(context, attrs);
        } catch (InvocationTargetException e) {
            InflateException ie = new InflateException("Error inflating class " + className);
            ie.initCause(e.getCause());
            throw ie;
        } catch (ReflectiveOperationException e) {
            return null;
        }
        onFontApply(context, view);
        return view;
    }

    private static Constructor<? extends View> constructorOf(String className, Context context) {
        synchronized (CONSTRUCTORS) {
            if (CONSTRUCTORS.containsKey(className)) {
                return CONSTRUCTORS.get(className);
            }
            Constructor<? extends View> constructor = null;
            try {
                ClassLoader loader = context.getClassLoader();
                Class<? extends View> clazz = Class.forName(className, false, loader).asSubclass(View.class);
                constructor = clazz.getConstructor(SIGNATURE);
                constructor.setAccessible(true);
            } catch (ClassNotFoundException | NoSuchMethodException | ClassCastException e) {
                constructor = null;
            }
            CONSTRUCTORS.put(className, constructor);
            return constructor;
        }
    }
}
