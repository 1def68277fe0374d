/*
 * Image button that turns each finished touch or trackball gesture, or each release of the D-pad
 * centre or Enter key, into one increment or decrement call on its listener. Which call is made
 * depends on whether its view id is R.id.increment or R.id.decrement. Every event is still passed
 * on to ImageButton so normal pressed and click handling runs.
 */
package com.velvelio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.velvelio.carfriend.persian.R;

public class NumberPickerButton extends ImageButton {

	/**
	 * Stays null until setListener is called; steps are silently dropped until then.
	 */
	private NumberPickerListener listener = null;

	public NumberPickerButton(Context context) {
		super(context);
	}

	public NumberPickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListener(NumberPickerListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleMotionEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		handleMotionEvent(event);
		return super.onTrackballEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER) {
			performStep();
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * CANCEL counts as well as UP, so an interrupted gesture still fires a step.
	 */
	private void handleMotionEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_UP) {
			performStep();
		}
	}

	private void performStep() {
		// Any other id makes the button step nothing.
		if (R.id.increment == getId()) {
			if (listener != null) {
				listener.onIncrement();
			}
		} else if (R.id.decrement == getId()) {
			if (listener != null) {
				listener.onDecrement();
			}
		}
	}
}
