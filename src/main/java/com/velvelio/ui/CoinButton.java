/*
 * A BaseButton subclass with no behaviour of its own; its three constructors pass context,
 * attributes and style straight to BaseButton.
 */
package com.velvelio.ui;

import android.content.Context;
import android.util.AttributeSet;

public class CoinButton extends BaseButton
{

	public CoinButton(Context context) {
		super(context);
	}
	
	public CoinButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CoinButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

}
