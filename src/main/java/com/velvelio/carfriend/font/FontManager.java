package com.velvelio.carfriend.font;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces by font family name, made once and shared by every view that names the same font.
 */
public class FontManager {

    private static FontManager instance;

    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * Null for a missing or blank name, so the caller keeps its current typeface.
     */
    public Typeface getTypeface(String name) {
        return getTypeface(name, false);
    }

    public synchronized Typeface getTypeface(String name, boolean bold) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String key = name.trim() + (bold ? ":bold" : "");
        Typeface typeface = typefaces.get(key);
        if (typeface == null) {
            typeface = Typeface.create(name.trim(), bold ? Typeface.BOLD : Typeface.NORMAL);
            typefaces.put(key, typeface);
        }
        return typeface;
    }
}
