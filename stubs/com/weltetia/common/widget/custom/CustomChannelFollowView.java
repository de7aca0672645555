// Stand-in for the vendor SDK's channel follow button. Following is a host-app service, so a
// click only flips the button and records the request in REQUESTS ("follow:<id>" /
// "unfollow:<id>").
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomChannelFollowView extends TextView {

    public static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());

    private String channelId;
    private boolean followed;

    public CustomChannelFollowView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
        setOnClickListener(new FollowClickListener(this));
        showState();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    void toggle() {
        this.followed = !this.followed;
        REQUESTS.add((this.followed ? "follow:" : "unfollow:") + this.channelId);
        showState();
    }

    private void showState() {
        setText(this.followed ? "已关注" : "+ 关注");
        setTextColor(this.followed ? Color.DKGRAY : Color.WHITE);
        setBackgroundColor(this.followed ? Color.LTGRAY : Color.parseColor("#f23030"));
    }

    static final class FollowClickListener implements View.OnClickListener {
        final CustomChannelFollowView view;

        FollowClickListener(CustomChannelFollowView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            this.view.toggle();
        }
    }
}
