/*
 * Plus/minus stepper: inflates the plus_minus layout into itself and, once setComponent gives it a
 * TextView, changes that view's number by step on each tap of the plus or minus child, with minus
 * never going below 0. A long press starts a runnable that repeats the change every 100 ms until
 * the touch listener sees the finger lift or the gesture cancel. Values are read with
 * CurrencyFormatter.parse and written back as plain digits.
 */
package com.velvelio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.CurrencyFormatter;

public class IncrementView extends LinearLayout {
    /**
     * Amount added or removed per change; stays 0 when the layout gives no step attribute.
     */
    int step;
    /**
     * Set by setComponent, which also installs every listener, so no handler runs before it has a
     * value.
     */
    TextView textView;

    public IncrementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public IncrementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Views built from code pass null attributes, so step stays 0.
     */
    public IncrementView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // In the layout editor the child layout is not inflated either, so setComponent would find
        // no plus or minus view there.
        if (isInEditMode()) {
            return;
        }

        inflate(context, R.layout.plus_minus, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IncrementView);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);

            // step attribute
            if (attr == 0) {
                // The 1000 default applies only when the present value cannot be read as an
                // integer; without the attribute this line is never reached.
                step = a.getInteger(0, 1000);
            }
        }

        a.recycle();
    }

    /**
     * Needs the inflated plus and minus children, so it only works on a view set up outside the
     * layout editor.
     */
    public void setComponent(final TextView textView) {
        this.textView = textView;

        View plusView = findViewById(R.id.plus);
        View minusView = findViewById(R.id.minus);

        plusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CharSequence text = textView.getText();
                long num = 0L;
                // Empty text counts as 0, so the first plus shows the step itself.
                if (!TextUtils.isEmpty(text)) {
                    num = CurrencyFormatter.parse(text.toString());
                }

                text = String.valueOf(num + step);
                textView.setText(text);
            }
        });

        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CharSequence text = textView.getText();
                long num = 0L;
                if (!TextUtils.isEmpty(text)) {
                    num = CurrencyFormatter.parse(text.toString());
                }

                num -= step;
                // Clamped at 0: text 500 with step 1000 gives −500, shown as "0".
                text = String.valueOf(num < 0 ? 0 : num);
                textView.setText(text);
            }
        });

        plusView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                incrementing = true;

                // The Handler uses the calling thread's looper, the UI thread for a long click;
                // later repeats go through the view's postDelayed.
                new Handler().post(incrementRunnable);

                // Returning false leaves the long press unconsumed, so the view's own click
                // handling is not suppressed.
                return false;
            }
        });

        plusView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Lifting or cancelling clears the flag, which ends the repeat at its next
                // scheduled run; returning false lets the view still detect clicks and long
                // clicks.
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    incrementing = false;
                }

                return false;
            }
        });

        minusView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                decrementing = true;

                new Handler().post(decrementRunnable);

                return false;
            }
        });

        minusView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    decrementing = false;
                }

                return false;
            }
        });
    }

    /**
     * True from a long press on plus until that touch ends; checked before each repeated step.
     */
    boolean incrementing = false;
    Runnable incrementRunnable = new Runnable() {
        @Override
        public void run() {
            if (incrementing) {
                CharSequence text = textView.getText();
                long num = 0L;
                if (!TextUtils.isEmpty(text)) {
                    num = CurrencyFormatter.parse(text.toString());
                }

                text = String.valueOf(num + step);
                textView.setText(text);

                // Reposts only while the flag is set, giving one step per 100 ms during a long
                // press.
                postDelayed(this, 100L);
            }
        }
    };

    boolean decrementing = false;
    Runnable decrementRunnable = new Runnable() {
        @Override
        public void run() {
            if (decrementing) {
                CharSequence text = textView.getText();
                long num = 0L;
                if (!TextUtils.isEmpty(text)) {
                    num = CurrencyFormatter.parse(text.toString());
                }

                num -= step;
                // Same clamp at 0 as a single tap on minus.
                text = String.valueOf(num < 0 ? 0 : num);
                textView.setText(text);

                // Reposts only while decrementing is set, which the minus touch listener clears on
                // lift or cancel.
                postDelayed(this, 100L);
            }
        }
    };
}
