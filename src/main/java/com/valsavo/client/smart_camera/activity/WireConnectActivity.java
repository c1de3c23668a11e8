/*
 * Screen for connecting a camera over the local network. It either sends the user back to the list
 * or opens the local camera search in manual mode, then passes that screen's success results on to
 * its own caller. The camera type string from the intent is forwarded to the search screen and
 * also picks the help topic for the shared device menu.
 */
package com.valsavo.client.smart_camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.valsavo.client.R;
import com.valsavo.client.base.DeviceActivityMenu;
import com.valsavo.client.smart_camera.BaseChinaCameraActivity;
import com.valsavo.client.smart_camera.global.SmartCameraManager;
import com.valsavo.client.modules.add_device.cam.local_cams.LocalCamsSearchResultActivity;

public class WireConnectActivity extends BaseChinaCameraActivity
    implements DeviceActivityMenu.HelpActivity {

  private TextView btnList;
  private AppCompatButton btnManual;
  /**
   * The type string from the "type_camera" extra, or null if the caller leaves it out.
   */
  private String type_camera;

  private View.OnClickListener mClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.btn_list:
          // The list button just closes this screen, returning the default 1004 result.
          finish();
          break;
        case R.id.btn_manual:
          Intent intent = new Intent(WireConnectActivity.this,
              LocalCamsSearchResultActivity.class);
          intent.putExtra("type_camera", type_camera);
          intent.putExtra("manual", true);
          // Request code 1000 is the one onActivityResult checks.
          startActivityForResult(intent, 1000);
          break;
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wire_connect);
    type_camera = getIntent().getStringExtra("type_camera");
    initActionBar();
    initComponents();
    // The default result for any exit that does not forward a search result, such as back, the
    // toolbar arrow or the list button.
    setResult(1004);
  }

  private void initActionBar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      toolbar.setNavigationOnClickListener(view -> finish());
      toolbar.setNavigationIcon(R.drawable.ios_back_dark);
      TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_title);
      titleTextView.setText(R.string.lan_connection);
    }
  }

  private void initComponents() {
    btnList = findViewById(R.id.btn_list);
    btnManual = findViewById(R.id.btn_manual);
    btnList.setOnClickListener(mClickListener);
    btnManual.setOnClickListener(mClickListener);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only 1001 and 1003 from the search screen are passed up with their data and close this
    // screen. Any other result leaves the user here.
    if (requestCode == 1000 && (resultCode == 1001 || resultCode == 1003)) {
      setResult(resultCode, data);
      finish();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return DeviceActivityMenu.inflate(this, menu);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    return DeviceActivityMenu.prepare(this, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Items the shared menu does not handle fall through to the default handling.
    return DeviceActivityMenu.itemSelected(this, item) || super.onOptionsItemSelected(item);
  }

  @Override
  public String getDeviceType() {
    // A type whose deviceType is 5 uses the doorbell help topic. Every other type looks its topic
    // up by type.
    return SmartCameraManager.deviceType(type_camera) == 5 ? "smart_doorbell" : SmartCameraManager.getCameraHelpByType(type_camera);
  }

}
