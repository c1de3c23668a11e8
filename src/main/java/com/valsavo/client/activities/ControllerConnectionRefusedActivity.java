/*
 * Shows a blocking screen while the controller cannot be reached, with an animated image and a
 * help button that opens the FAQ. It reads availability from the connection manager in onReady and
 * onPostResume, and receives each change through onControllerConnection. Every path goes through
 * availabilityChange, which finishes the screen for any non-null value other than NONE. Back press
 * is ignored, so the screen stays until that happens.
 */
package com.valsavo.client.activities;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.libnetjv.wrapers.ControllerAvailability;

public class ControllerConnectionRefusedActivity extends ActivityValsavo implements View.OnClickListener {

    private ControllerConnectionManager connectionManager;
    private TextView title;
    private TextView subTitle;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so valsavoManager must already be set at this point.
        connectionManager = valsavoManager.getControllerConnectionManager();
        // The connection manager is already taken above, before the base onCreate runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_connection_refused);
        initActionBar();
        ImageView connectionRefusedImage = findViewById(R.id.connectionRefusedImage);
        View findHelpButton = findViewById(R.id.findHelpButton);
        if (findHelpButton != null) {
            findHelpButton.setOnClickListener(this);
        }

        if (connectionRefusedImage != null) {
            // The cast requires the image background in the layout to be an AnimationDrawable.
            AnimationDrawable animation = (AnimationDrawable) connectionRefusedImage.getBackground();
            animation.start();
        }

        // The project name and the "none" state replace the waiting texts set in initActionBar.
        setTitle(valsavoManager.getProject().getProjectName());
        setSubTitle(getString(R.string.connection_state_none));
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        if (toolbar != null) {
            title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(getString(R.string.controller_connection_state_waiting));

            subTitle = toolbar.findViewById(R.id.toolbar_subtitle);
            subTitle.setText(R.string.controller_connection_state_waiting);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onReady(boolean isOnCreate) {
        availabilityChange(connectionManager.getAvailability());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onControllerConnection(ControllerAvailability availability, String error) {
        availabilityChange(availability);
    }

    private void availabilityChange(ControllerAvailability availability) {
        // Null and NONE keep the screen open; any other availability closes it.
        if (availability != null && availability != ControllerAvailability.NONE) {
            dismiss();
        }
    }

    private void dismiss() {
        finish();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Checked again on each resume, so a connection gained while paused closes the screen.
        availabilityChange(connectionManager.getAvailability());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean handleAlarmDevice() {
        // Returns false for this screen.
        return false;
    }

    /**
     * Empty on purpose of the flow: back does nothing, and the screen leaves only through
     * availabilityChange.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.findHelpButton: {
                // "tsu" is passed as-is to FaqActivity.createIntent.
                startActivity(FaqActivity.createIntent(this, "tsu"));
                break;
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Null when the toolbar was missing in initActionBar.
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    /**
     * Does nothing when the toolbar or its subtitle view was not found.
     */
    public void setSubTitle(CharSequence title) {
        if (subTitle != null) {
            subTitle.setText(title);
        }
    }
}
