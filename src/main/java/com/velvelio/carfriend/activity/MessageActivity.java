/*
 * Shows a message screen whose title, text and optional button label come from intent extras.
 * Tapping the background closes it. The action button either opens MainActivity with the category
 * extras when "catId" is set, opens the "url" extra in a viewer, or just closes the screen,
 * checked in that order.
 */
package com.velvelio.carfriend.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvelio.carfriend.persian.R;

import typeset.context.wrap.helper.ContextWrapperHelper;

public class MessageActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped by ContextWrapperHelper before it is attached, so resources
        // are resolved through the wrapped context.
        super.attachBaseContext(ContextWrapperHelper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Tapping the outer frame closes the screen without any action.
        findViewById(R.id.mainFrame).setOnClickListener(v -> finish());
        Button actionBtn = findViewById(R.id.actionBtn);
        TextView message = findViewById(R.id.messageText);
        TextView title = findViewById(R.id.messageTitle);
        message.setText(getIntent().getStringExtra("message"));
        title.setText(getIntent().getStringExtra("title"));
        // The label is replaced only by a non-empty "btnText"; otherwise the button keeps the text
        // from the layout.
        if (getIntent().getStringExtra("btnText") != null && !getIntent().getStringExtra("btnText").isEmpty())
            actionBtn.setText(getIntent().getStringExtra("btnText"));
        actionBtn.setOnClickListener(v -> {
            // A non-empty "catId" wins over "url", even when both extras are present.
            if (getIntent().getStringExtra("catId") != null && !getIntent().getStringExtra("catId").isEmpty()) {
                Intent i = new Intent(MessageActivity.this, MainActivity.class);
                i.putExtra("catId", getIntent().getStringExtra("catId"));
                i.putExtra("title", getIntent().getStringExtra("title"));
                i.putExtra("isCat", getIntent().getStringExtra("isCat"));
                // NEW_TASK and SINGLE_TOP are set together with the forwarded title, isCat and
                // catId.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
            } else if (getIntent().getStringExtra("url") != null && !getIntent().getStringExtra("url").isEmpty()) {
                String url = getIntent().getStringExtra("url");
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                finish();
            } else
                finish();
        });
    }
}
