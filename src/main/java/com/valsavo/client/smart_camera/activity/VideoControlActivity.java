/*
 * Shows a camera's video options: a stream quality saved on the phone for each contact, plus
 * image-flip and RTSP switches that are read from and written to the device through P2PHandler.
 * The receiver is registered in onCreate and removed in onDestroy, so replies are handled even
 * while the screen is paused. Each resume refreshes the quality label from
 * SharedPreferencesManager and requests the device settings. RTSP and flip replies set their
 * switches, and write replies lead to fresh reads. The quality choice is only saved locally and is
 * not sent to the device here.
 */
package com.valsavo.client.smart_camera.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.p2p.core.P2PHandler;
import com.valsavo.client.R;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.data.SharedPreferencesManager;
import com.valsavo.client.modules.add_device.cam.utils.Utils;

public class VideoControlActivity extends BaseSettingsActivity {

    /**
     * Dialog labels by list index: high, medium, low. The high label reads 720p when contactType
     * is 5 and 1080p otherwise.
     */
    private String[] qualities;
    private TextView tvQuality;
    private int values[];
    private SwitchCompat swInverse;
    private SwitchCompat swRtsp;
    /**
     * The last RTSP state reported by the device, or -1 until a reply arrives.
     */
    private int rtsp = -1;
    private Contact mContact;
    private View rtspContainer;
    private View mQuality;

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("contact")) {
            mContact = (Contact) getIntent().getSerializableExtra("contact");
        } else {
            mContact = contact;
        }
        if (mContact == null) {
            finish();
            // Returning here skips the layout and receiver setup, since every later step reads
            // mContact.
            return;
        }
        qualities = new String[]{mContact.contactType == 5 ? getString(R.string.high_quality_720p) : getString(R.string.high_quality_1080p), getString(R.string.medium_quality_360p), getString(R.string.low_quality_160p)};
        // maps a list index to a stored quality code and a stored code back to a list index
        values = new int[]{7, 5, 6, 0, 0, 1, 2, 0, 0, 0, 0};
        setContentView(R.layout.activity_video_control);
        initDefaultToolbar(R.string.smartcamera_setting_video);
        initComponents();
        regFilter();
    }

    public void initComponents() {
        mQuality = findViewById(R.id.quality);
        tvQuality = (TextView) findViewById(R.id.tv_quality);
        swInverse = (SwitchCompat) findViewById(R.id.sw_inverse);
        swRtsp = (SwitchCompat) findViewById(R.id.rtsp_switch);
        rtspContainer = findViewById(R.id.rtsp_container);
        mQuality.setOnClickListener((v) -> {
            showVideoQualityDialog();
        });
        swInverse.setOnClickListener(v -> {
            // The flip mapping is inverted against the switch: checked sends type 0 and unchecked
            // sends 1. This mirrors the reply handler, which checks the switch when type is 0.
            int type = swInverse.isChecked() ? 0 : 1;
            P2PHandler.getInstance().setImageReverse(mContact.contactId, mContact.contactPassword, type, Utils.ipToIntValue(mContact.ipadressAddress));
        });
        swRtsp.setOnClickListener(v -> {
            int type = swRtsp.isChecked() ? 1 : 0;
            P2PHandler.getInstance().setRTSPStatus(mContact.contactId, mContact.contactPassword, type, Utils.ipToIntValue(mContact.ipadressAddress));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        int q = SharedPreferencesManager.getInstance().getQuality(mContact.getContactId(), this);
        // Stored codes outside 0..7 fall back to 5. Through the lookup table, code 7 shows index 0
        // (high), 5 shows index 1 (medium) and 6 shows index 2 (low).
        q = (q > 7 || q < 0) ? 5 : q;
        tvQuality.setText(qualities[values[q]]);
        P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
    }

    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS");
        filter.addAction("com.valsavo.client.RET_GET_RTSP_TYPE");
        filter.addAction("com.valsavo.client.RET_SET_RTSP_TYPE");
        filter.addAction("com.valsavo.client.RET_GET_IMAGE_REVERSE");
        filter.addAction("com.valsavo.client.ACK_VRET_SET_IMAGEREVERSE");
        LocalBroadcastManager.getInstance(VideoControlActivity.this).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(VideoControlActivity.this).unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            // The result extra is read once for every action. For the RTSP read, it carries the
            // state itself.
            int result = intent.getIntExtra("result", -1);
            // Each action string maps to a small code. Any other action keeps -1 and matches no
            // case below.
            int action = -1;
            switch (intent.getAction()) {
                case "com.valsavo.client.ACK_RET_GET_NPC_SETTINGS":
                    action = 0;
                    break;
                case "com.valsavo.client.RET_GET_RTSP_TYPE":
                    action = 1;
                    break;
                case "com.valsavo.client.RET_SET_RTSP_TYPE":
                    action = 2;
                    break;
                case "com.valsavo.client.RET_GET_IMAGE_REVERSE":
                    action = 3;
                    break;
                case "com.valsavo.client.ACK_VRET_SET_IMAGEREVERSE":
                    action = 4;
                    break;
            }
            switch (action) {
                case 0:
                    // 9999 warns about the password and keeps the screen open, and 9997 passes
                    // silently. Any other value, including -1 for a missing extra, shows an error
                    // and closes the screen.
                    if (result == 9999) {
                        Toast.makeText(VideoControlActivity.this, R.string.incorrect_password, Toast.LENGTH_SHORT).show();
                    } else if (result != 9997) {
                        Toast.makeText(VideoControlActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                case 1:
                    rtsp = result;
                    // Any state but 0 checks the switch, -1 included. The row is shown only for
                    // states 0 to 3, so a missing or unknown state hides it.
                    swRtsp.setChecked(!(rtsp == 0));
                    rtspContainer.setVisibility((rtsp >= 0 && rtsp < 4) ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    // The write reply's result is not inspected. The state is read back instead,
                    // and that reply updates the switch.
                    P2PHandler.getInstance().getRTSPStatus(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                    break;
                case 3:
                    // A missing type defaults to -1, which shows the switch unchecked.
                    int type = intent.getIntExtra("type", -1);
                    swInverse.setVisibility(View.VISIBLE);
                    swInverse.setChecked(type == 0);
                    break;
                case 4:
                    // Here only 9997 counts as success. Other results get no feedback and no
                    // refresh.
                    if (result == 9997) {
                        Toast.makeText(VideoControlActivity.this, R.string.modify_success, Toast.LENGTH_SHORT).show();
                        P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                    }
                    break;
            }
        }
    };

    private void showVideoQualityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.camera_quality));
        int quality = SharedPreferencesManager.getInstance().getQuality(mContact.getContactId(), this);
        quality = (quality > 7 || quality < 0) ? 5 : quality;
        // The stored code preselects its list index. For example, choosing index 1 shows the
        // medium label and stores code 5, which the next resume maps back to index 1.
        builder.setSingleChoiceItems(qualities, values[quality], (di, which) -> {
            tvQuality.setText(qualities[which]);
            SharedPreferencesManager.getInstance().putQuality(mContact.getContactId(), values[which], getApplicationContext());
            di.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
