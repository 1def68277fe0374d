package com.velvelio.carfriend.dialog;

import com.velvelio.carfriend.R;

/**
 * Invites the user to the app's iGap channel.
 */
public class IgapChannelDialog extends SocialPageDialog {

    public IgapChannelDialog() {
        super(R.string.older_social_igap, R.string.older_igap_channel_link, R.string.older_igap_channel_web_link);
    }
}
