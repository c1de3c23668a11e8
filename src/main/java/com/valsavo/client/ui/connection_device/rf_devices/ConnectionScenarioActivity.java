package com.valsavo.client.ui.connection_device.rf_devices;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valsavo.client.activities.ScenarioActivity;
import com.valsavo.client.base.BaseActivity;

/**
 * Scenario step of the button setup of an RF switch. Opens the scenario editor at once: a hub
 * scenario when the "tsu" extra is set, a Wi-Fi scenario otherwise, so a button added there as a
 * condition is stored the way that device's hub expects. When the editor closes, saved or not,
 * the step finishes with RESULT_SCENARIO_DONE, which both callers take as "go on to the next
 * button".
 */
public class ConnectionScenarioActivity extends BaseActivity {

    public static final String TSU = "tsu";
    public static final int RESULT_SCENARIO_DONE = RESULT_FIRST_USER;
    private static final int REQUEST_CODE_SCENARIO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        // After recreation the editor is already open above this screen.
        if (savedInstanceState == null) {
            boolean tsu = getIntent().getBooleanExtra(TSU, false);
            Intent intent = new Intent(this, ScenarioActivity.class)
                    .putExtra(ScenarioActivity.MACROS, false)
                    .putExtra(ScenarioActivity.WIFI, !tsu);
            startActivityForResult(intent, REQUEST_CODE_SCENARIO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCENARIO) {
            setResult(RESULT_SCENARIO_DONE);
            finish();
        }
    }
}
