package com.velvelio.carfriend.dialog;

import com.velvelio.carfriend.R;

/**
 * Invites the user to the app's Telegram group.
 */
public class TelegramGroupDialog extends SocialPageDialog {

    public TelegramGroupDialog() {
        super(R.string.older_social_telegram_group, R.string.older_telegram_group_link, R.string.older_telegram_group_web_link);
    }
}
