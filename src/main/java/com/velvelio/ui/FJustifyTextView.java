/*
 * Draws its text itself, word by word, instead of letting TextView lay it out, so that every line
 * of a paragraph except the last is stretched to the full width. onDraw hands the text to
 * drawLines. drawLines splits the text on newlines and asks buildLines to wrap each paragraph into
 * lists of word segments, each list ending in a segment that holds the summed word widths.
 * drawLines then spreads the leftover width over the gaps, or places a last line by alignment,
 * starting from the right edge unless fromRight is false. With customHeight set, onMeasure sizes
 * the view from getTotalLineCount and getParagraphCount, which rerun the same wrapping.
 */
package com.velvelio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.font.FontManager;

import java.util.ArrayList;
import java.util.List;

public class FJustifyTextView extends TextView {
    private Context context;

    public FJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    public FJustifyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(context, attrs);
    }

    public FJustifyTextView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Set while onTextChanged re-sets the text, so the setText it makes does not start another
     * round.
     */
    private boolean updating = false;
    /**
     * Multiplier on the text size for the distance between baselines, e.g. 1.5 with 40 px text
     * puts baselines 60 px apart.
     */
    private float lineSpacing = 1f;
    private float paragraphSpacing = 0;
    /**
     * First-line indent of the first paragraph, as a fraction of the view width; drawLines only
     * uses values strictly between 0 and 1.
     */
    private float indent = 0;
    /**
     * When true, x starts at the right edge and each word is drawn to the left of the previous
     * one.
     */
    private boolean fromRight = true;
    private String fontName = "";
    // 0 = left, 1 = center, 2 = right
    private int alignment = 2;
    private boolean customHeight = false;

    /**
     * Nothing is read in the layout editor, so previews fall back to plain TextView drawing in
     * onDraw.
     */
    private void initAttributes(Context context, AttributeSet attrs) {

        if (isInEditMode()) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyControl);

        boolean setFont = false;
        boolean setDirection = false;
        boolean setLineSpacing = false;

        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == 4) {
                // font
                fontName = a.getString(attr);
                setFont = true;
            } else if (attr == 7) {
                // line spacing
                if (a.hasValue(attr)) {
                    lineSpacing = a.getFloat(attr, 1);
                    setLineSpacing = true;
                }
            } else if (attr == 6) {
                // right-to-left
                if (a.hasValue(attr)) {
                    boolean value = a.getBoolean(attr, false);
                    // The stored direction is the inverse of the attribute: true makes drawLines
                    // start at the left edge and draw rightwards.
                    fromRight = !value;
                    setDirection = true;
                }
            } else if (attr == 0) {
                // gravity
                if (a.hasValue(attr)) {
                    // Case and surrounding spaces are ignored; only left and center are
                    // recognised, and any other string gives alignment 2.
                    String value = a.getString(attr).trim().toLowerCase();
                    switch (value) {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        default:
                            alignment = 2;
                            break;
                    }
                }
            } else if (attr == 13) {
                // custom height
                if (a.hasValue(attr)) {
                    customHeight = a.getBoolean(attr, false);
                }
            }
        }

        a.recycle();

        if (setFont) {
            setFont(fontName, false);
        }
        if (setDirection) {
            if ("".trim().length() > 0) {
                setText("");
            } else {
                // Re-setting the current text goes through onTextChanged, which invalidates the
                // view so the new direction is drawn.
                setText(getText());
            }
        }
        // A font change already goes through setTypeface, so the explicit redraw is made only when
        // no font attribute was given.
        if (!setFont && setLineSpacing) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }
        // super.onDraw is skipped here, so the paint that drawLines uses directly must get the
        // current text colour, including state colour changes.
        getPaint().setColor(getCurrentTextColor());
        drawLines(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!customHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // A first pass with height 0 stores the spec width, because getTotalLineCount wraps
            // against getMeasuredWidth and would otherwise see a stale or zero width.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            // Example: 40 px text, lineSpacing 1.5, 3 lines, 2 paragraphs and paragraphSpacing 0
            // give 180 + 0 + 4 = 184.
            setMeasuredDimension(
                    MeasureSpec.getSize(widthMeasureSpec),
                    (int) ((lineSpacing * getPaint().getTextSize()
                            * getTotalLineCount())
                            + ((getParagraphCount() - 1) * getPaint().getTextSize() * paragraphSpacing)) + 4
            );
        }
    }

    /**
     * One word with its measured width; buildLines also ends each line with a segment whose text
     * is "total" and whose width is the sum of that line's word widths, which drawLines reads and
     * never draws.
     */
    class Segment {
        public String text;
        public int width;

        public Segment(String text, int width) {
            this.text = text;
            this.width = width;
        }
    }

    /**
     * Greedy wrap: each word uses its width plus one space of the room left, and a word that does
     * not fit starts a new line unless the current line is still empty, so a word wider than the
     * view sits alone. usedWidth counts word widths only.
     */
    private List<List<Segment>> buildLines(String paragraph, boolean setIndent) {
        List<List<Segment>> result = new ArrayList<>();

        String[] words = paragraph.split(" ");
        int measuredWidth = getMeasuredWidth() - 2;
        int available = measuredWidth;
        int usedWidth = 0;
        int spaceWidth = measureTextWidth(" ");

        // Splitting drops trailing empty strings, so only a paragraph made of spaces gives zero
        // words; an empty paragraph still gives one empty word and so one line.
        if (words.length == 0) {
            return null;
        }

        int activeLine = 0;

        result.add(new ArrayList<Segment>());

        // The indent is charged to the first line: width 400 and indent 0.1 leave 360 px of room
        // and start usedWidth at 40, so justification fills only the rest.
        if (setIndent) {
            available = (int) (available - measuredWidth * indent);
            usedWidth += (int) (measuredWidth * indent);
        }

        int lineCount = 0;
        // getMaxLines needs API 16; older versions fall back to TextView's own line count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lineCount = getMaxLines();

        } else {
            lineCount = getLineCount();
        }
        for (String word : words) {
            // Stops taking words once the line index passes the limit; drawLines cuts off the
            // surplus lines this still leaves.
            if (activeLine > lineCount) {
                break;
            }

            int wordWidth = measureTextWidth(word);

            if (wordWidth > available && result.get(activeLine).size() > 0) {
                result.get(activeLine).add(new Segment("total", usedWidth));
                result.add(new ArrayList<Segment>());
                activeLine = result.size() - 1;
                available = measuredWidth;
                usedWidth = 0;
            }
            result.get(activeLine).add(new Segment(word, wordWidth));
            available -= (wordWidth + spaceWidth);
            usedWidth += wordWidth;
        }

        result.get(activeLine).add(new Segment("total", usedWidth));

        return result;
    }

    /**
     * Takes one pixel off and truncates, so 23.7 px gives 22.
     */
    private int measureTextWidth(String text) {
        return (int) (getPaint().measureText(text) - 1);
    }

    private void drawLines(Canvas canvas) {
        String[] paragraphs = getText().toString().split("\n");
        int measuredWidth = getMeasuredWidth() - 2;
        int defaultLineWidth = (int) getPaint().getTextSize();
        int spaceWidth = measureTextWidth(" ");

        // The first baseline sits one text size below the top.
        float y = defaultLineWidth;
        float x = fromRight ? measuredWidth : 0;
        boolean setIndent = false;
        int linesDrawn = 0;
        int lineCount = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lineCount = getMaxLines();

        } else {
            lineCount = getLineCount();
        }

        for (int p = 0; p < paragraphs.length; p++) {
            if (indent > 0 && indent < 1) {
                setIndent = true;
            }
            List<List<Segment>> lines = buildLines(paragraphs[p], p == 0 && setIndent);

            // a paragraph made only of spaces yields no lines
            if (lines == null) {
                continue;
            }

            // Checked after the null skip, so paragraphs of spaces never count against the limit.
            if (linesDrawn > lineCount) {
                break;
            }

            // Excess lines are dropped from the end of this paragraph: with limit 5, 3 lines
            // already counted and 4 new, the count becomes 7, the loop runs for 6 and 5 and
            // removes 2, leaving 5 in all; the next paragraph then stops at the check above.
            linesDrawn += lines.size();
            if (linesDrawn > lineCount) {
                for (int l2 = linesDrawn - 1; l2 >= lineCount; l2--) {
                    lines.remove(lines.size() - 1);
                }
            }

            for (int l = 0; l < lines.size(); l++) {
                int lastWidth = 0;
                lastWidth = lines.get(l).get(lines.get(l).size() - 1).width;

                x = this.fromRight ? measuredWidth : 0;
                // size − 2 leaves out the total segment and counts gaps: 400 px and three words
                // totalling 280 px give (400 − 280) / 2 = 60 px per gap.
                float space = (measuredWidth - lastWidth) / (float) (lines.get(l).size() - 2);

                // The last line keeps plain space width and is placed by alignment; onPixels is
                // its natural length.
                if (l == lines.size() - 1) {
                    space = spaceWidth;
                    int onPixels = lastWidth + (int) (space * (lines.get(l).size() - 2));
                    // Drawing from the right, x is where the line ends; from the left, where it
                    // starts. With width 400 and onPixels 300, centre gives x = 350 from the right
                    // and 50 from the left.
                    if (this.fromRight) {
                        if (alignment == 0) {
                            x = onPixels;
                        } else if (alignment == 1) {
                            x = (onPixels + measuredWidth) / 2;
                        }
                    } else {
                        if (alignment == 2) {
                            x = measuredWidth - onPixels;
                        } else if (alignment == 1) {
                            x = (measuredWidth - onPixels) / 2;
                        }
                    }
                }

                // The indent is taken from the full view width, not the 2 px narrower one.
                if (l == 0 && p == 0 && setIndent) {
                    if (this.fromRight) {
                        x -= indent * getMeasuredWidth();
                    } else {
                        x += indent * getMeasuredWidth();
                    }
                }

                // Stops one short to skip the trailing total segment.
                for (int w = 0; w < lines.get(l).size() - 1; w++) {
                    if (this.fromRight) {
                        // drawText takes the left end of the text, so going leftwards the width is
                        // subtracted before drawing and only the gap after it.
                        x -= lines.get(l).get(w).width;
                    }
                    canvas.drawText(lines.get(l).get(w).text, x, y, getPaint());
                    if (this.fromRight) {
                        x -= space;
                    } else {
                        x += lines.get(l).get(w).width + space;
                    }
                }
                y += defaultLineWidth * lineSpacing;
            }
            y += defaultLineWidth * paragraphSpacing;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!updating) {
            updating = true;
            String _text = text.toString();
            setText(_text);
            invalidate();
            updating = false;
        }
    }

    /**
     * A name FontManager cannot resolve leaves both the typeface and fontName unchanged.
     */
    public void setFont(String face, boolean bold) {
        Typeface typeface = FontManager.getInstance().getTypeface(face, bold);
        if (typeface != null) {
            setTypeface(typeface);
            fontName = face;
        }
    }

    /**
     * Falls back to the display height when the view has no parent.
     */
    private float getParentHeight() {
        if (getParent() != null) {
            return ((View) getParent()).getMeasuredHeight();
        }
        return getScreenSize().y;
    }

    private PointF getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return new PointF(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Trimmed first so leading and trailing newlines add no paragraphs; empty text still counts as
     * one.
     */
    public int getParagraphCount() {
        return getText().toString().trim().split("\n").length;
    }

    /**
     * Wraps each trimmed paragraph without indent and sums the lines, capped at the max-lines
     * limit, returning the limit early once the total passes it.
     */
    public int getTotalLineCount() {
        String[] paragraphs = getText().toString().trim().split("\n");

        int lineCount = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lineCount = getMaxLines();

        } else {
            lineCount = getLineCount();
        }

        int totalLines = 0;

        for (String paragraph : paragraphs) {
            if (totalLines > lineCount) {
                return lineCount;
            }
            List<List<Segment>> lines = buildLines(paragraph.trim(), false);
            totalLines += lines.size();
        }
        return Math.min(totalLines, lineCount);
    }
}
