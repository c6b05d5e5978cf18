/*
 * A text view drawn with an icon font loaded from the app's assets. Both constructors load the
 * font, except in the layout editor. A static LruCache keyed by one constant keeps the Typeface,
 * so only the first instance in the process reads the asset and later instances reuse it.
 */
package com.CysaRen.VideoPhotoDownloader.fontawesome;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.LruCache;

import androidx.appcompat.widget.AppCompatTextView;

public class TextAwesome extends AppCompatTextView {
    private static final String CACHE_KEY = "FONTAWESOME";
    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public TextAwesome(Context context) {
        super(context);

        if (!isInEditMode()) {
            loadTypeface();
        }
    }

    public void loadTypeface() {

        Typeface typeface = typefaceCache.get(CACHE_KEY);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
            typefaceCache.put(CACHE_KEY, typeface);
        }
        setTypeface(typeface);
    }

    public TextAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            loadTypeface();
        }
    }
}
