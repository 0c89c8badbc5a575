// Stand-in for the unserved com.fonts.typeface library: gives a TextView a collection's face.
package com.fonts.typeface;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceHelper {
    private static TypefaceCollection defaultCollection;

    public static void init(TypefaceCollection collection) {
        defaultCollection = collection;
    }

    /** Sets the collection's face for the view's current style (the default collection when null). */
    public static void typeface(TextView view, TypefaceCollection collection) {
        TypefaceCollection faces = collection != null ? collection : defaultCollection;
        Typeface current = view.getTypeface();
        view.setTypeface(faces.getTypeface(current != null ? current.getStyle() : Typeface.NORMAL));
    }
}
