// Stand-in for the vendor SDK's title-bar holder: binds the views of the common_navigator layout
// once it has been inflated into root. The back view goes back through BaseActivity.onTitleBack.
package com.weltetia.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;

public class NavigatorHolder {

    public final TextView backView;
    public final TextView titleView;
    public final FrameLayout rightContainer;

    public NavigatorHolder(Context context, View root) {
        this.backView = (TextView) root.findViewById(R.id.common_navigator_back);
        this.titleView = (TextView) root.findViewById(R.id.common_navigator_title);
        this.rightContainer = (FrameLayout) root.findViewById(R.id.common_navigator_right);
        if (context instanceof BaseActivity) {
            this.backView.setOnClickListener(new BackClickListener((BaseActivity) context));
        }
    }

    static final class BackClickListener implements View.OnClickListener {
        final BaseActivity activity;

        BackClickListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.onTitleBack();
        }
    }
}
