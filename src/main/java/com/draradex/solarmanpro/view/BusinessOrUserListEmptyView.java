/*
 * Empty state of a user search: init sets the hint text, and the create button starts
 * CreateNewClientUserActivity for the given plant.
 */
package com.draradex.solarmanpro.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.CreateNewClientUserActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * Empty view of a search for existing users: a hint and a button that creates a new one for the
 * plant instead.
 */
public class BusinessOrUserListEmptyView extends AbsFrameLayout<Activity> {

    /**
     * USER is the only type; a null actionType makes the create button do nothing.
     */
    public enum ActionType {
        USER
    }

    private final TextView tvTips;
    private final TextView tvCreate;

    public BusinessOrUserListEmptyView(Context context) {
        super(context, null, R.layout.business_or_user_list_empty_view_layout);
        tvTips = findViewById(R.id.tvEmpty);
        tvCreate = findViewById(R.id.tvCreate);
    }

    public void init(final String plantId, final ActionType actionType, String tips) {
        tvTips.setText(tips);
        // The button label is the same whatever actionType is.
        tvCreate.setText(R.string.widget_empty_create_user);
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionType == ActionType.USER) {
                    // plantId is captured from init, so the newest init call decides which plant
                    // the new user is created for.
                    CreateNewClientUserActivity.startFrom(mPActivity, plantId);
                }
            }
        });
    }
}
