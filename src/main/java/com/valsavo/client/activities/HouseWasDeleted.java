/*
 * Tells the user that a house was deleted or that they were removed as a guest. The toolbar title
 * comes from the TITLE extra, and the caption comes from the TYPE extra. The close button restarts
 * the app from SplashActivity in a fresh task.
 */
package com.valsavo.client.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valsavo.client.R;
import com.valsavo.client.base.BaseActivity;
import com.valsavo.client.base.mvp.IPresenter;
import com.valsavo.client.base.IView;
import com.valsavo.client.modules.splash.SplashActivity;

public class HouseWasDeleted extends BaseActivity {
    public static final String TITLE = "title";
    public static final String TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_deleted);
        initDefaultToolbar(getIntent().getStringExtra(TITLE));
        findViewById(R.id.btn_close).setOnClickListener(view -> goToHome());
        TextView caption = findViewById(R.id.tv_caption);
        String type = getIntent().getStringExtra(TYPE);
        // A missing or unrecognized type leaves the caption text from the layout.
        if (type != null && caption != null)
            switch (type) {
                case "house_deleted":
                    caption.setText(R.string.NOTIFICATION_EVENT_HOUSE_DELETED);
                    break;
                case "guest_removed":
                    caption.setText(R.string.NOTIFICATION_EVENT_GUEST_REMOVED);
                    break;
            }
    }

    private void goToHome() {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK with NEW_TASK empties the existing task, this screen included, so the splash
        // screen becomes the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public IPresenter<? extends IView> getPresenter() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void attachPresenter() {

    }

}
