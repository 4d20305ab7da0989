// Replacement of the font library fontam.manager, which is not served here; written from its callers.
// initialize(Context, R.xml.fonts) reads
//   <familyset><family><nameset><name>NAME</name>...</nameset>
//     <fileset><file style="normal|bold|italic|bold_italic">fonts/x.ttf</file>...</fileset></family>...</familyset>
// and loads each file as a Typeface from the assets.
package fontam.manager;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontManager {
    private static final String TAG = "FontManager";
    private static FontManager instance;

    /** family name -> (Typeface style -> typeface) */
    private final Map<String, Map<Integer, Typeface>> families = new HashMap<>();
    private final List<Integer> loadedResources = new ArrayList<>();

    private FontManager() {
    }

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /** Reads the font XML resource once; later calls with the same resource do nothing. */
    public synchronized void initialize(Context context, int xmlResId) {
        if (context == null || loadedResources.contains(xmlResId)) {
            return;
        }
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            List<String> names = new ArrayList<>();
            Map<Integer, Typeface> files = new HashMap<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("family".equals(tag)) {
                        names = new ArrayList<>();
                        files = new HashMap<>();
                    } else if ("name".equals(tag)) {
                        names.add(parser.nextText().trim());
                    } else if ("file".equals(tag)) {
                        int fileStyle = parseStyle(parser.getAttributeValue(null, "style"));
                        String path = parser.nextText().trim();
                        try {
                            files.put(fileStyle, Typeface.createFromAsset(context.getAssets(), path));
                        } catch (RuntimeException e) {
                            Log.w(TAG, "cannot load font " + path, e);
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && "family".equals(parser.getName())) {
                    for (String name : names) {
                        families.put(name, files);
                    }
                }
            }
            loadedResources.add(xmlResId);
        } catch (Exception e) {
            Log.e(TAG, "cannot read font resource " + xmlResId, e);
        } finally {
            parser.close();
        }
    }

    /** The typeface of the family in the given style, the family's normal one if that style has no file, else null. */
    public synchronized Typeface get(String family, int style) {
        Map<Integer, Typeface> files = families.get(family);
        if (files == null) {
            return null;
        }
        Typeface typeface = files.get(style);
        return typeface != null ? typeface : files.get(Typeface.NORMAL);
    }

    /** Sets the family on a TextView, keeping its bold/italic style (synthesised where the family lacks that file). */
    public void applyFont(View view, String family) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        int style = textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL;
        Typeface exact;
        synchronized (this) {
            Map<Integer, Typeface> files = families.get(family);
            exact = files != null ? files.get(style) : null;
        }
        if (exact != null) {
            textView.setTypeface(exact);
        } else {
            Typeface normal = get(family, Typeface.NORMAL);
            if (normal != null) {
                textView.setTypeface(normal, style);
            }
        }
    }

    private static int parseStyle(String style) {
        if ("bold".equals(style)) {
            return Typeface.BOLD;
        } else if ("italic".equals(style)) {
            return Typeface.ITALIC;
        } else if ("bold_italic".equals(style)) {
            return Typeface.BOLD_ITALIC;
        }
        return Typeface.NORMAL;
    }
}
