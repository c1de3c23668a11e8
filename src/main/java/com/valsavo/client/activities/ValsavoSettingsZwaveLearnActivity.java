/*
 * Puts the Z-Wave controller into learn mode and reports its progress in a single status line.
 * onCreate sends the enter request only on a fresh start, not when the activity is recreated from
 * saved state. While the screen is resumed it is registered with ZwaveManager and receives two
 * kinds of reply: one saying whether learn mode started and one saying whether it completed. Each
 * reply sets a success or failure text, and failures also log the reply's error.
 */
package com.valsavo.client.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.modules.ZwaveManager;

import valsavo.tag.zwave.LearnModeComplete;
import valsavo.tag.zwave.StartLearnModeResponse;

public class ValsavoSettingsZwaveLearnActivity extends ActivityValsavo implements ZwaveManager.EnterLearnModeResponseListener {

    /**
     * Log tag used for the error text of failed replies.
     */
    private static final String TAG = "learn mode";
    private ZwaveManager zwaveManager;

    private ProgressBar learnModeProgress;
    private TextView learnModeStatus;

    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        zwaveManager = valsavoManager.getZwaveManager();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_learn_mode);

        initActionBar();
        setTitle(getString(R.string.z_wave_learn_mode));

        learnModeStatus = (TextView) findViewById(R.id.learnModeStatus);
        learnModeProgress = (ProgressBar) findViewById(R.id.learnModeProgress);
        // Only a fresh start sends the enter request, so a configuration change does not send it a
        // second time.
        if (savedInstanceState == null) {
            learnModeStatus.setText(R.string.z_wave_enable);
            zwaveManager.enterLearnMode();
        }

    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_actionbar);
        if (toolbar != null) {
            // Custom title view inside the toolbar; setTitle writes into it, so it has to be found
            // before the setTitle call in onCreate.
            title = (TextView) toolbar.findViewById(R.id.action_bar_title); //инициализируем TextView
            setSupportActionBar(toolbar);
            //support actionbar
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Registered only while resumed; replies that arrive while the screen is paused are not
        // shown here.
        zwaveManager.addEnterLearnModeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        zwaveManager.removeEnterLearnModeListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Mirrors the title into the toolbar TextView so the custom bar shows it.
        this.title.setText(title);
    }

    @Override
    public void onStartModeResponseListener(StartLearnModeResponse response) {
        // Reply to the enter request: success means learn mode started, failure logs the error and
        // shows the failure text.
        if (response.isStatus()) {
            learnModeStatus.setText(R.string.z_wave_learn_mode_on);
        } else {
            Log.e(TAG, response.getError());
            learnModeStatus.setText(R.string.z_wave_learn_mode_off);
        }
    }

    @Override
    public void onLearnModeResponseListener(final LearnModeComplete response) {
        // Final reply of the learn process, which replaces the status set by the start reply.
        if (response.isStatus()) {
            learnModeStatus.setText(R.string.z_wave_learn_mode_complete_on);
        } else {
            Log.e(TAG, response.getError());
            learnModeStatus.setText(R.string.z_wave_learn_mode_complete_off);
        }
    }

}
