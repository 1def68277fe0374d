/*
 * Checks the app's custom widgets one at a time under Robolectric. Each test builds one view
 * against a plain activity, drives it by clicks, measuring, drawing or a touch, and asserts what
 * it shows or returns. The activity field is the only thing the tests share, and no test relies on
 * another running first.
 */
package com.velvelio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.font.FontManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.melmevex.app.view.KhodroTextView;
import org.melmevex.app.view.NoSwipeViewPager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own set-up activity
     * to use as the views' context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void incrementViewStepsTheNumberAndStopsAtZero() {
        // With a step of 500 and a start of "1,200", the view reads the number past its grouping
        // comma. Plus gives 1700. Minus then gives 1200, 700 and 200, and where 200 - 500 would go
        // negative it gives 0.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.step, "500").build();
        IncrementView increment = new IncrementView(activity, attrs);
        TextView number = new TextView(activity);
        number.setText("1,200");
        increment.setComponent(number);

        increment.findViewById(R.id.plus).performClick();
        assertEquals("1700", number.getText().toString());
        increment.findViewById(R.id.minus).performClick();
        increment.findViewById(R.id.minus).performClick();
        increment.findViewById(R.id.minus).performClick();
        increment.findViewById(R.id.minus).performClick();
        assertEquals("0", number.getText().toString());
    }

    @Test
    public void incrementViewMadeInCodeHasItsButtonsAndAZeroStep() {
        // Built with no attribute set, the view still has its plus and minus buttons, but its step
        // is zero, so plus leaves 7 unchanged.
        IncrementView increment = new IncrementView(activity);
        TextView number = new TextView(activity);
        number.setText("7");
        increment.setComponent(number);

        increment.findViewById(R.id.plus).performClick();
        assertEquals("7", number.getText().toString());
    }

    @Test
    public void fontAttributeSetsTheNamedTypeface() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.fontName, "serif").build();
        FTextView text = new FTextView(activity, attrs);
        // assertSame needs the very instance FontManager returns for that name, not just an equal
        // typeface.
        assertSame(FontManager.getInstance().getTypeface("serif"), text.getTypeface());

        // With no attributes at all, this view still sets a typeface of its own that is not the
        // default.
        KhodroTextView khodro = new KhodroTextView(activity);
        assertNotNull(khodro.getTypeface());
        assertNotSame(Typeface.DEFAULT, khodro.getTypeface());
    }

    @Test
    public void justifyViewMeasuresItsOwnLines() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.customHeight, "true").build();
        // With customHeight set to true, the height comes from the view's own line layout, which
        // the assertions below check.
        FJustifyTextView justify = new FJustifyTextView(activity, attrs);
        justify.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 40);
        justify.setText("first line\nsecond line\nthird line");
        // line breaking uses the width of the pass before, as in a real layout's second pass
        for (int pass = 0; pass < 2; pass++) {
            justify.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        // three paragraphs of one line each: 3 x 40 px, plus 4
        assertEquals(124, justify.getMeasuredHeight());
        // The width stays at the 300 px that the EXACTLY spec imposes, whatever the text would
        // need.
        assertEquals(300, justify.getMeasuredWidth());
    }

    @Test
    public void processButtonDrawsItsProgressBarAlongTheBottom() {
        ActionProcessButton button = new ActionProcessButton(activity);
        button.setMode(ActionProcessButton.Mode.PROGRESS);
        // The button gets a fixed 200 by 40 px size and layout before it draws, because the
        // progress bar's bounds are taken from them.
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 200, 40);
        button.setProgress(50);
        button.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)));
        // Progress 50 of 100 covers half of the 200 px width, from 0 to 100, and the bar takes the
        // bottom 2 px, from 38 to 40.
        assertEquals(new Rect(0, 38, 100, 40), button.getProgressDrawable().getBounds());

        button.setProgress(100);
        // At full progress the background is replaced by the complete drawable.
        assertSame(button.getCompleteDrawable(), button.getBackground());
    }

    @Test
    public void noSwipePagerIgnoresTouchesUntilPagingIsEnabled() {
        NoSwipeViewPager pager = new NoSwipeViewPager(activity, null);
        long now = SystemClock.uptimeMillis();
        // A plain down event at (10, 10) with meta state 0. A pager built with a null attribute
        // set has paging off, so both the touch handler and the intercept handler must return
        // false.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onTouchEvent(down));
        assertFalse(pager.onInterceptTouchEvent(down));
    }
}
