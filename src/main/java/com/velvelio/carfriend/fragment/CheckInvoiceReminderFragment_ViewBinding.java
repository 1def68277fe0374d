/*
 * Binds the invoice-reminder fragment's views and two click handlers from an inflated layout, then
 * undoes that on unbind. The constructor runs the parent binding first, writes eight required
 * views into the fragment's fields, and attaches debounced listeners that forward clicks to
 * costSumClick and remindLater. The two clickable views are kept in fields so unbind can detach
 * their listeners. Calling unbind a second time throws; the first call clears this class's
 * references and then delegates to the parent's unbind.
 */
package com.velvelio.carfriend.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class CheckInvoiceReminderFragment_ViewBinding extends AbstractForeignFragment_ViewBinding
{
	/**
	 * Set to null by unbind, which is how a repeated unbind is detected.
	 */
	private CheckInvoiceReminderFragment target;

	private View view;
	private View view1;

	public CheckInvoiceReminderFragment_ViewBinding(final CheckInvoiceReminderFragment target, View source)
	{
		super(target, source);

		this.target = target;

		target.costSumTV = Utils.findRequiredViewAsType(source, R.id.costSumTV, "field 'costSumTV'", TextView.class);
		target.noteTV = Utils.findRequiredViewAsType(source, R.id.noteTV, "field 'noteTV'", TextView.class);
		target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
		target.odometerTV = Utils.findRequiredViewAsType(source, R.id.odometerTV, "field 'odometerTV'", TextView.class);
		target.remindWithNotificationCB = Utils.findRequiredViewAsType(source, R.id.remindWithNotificationCB, "field 'remindWithNotificationCB'", CheckBox.class);
		target.textRecommendBut = Utils.findRequiredViewAsType(source, R.id.textRecommendBut, "field 'textRecommendBut'", TextView.class);
		target.splitter = Utils.findRequiredView(source, R.id.splitter, "field 'splitter'");
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);

		// The field view is used as scratch here; the cost-sum view is kept in view1, and view is
		// then overwritten by the remind view, which is what unbind later detaches.
		view = Utils.findRequiredView(source, R.id.costSumLL, "method 'costSumClick'");
		this.view1 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.costSumClick();
			}
		});

		view = Utils.findRequiredView(source, R.id.remind, "method 'remindLater'");
		this.view = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.remindLater();
			}
		});
	}

	@Override
	public void unbind()
	{
		CheckInvoiceReminderFragment target = this.target;
		// A null target means unbind already ran, so the second call fails fast.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.costSumTV = null;
		target.noteTV = null;
		target.dateTV = null;
		target.odometerTV = null;
		target.remindWithNotificationCB = null;
		target.textRecommendBut = null;
		target.splitter = null;
		target.recyclerView = null;

		view1.setOnClickListener(null);
		view1 = null;

		view.setOnClickListener(null);
		view = null;

		// The parent unbind runs last, after this subclass has released its own views and
		// listeners.
		super.unbind();
	}
}
