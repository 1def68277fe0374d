package com.velvelio.carfriend.dialog;

import com.velvelio.carfriend.R;

/**
 * Invites the user to the app's Telegram channel.
 */
public class TelegramChannelDialog extends SocialPageDialog {

    public TelegramChannelDialog() {
        super(R.string.older_social_telegram_channel, R.string.older_telegram_channel_link, R.string.older_telegram_channel_web_link);
    }
}
