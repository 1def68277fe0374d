/*
 * Binds the contact fragment's four view fields and eight click handlers from an inflated layout,
 * and releases them in unbind. smsContactTV and channelTV are both fields and click targets. The
 * other six clickable views are kept only so their debounced listeners can be detached later. Each
 * listener forwards to the matching package-private handler on the fragment. unbind must be called
 * once: it throws if the bindings are already cleared, and it calls no parent unbind.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class ContactFragment_ViewBinding implements Unbinder
{
	private ContactFragment target;

	/**
	 * The field names do not follow binding order: view1 holds the SMS row, view4 channel, view5
	 * site, view6 phone, view7 Instagram, view2 Facebook, view3 Aparat, and view ends up holding
	 * the email row.
	 */
	private View view;
	private View view1;
	private View view4;
	private View view5;
	private View view6;
	private View view7;
	private View view2;
	private View view3;

	public ContactFragment_ViewBinding(final ContactFragment target, View source)
	{
		this.target = target;

		target.appVersionTV = Utils.findRequiredViewAsType(source, R.id.appVersionTV, "field 'appVersionTV'", TextView.class);
		target.releaseDateTV = Utils.findRequiredViewAsType(source, R.id.releaseDateTV, "field 'releaseDateTV'", TextView.class);
		// The same view serves as the smsContactTV field and the sendSms click target. castView
		// checks that it is a TextView.
		view = Utils.findRequiredView(source, R.id.smsContactTV, "field 'smsContactTV' and method 'sendSms'");
		target.smsContactTV = Utils.castView(view, R.id.smsContactTV, "field 'smsContactTV'", TextView.class);
		view1 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.sendSms();
			}
		});
		view = Utils.findRequiredView(source, R.id.channelTV, "field 'channelTV' and method 'openChannel'");
		// channelTV is stored as a plain View because the fragment only toggles its visibility.
		target.channelTV = view;
		view4 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.openChannel();
			}
		});

		view = Utils.findRequiredView(source, R.id.siteTV, "method 'site'");
		view5 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.site();
			}
		});

		view = Utils.findRequiredView(source, R.id.phoneTV, "method 'supportPhone'");
		view6 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.supportPhone();
			}
		});

		view = Utils.findRequiredView(source, R.id.instagramTV, "method 'goInstagramPage'");
		view7 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.goInstagramPage();
			}
		});

		view = Utils.findRequiredView(source, R.id.facebookTV, "method 'goFacebookPage'");
		view2 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.goFacebookPage();
			}
		});
		view = Utils.findRequiredView(source, R.id.aparatTV, "method 'goAparatPage'");
		view3 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.goAparatPage();
			}
		});
		view = Utils.findRequiredView(source, R.id.emailContactTV, "method 'onEmailClicked'");
		// The last lookup leaves the email row in the field view, which unbind detaches last.
		this.view = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onEmailClicked();
			}
		});
	}

	@Override
	public void unbind()
	{
		ContactFragment target = this.target;
		// A null target means bindings were already cleared, so a repeated unbind throws instead
		// of touching nulled fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.appVersionTV = null;
		target.releaseDateTV = null;
		target.smsContactTV = null;
		target.channelTV = null;

		// Listeners are removed so the views no longer hold references back to the fragment
		// through the anonymous classes.
		view1.setOnClickListener(null);
		view1 = null;

		view4.setOnClickListener(null);
		view4 = null;

		view5.setOnClickListener(null);
		view5 = null;

		view6.setOnClickListener(null);
		view6 = null;
		view7.setOnClickListener(null);
		view7 = null;
		view2.setOnClickListener(null);
		view2 = null;
		view3.setOnClickListener(null);
		view3 = null;

		view.setOnClickListener(null);
		view = null;
	}
}
