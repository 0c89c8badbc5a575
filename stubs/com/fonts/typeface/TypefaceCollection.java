// Stand-in for the unserved com.fonts.typeface library: a set of typefaces keyed by text style.
package com.fonts.typeface;

import android.graphics.Typeface;
import android.util.SparseArray;

public class TypefaceCollection {
    private final SparseArray<Typeface> faces = new SparseArray<>();

    public Typeface getTypeface(int style) {
        Typeface face = faces.get(style);
        return face != null ? face : faces.get(Typeface.NORMAL);
    }

    public static class Builder {
        private final TypefaceCollection collection = new TypefaceCollection();

        public Builder set(int style, Typeface typeface) {
            collection.faces.put(style, typeface);
            return this;
        }

        public TypefaceCollection create() {
            return collection;
        }
    }
}
