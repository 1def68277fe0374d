/*
 * Draws and measures text as justified lines instead of using the normal TextView layout.
 * Attributes from the constructors set the font, spacing, RTL direction, last-line alignment and
 * custom measuring. When measuring, getTotalLineCount and getParagraphCount feed onMeasure. When
 * drawing, onDraw calls drawJustified, which splits each newline paragraph through splitIntoLines
 * and places each word itself. Every text change is reshaped through TextShaper in onTextChanged,
 * guarded by inTextChange. splitIntoLines reads getMeasuredWidth, so line breaks depend on the
 * width set by the last measure pass.
 */
package com.velvelio.carfriend.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lib.text.util.TextShaper;
import com.velvelio.carfriend.ControlStyles;
import com.velvelio.carfriend.fonts.FontManager;

import java.util.ArrayList;
import java.util.List;

public class FJustifyTextView extends TextView {

    /**
     * Kept for getScreenSize, which needs it to reach the window service.
     */
    private Context context;
    /**
     * Re-entry guard: the setText inside onTextChanged fires onTextChanged again, and this flag
     * stops the second pass.
     */
    private boolean inTextChange = false;
    /**
     * lineSpacing and paragraphSpacing multiply the text size to give vertical gaps;
     * firstLineIndent is a fraction of the view width and is only applied when strictly between 0
     * and 1.
     */
    private float
            lineSpacing = 1.0f,
            paragraphSpacing = 0.0f,
            firstLineIndent = 0.0f;
    /**
     * When true, lines are laid out from the right edge leftwards and word-only text goes through
     * shapeRtl; a true value of the "disable automatic RTL" attribute sets this to false.
     */
    private boolean rightToLeft = true;
    private String fontName = "";
    /**
     * 0 left, 1 center, 2 right; it affects only the last line of each paragraph, because every
     * other line is stretched to full width.
     */
    private int alignment = 2; //right
    /**
     * When true, onMeasure computes the height from the justified line count instead of the
     * TextView layout.
     */
    private boolean customMeasure = false;

    public FJustifyTextView(Context context) {
        super(context);
        this.context = context;
    }

