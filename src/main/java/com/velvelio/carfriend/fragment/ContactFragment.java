/*
 * Shows the contact screen: the app version and release date, plus rows for the website, support
 * phone, social pages, messaging channels, SMS or chat contact, and email. onCreateView inflates
 * and binds the layout, then refreshInfo decides which rows stay visible from Preferences flags
 * and from whether any installed app can handle the needed intents. Click handlers open pages,
 * dialers, dialogs or messaging apps. The static helpers share, sendEmail, getAppVersion and
 * getReleaseDate take a Context and work without a fragment instance.
 */
package com.velvelio.carfriend.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.dialog.IgapChannelDialog;
import com.velvelio.carfriend.dialog.InstagramFollowDialog;
import com.velvelio.carfriend.dialog.TelegramChannelDialog;
import com.velvelio.carfriend.dialog.TelegramGroupDialog;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.date.DateUtils;

public class ContactFragment extends BaseFragment2
{
	@BindView(R.id.appVersionTV) TextView appVersionTV;
	@BindView(R.id.releaseDateTV) TextView releaseDateTV;
	@BindView(R.id.channelTV) View channelTV;
	@BindView(R.id.smsContactTV) TextView smsContactTV;

	public ContactFragment()
	{
		super("ContactFragment");
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
							 ViewGroup viewGroup,
							 Bundle savedInstanceState)
	{
		view = paramLayoutInflater.inflate(R.layout.fragment_contact, viewGroup, false);

		// Binding must happen before refreshInfo, which writes to the bound TextViews.
		ButterKnife.bind(this, view);

		refreshInfo();

		return view;
	}

	@Override
	public void e(Bundle savedInstanceState)
	{
		setTitle(R.string.contact_us);

		super.e(savedInstanceState);
	}

