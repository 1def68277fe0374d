package com.velvelio.carfriend.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import java.util.Locale;

/**
 * Marks the words of a search in a text: every occurrence of each word, ignoring case, gets a
 * highlight behind it.
 */
public final class TextHighlighter {

    private TextHighlighter() {
    }

    /** The text with each of the words marked; the text as it is when there are no words. */
    public static CharSequence highlight(String[] words, String text) {
        if (words == null) {
            return text;
        }
        SpannableString marked = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            String key = word.trim().toLowerCase(Locale.ROOT);
            if (key.isEmpty()) {
                continue;
            }
            for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
                marked.setSpan(new BackgroundColorSpan(Color.YELLOW), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return marked;
    }

    public static CharSequence translate(String[] words, String text) {
        return highlight(words, text);
    }
}