    public FJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    public FJustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // In the layout editor the attributes are skipped and stock TextView behavior is kept.
        if (!isInEditMode()) {

            boolean
                    needInvalidate = false,
                    needRightToLeft = false,
                    needFont = false;

            TypedArray a = context.obtainStyledAttributes(attrs, ControlStyles.MyControl);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = a.getIndex(i);

                if (attr == 1) { //font
                    needFont = true;
                    fontName = a.getString(attr);
                } else if (attr == 10) { //line spacing
                    if (a.hasValue(attr)) {
                        // The value is read as a float multiplier: 1.5 with a 20px text size gives
                        // 30px between baselines.
                        lineSpacing = a.getFloat(attr, 1.0f);
                        needInvalidate = true;
                    }
                } else if (attr == 13) { //disable automatic RTL
                    if (a.hasValue(attr)) {
                        rightToLeft = !a.getBoolean(attr, false);
                        needRightToLeft = true;
                    }
                } else if (attr == 11) { //alignment
                    if (a.hasValue(attr)) {
                        // Any value other than "left" or "center", including "right" or an unknown
                        // word, falls to right alignment.
                        switch (a.getString(attr).trim().toLowerCase()) {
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
                } else if (attr == 12) { //custom measure
                    if (a.hasValue(attr)) {
                        customMeasure = a.getBoolean(attr, false);
                    }
                }
            }
            // The TypedArray must be recycled once every attribute is read, so it comes after the
            // loop.
            a.recycle();

            // setFont is called only after the loop, so the font name read from attributes is
            // final before the typeface is looked up.
            if (needFont)
                setFont(fontName, false);

            // The current text is set again, so onTextChanged reshapes it and the view redraws
            // under the new direction.
            if (needRightToLeft) {

                if ("".trim().length() > 0)
                    setText("");
                else
                    setText(getText());
            }

            // An invalidate is issued only when no font was requested; otherwise the redraw is
            // left to the typeface change.
            if (needInvalidate && !needFont)
                invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (isInEditMode())
            super.onDraw(canvas);
        else {
            // drawText uses the paint directly, so the paint takes the current text color,
            // including state colors, before each draw.
            getPaint().setColor(getCurrentTextColor());
            drawJustified(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (!customMeasure)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else {
            // Setting the width first makes getMeasuredWidth return the new width, which
            // splitIntoLines uses inside getTotalLineCount.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            // Height is textSize*lineSpacing*lines + (paragraphs-1)*textSize*paragraphSpacing + 4;
            // for example, size 20, spacing 1.5, 4 lines, 2 paragraphs and spacing 0.5 give 120 +
            // 10 + 4 = 134.
            setMeasuredDimension
                    (
                            MeasureSpec.getSize(widthMeasureSpec),
                            (int) (getPaint().getTextSize() * lineSpacing * getTotalLineCount() +
                                    ((getParagraphCount() - 1) * getPaint().getTextSize() * paragraphSpacing)) + 4
                    );
        }
    }

    //Split a paragraph into lines of words; each line ends with a "total" entry holding the summed word widths
    private List<List<Word>> splitIntoLines(String paragraph, boolean firstLineIndented) {

        // Words are split on single spaces; an all-space paragraph gives no words and returns
        // null, while "" gives one empty word.
        List<List<Word>> lines = null;
        String[] words = paragraph.split(" ");
        // The space width is subtracted from the remaining room after every word, but it is not
        // added to lineWidthTotal, so the "total" entry counts word widths only.
        int viewWidth = getMeasuredWidth() - 2, //padding 1px right & left
                lineWidth = viewWidth,
                lineWidthTotal = 0,
                spaceWidth = measureText2(" "), //Measure space length
                currentLine = 0, //Current line index
                maxAllowedLines;

        if (words.length == 0) {
            return null;
        } else {
            lines = new ArrayList<List<Word>>();
            lines.add(new ArrayList<Word>());
        }

        // Indent room is taken from the usable width and added to the total, so justification
        // treats the indent as used space; for example, width 300 and indent 0.1 leave 270px.
        if (firstLineIndented) {

            //first line indent
            lineWidth -= viewWidth * firstLineIndent;
            lineWidthTotal += viewWidth * firstLineIndent;
        }

        // getMaxLines exists only from Jelly Bean on; older systems fall back to the laid-out line
        // count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            maxAllowedLines = getMaxLines();
        else
            maxAllowedLines = getLineCount();

        //words loop
        for (String word : words) {

            if (currentLine > maxAllowedLines)
                break;

            int wordWidth = measureText2(word);

            //If this word cannot be shown in the current line but the current line isn't empty, put it in a new line.
            if (wordWidth > lineWidth && lines.get(currentLine).size() > 0) {

                // The finished line is closed with its summed width, which drawJustified reads as
                // the last entry.
                lines.get(currentLine).add(new Word(this, "total", lineWidthTotal));

                lines.add(new ArrayList<Word>());
                currentLine = lines.size() - 1;
                lineWidth = viewWidth; //Don't substract space width
                lineWidthTotal = 0;
            }

            //Put this word in the current line & calculate remaining space
            lines.get(currentLine).add(new Word(this, word, wordWidth));
            lineWidth -= wordWidth + spaceWidth;
            lineWidthTotal += wordWidth;
        }

        // Closes the final line, so every line, the last one included, ends with a "total" entry.
        lines.get(currentLine).add(new Word(this, "total", lineWidthTotal));

        return lines;
    }

    private int measureText2(String s) {
        // Truncates after subtracting one, so 10.7px becomes 9; all layout widths use this rounded
        // value.
        return (int) (getPaint().measureText(s) - 1);
    }

    private String normalizeText(String s) {

        // scriptOf returns 0 only when no listed digit or Latin letter is found, so only text
        // without them is shaped right to left.
        if (scriptOf(s) <= 0 && rightToLeft)
            return TextShaper.shapeRtl(s);
        else
            return s;
    }

    //Draw text, justified
    private void drawJustified(Canvas canvas) {

        String[] paragraphs = getText().toString().split("\n");
        // startX is the right edge for RTL and 0 for LTR; the first baseline sits one text size
        // below the top.
        int interval = getMeasuredWidth() - 2, //padding 1px right & left
                startX,
                textSize = (int) getPaint().getTextSize(),
                spaceWidth = measureText2(" "),
                maxAllowedLines,
                currentLine = 0;

        //Calculate position Y
        float positionY = textSize;

        startX = (rightToLeft) ? interval : 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            maxAllowedLines = getMaxLines();
        else
            maxAllowedLines = getLineCount();

        //paragraph loop
        for (int i = 0; i < paragraphs.length; i++) {

            //First line indent
            boolean needToIndent = (firstLineIndent > 0 && firstLineIndent < 1);
            List<List<Word>> lines = splitIntoLines(paragraphs[i], (i == 0 && needToIndent) ? true : false);
            // An all-space paragraph still takes up one empty line, so blank lines keep their
            // vertical space.
            if (lines == null)
                lines = splitIntoLines("", false);

            // Once an earlier paragraph has overflowed, currentLine stays above the cap, so this
            // stops any later paragraph.
            if (currentLine > maxAllowedLines)
                break;

            currentLine += lines.size();

            // This trims the overflow: with a cap of 5, 3 lines used and a 4-line paragraph,
            // currentLine becomes 7 and two lines are removed.
            if (currentLine > maxAllowedLines)
                for (int x = currentLine - 1; x >= maxAllowedLines; x--)
                    lines.remove(lines.size() - 1);

            //lines loop
            for (int j = 0; j < lines.size(); j++) {

                //Justify
                int space_measured = lines.get(j).get(lines.get(j).size() - 1).width;
                float positionX, spaceWidth2;

                positionX = startX;
                // The extra space is spread over the gaps, which number size-2 because of the
                // "total" entry; for example, width 300 and words of 50, 60 and 70 give
                // (300-180)/2 = 60px per gap.
                spaceWidth2 = (float) (interval - space_measured) / (lines.get(j).size() - 2);

                //Do not justify last line, also consider RTL
                if (j == lines.size() - 1) {

                    // The last line keeps normal spaces, so space_measured becomes its natural
                    // width, gaps included.
                    spaceWidth2 = spaceWidth;

                    space_measured = (int) ((lines.get(j).size() - 2) * spaceWidth2) + space_measured;

                    // In RTL mode drawing starts at the right edge, so right alignment is the
                    // default; left puts the line's end at 0, and center moves the start halfway
                    // toward the edge.
                    if (rightToLeft) { //RTL

                        if (alignment == 0) //left
                            positionX = space_measured;
                        else if (alignment == 1) //center
                            positionX = (space_measured + interval) / 2;
                    } else {

                        if (alignment == 2) //right
                            positionX = interval - space_measured;
                        else if (alignment == 1) //center
                            positionX = (interval - space_measured) / 2;
                    }
                }

                //First line indent
                if (j == 0 && i == 0 && needToIndent) {
                    // The indent is measured from the full measured width here, against the padded
                    // width in splitIntoLines, and moves inward from the starting edge.
                    if (rightToLeft)
                        positionX -= firstLineIndent * getMeasuredWidth();
                    else
                        positionX += firstLineIndent * getMeasuredWidth();
                }

                //words loop
                for (int k = 0; k < lines.get(j).size() - 1; k++) {

                    // drawText positions from a word's left edge, so RTL steps left by the word's
                    // width before drawing and then by the gap.
                    if (rightToLeft)
                        positionX -= lines.get(j).get(k).width;

                    canvas.drawText(normalizeText(lines.get(j).get(k).text), positionX, positionY, getPaint());

                    if (rightToLeft)
                        positionX -= spaceWidth2;
                    else
                        positionX += lines.get(j).get(k).width + spaceWidth2;
                }

                // Each line advances the baseline by text size times lineSpacing; paragraphs then
                // add text size times paragraphSpacing.
                positionY += textSize * lineSpacing;
            }

            positionY += textSize * paragraphSpacing;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Every change is replaced by its shaped form; the guard makes the nested setText return
        // without shaping again.
        if (!inTextChange) {
            inTextChange = true;
            setText(TextShaper.shape(text.toString()));
            invalidate();
            inTextChange = false;
        }
    }

    public void setFont(String fontName, boolean forceInjection) {

        // The typeface and the stored name change only when FontManager returns a typeface, so an
        // unknown name leaves the current font.
        Typeface tf = FontManager.getInstance().getTypeface(fontName, forceInjection);

        if (tf != null) {

            setTypeface(tf);
            this.fontName = fontName;
        }
    }

    /**
     * Returns the parent's measured height, or the default display's pixel height when the view
     * has no parent.
     */
    private float getParentHeight() {

        if (getParent() != null)
            return ((View) getParent()).getMeasuredHeight();

        return getScreenSize().y;
    }

    private PointF getScreenSize() {

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return new PointF(dm.widthPixels, dm.heightPixels);
    }

    private int scriptOf(String text) {

        text = text.trim();
        int result = 0;

        for (int i = 0; i < text.length(); i++) {

            if (text.charAt(i) >= '\u0660' && text.charAt(i) <= '\u0669') {
                result = 1;
                break;
            } else if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
                result = 2;
                break;
            } else if (text.charAt(i) >= 'A' && text.charAt(i) <= 'Z') {
                result = 3;
                break;
            } else if (text.charAt(i) >= 'a' && text.charAt(i) <= 'z') {
                result = 4;
                break;
            }
        }

        return result;
    }

    public int getParagraphCount() {
        // Leading and trailing blank lines are trimmed first, unlike in drawJustified.
        return getText().toString().trim().split("\n").length;
    }

    /**
     * Counts justified lines over all paragraphs at the current measured width, capped at the
     * maximum line count.
     */
    public int getTotalLineCount() {

        String[] paragraphs = getText().toString().trim().split("\n");
        int currentLine = 0, maxAllowedLines;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            maxAllowedLines = getMaxLines();
        else
            maxAllowedLines = getLineCount();

        //paragraph loop
        for (String paragraph : paragraphs) {

            // Returns early once the count passes the cap, so later paragraphs are not split.
            if (currentLine > maxAllowedLines)
                return maxAllowedLines;

            // Paragraphs are trimmed first, so an all-space paragraph becomes "" and
            // splitIntoLines never returns null here.
            currentLine += splitIntoLines(paragraph.trim(), false).size();
        }

        return Math.min(currentLine, maxAllowedLines);
    }
}