	private void refreshInfo()
	{
		String s = a(R.string.app_name) + " " + a(R.string.version_value, getAppVersion(r()));

		appVersionTV.setText(s);

		releaseDateTV.setText(a(R.string.release_value, getReleaseDate(r())));

		// The channel row is hidden only when none of the three channel kinds exists; openChannel
		// checks them in the same order.
		if (!(AppUtils.hasTelegramChannel() || AppUtils.hasTelegramGroup() || AppUtils.hasIgapChannel()))
			channelTV.setVisibility(View.GONE);

		final boolean showContact = Preferences.getInstance().isContactEnabled();

		final String url = Preferences.getInstance().getContactUrl();

		// The contact row is hidden when disabled. It is shown when the URL is empty, or when the
		// URL intent or the alternative intent resolves to an activity, and hidden otherwise.
		// Label and icon change only for URLs containing "://": the WhatsApp icon if the URL
		// itself resolves, the Telegram icon if only the alternative does. A value without a
		// scheme keeps the default text, and sendSms then takes the SMS path.
		if (!showContact)
		{
			smsContactTV.setVisibility(View.GONE);
		}
		else if (TextUtils.isEmpty(url) ||
				AppUtils.countActivities(makeUrlIntent(url), r()) > 0 ||
				AppUtils.countActivities(makeAlternativeIntent(), r()) > 0)
		{
			smsContactTV.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(url) && url.contains("://"))
			{
				smsContactTV.setText(Preferences.getInstance().getContactLabel());

				if (AppUtils.countActivities(makeUrlIntent(url), r()) > 0)
				{
					smsContactTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.whatsapp_small,0,0,0);
				}
				else if (AppUtils.countActivities(makeAlternativeIntent(), r()) > 0)
				{
					smsContactTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.telegram_small,0,0,0);
				}
			}
		}
		else
		{
			smsContactTV.setVisibility(View.GONE);
		}
	}

	private Intent makeUrlIntent(String url)
	{
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	private Intent makeAlternativeIntent()
	{
		return new Intent(Intent.ACTION_VIEW, Uri.parse(a(R.string.alternative_contact_target)));
	}

	@OnClick(R.id.siteTV)
	void site()
	{
		a(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.autoapp.example/")));
	}

	@OnClick(R.id.phoneTV)
	void supportPhone()
	{
		a(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + a(R.string.support_phone))));
	}

	public static void share(final Context context, final boolean addMessage)
	{
		// A null context falls back to AppUtils.appContext, which is why shareText adds the
		// new-task flag for non-Activity contexts.
		shareText(context == null ? AppUtils.appContext : context, addMessage);
	}

	private static void shareText(final Context context, final boolean addMessage)
	{
		final Intent sendIntent = new Intent();

		sendIntent.setAction(Intent.ACTION_SEND);

		sendIntent.setType("text/plain");

		String text;

		if (addMessage)
		{
			// (int)(Math.random() * 3) yields 0, 1 or 2, so share_msg2 is picked about one time in
			// three and share_msg1 otherwise.
			text = context.getString(
				(int)(Math.random() * 3) == 0 ? R.string.share_msg2 : R.string.share_msg1,
				AppUtils.getAppLink(context));
		}
		else
		{
			text = context.getString(R.string.share_msg3, AppUtils.getAppLink(context));
		}

		sendIntent.putExtra(Intent.EXTRA_TEXT, text);

		sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));

		final Intent chooser = Intent.createChooser(sendIntent, context.getString(R.string.share_via));

		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
		// Android refuses the launch.
		if (!(context instanceof Activity))
		{
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(chooser);
	}

	@OnClick(R.id.instagramTV)
	void goInstagramPage()
	{
		new InstagramFollowDialog().a(t(), "Follow Instagram From Contact");
	}

	@OnClick(R.id.facebookTV)
	void goFacebookPage()
	{
		a(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/AutoApp")));
	}

	@OnClick(R.id.aparatTV)
	void goAparatPage()
	{
		a(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.aparat.com/autoapp")));
	}

	@OnClick(R.id.channelTV)
	void openChannel()
	{
		if (AppUtils.hasTelegramChannel())
			new TelegramChannelDialog().a(t(), "Join Telegram From Contact");
		else if (AppUtils.hasTelegramGroup())
			new TelegramGroupDialog().a(t(), "Join Telegram From Contact");
		else if (AppUtils.hasIgapChannel())
			new IgapChannelDialog().a(t(), "Join iGap From Contact");
	}

	@OnClick(R.id.smsContactTV)
	void sendSms()
	{
		final String url = Preferences.getInstance().getContactUrl();

		// Without "://" the configured value is not used as a target, and the SMS goes to the
		// contact_sms_address string. Either way, the body carries the app version and device
		// info.
		if (!url.contains("://"))
		{
			final String addressH = a(R.string.contact_sms_address);

			// From KitKat on, an sms: URI is used and pinned to the default SMS app when one is
			// known. Older versions use the mms-sms MIME type with address and sms_body extras.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			{
				final String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(r());

				final Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.fromParts("sms", addressH, null));
				i.putExtra(Intent.EXTRA_TEXT,
					a(R.string.about_app_value, getAppVersion(r()), AppUtils.getDeviceInfo()) + "\n");

				if (defaultSmsPackageName != null)
				{
					i.setPackage(defaultSmsPackageName);
				}

				a(i);
			}
			else
			{
				final Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setType("vnd.android-dir/mms-sms");

				intent.putExtra("address", addressH);

				intent.putExtra("sms_body",
					a(R.string.about_app_value, getAppVersion(r()), AppUtils.getDeviceInfo()) + "\n");

				a(intent);
			}
		}
		else
		{
			// The URL intent is tried first, with the alternative target as a fallback. If neither
			// resolves, the click does nothing.
			Intent intent = makeUrlIntent(url);

			if (AppUtils.countActivities(makeUrlIntent(url), r()) <= 0)
			{
				intent = makeAlternativeIntent();
			}

			if (AppUtils.countActivities(intent, r()) > 0)
			{
				a(intent);
			}
		}
	}

	@OnClick(R.id.emailContactTV)
	void onEmailClicked()
	{
		sendEmail(r());
	}

	public static void sendEmail(final Context context)
	{
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setData(Uri.parse("mailto:"));
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT,
			context.getString(R.string.about_app_value, getAppVersion(context), AppUtils.getDeviceInfo()));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@autoapp.example"});

		// The intent is launched only when some app handles it, so a device without an email
		// client gets no error and no action.
		if (AppUtils.countActivities(intent, context) > 0)
		{
			context.startActivity(intent);
		}
	}

	public static String getAppVersion(final Context context)
	{
		String version = "";
		try
		{
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// For example, versionName "2.3" and versionCode 41 give "2.3.41". If the package
			// lookup fails, the result stays empty.
			version = pInfo.versionName + "." + pInfo.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// unknown version stays empty
		}

		return version;
	}

	public static String getReleaseDate(final Context context)
	{
		// fixed release timestamp in milliseconds
		final long time = 1552921753711L;

		// The timestamp is turned into the app's display date format, so the shown date does not
		// depend on build metadata.
		return DateUtils.toDisplayDate(DateUtils.fromMillis(time)).toString();
	}
}
