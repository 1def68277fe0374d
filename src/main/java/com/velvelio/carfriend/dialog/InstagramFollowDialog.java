package com.velvelio.carfriend.dialog;

import com.velvelio.carfriend.R;

/**
 * Invites the user to the app's Instagram page.
 */
public class InstagramFollowDialog extends SocialPageDialog {

    public InstagramFollowDialog() {
        super(R.string.older_social_instagram, R.string.older_instagram_link, R.string.older_instagram_web_link);
    }
}
