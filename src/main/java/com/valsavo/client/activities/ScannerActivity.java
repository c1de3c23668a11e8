/*
 * Runs a full-screen barcode scanner using the zxing-android-embedded CaptureManager and
 * DecoratedBarcodeView, and shows a done mark just before a scan result is handed back. onCreate
 * wires the view, the torch button and the capture manager, then either starts decoding at once or
 * asks for the camera permission first. The hasPermission flag records that outcome and gates the
 * capture manager's resume and pause calls. Torch state flows in a loop: the button switches the
 * view's torch, and the view's TorchListener callbacks swap the button icon.
 */
package com.valsavo.client.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.valsavo.client.R;
import com.valsavo.client.utils.AndroidUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ScannerActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {

    /**
     * Request code for the camera prompt; a result with any other code ends the activity in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 3;

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    /**
     * False until the camera permission is known to be granted; while false, onResume and onPause
     * skip the capture manager so the camera is not touched.
     */
    private boolean hasPermission;
    private ImageButton imageButton;
    private ImageView imageDone;

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The Calligraphy wrapper on the base context lets its configured fonts apply to this
        // activity's inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_scanner);

        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        barcodeScannerView.setTorchListener(this);

        initActionBar();
        imageButton = (ImageButton) findViewById(R.id.switch_flashlight);
        imageDone = findViewById(R.id.scan_done);
        // The button starts with the flash-on icon, which matches the torch being off; onTorchOn
        // and onTorchOff swap it afterwards.
        imageButton.setImageResource(R.drawable.body_qr_icon_flash_on);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flag is flipped first and the torch is then set to match, so
                // selected always means the torch was asked to turn on.
                imageButton.setSelected(!imageButton.isSelected());
                if (imageButton.isSelected()) barcodeScannerView.setTorchOn();
                else barcodeScannerView.setTorchOff();
            }
        });

        // Devices that do not report a camera flash never see the button.
        if (!hasFlash()) imageButton.setVisibility(View.GONE);

        // Anonymous subclass that shows the done mark first, then lets the library handle the
        // result as usual.
        capture = new CaptureManager(this, barcodeScannerView) {
            @Override
            protected void returnResult(BarcodeResult rawResult) {
                imageDone.setVisibility(View.VISIBLE);
                super.returnResult(rawResult);
            }
        };
        // Reads the scan options from the launching intent and restores any saved capture state.
        capture.initializeFromIntent(getIntent(), savedInstanceState);

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
            // Decoding is not started here; it waits for the permission callback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSIONS);
        } else {
            capture.decode();
            hasPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the prompt is cancelled, so the length check comes before
        // reading element 0; a cancel or denial closes the scanner.
        if (requestCode == REQUEST_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            capture.decode();
            // The earlier onResume skipped the capture manager because hasPermission was still
            // false, so it is resumed here by hand.
            capture.onResume();
            hasPermission = true;
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle("");
        if (hasPermission) capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The torch is turned off when leaving, and the button is cleared so that on return its
        // selected state agrees with the torch being off.
        barcodeScannerView.setTorchOff();
        imageButton.setSelected(false);
        if (hasPermission) capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees each key first; the default activity handling runs only if the
        // view does not consume it.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // orientation requests are ignored
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_actionbar);
        setSupportActionBar(toolbar);
        if (toolbar != null){
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            toolbar.setPadding(0, AndroidUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    private boolean hasFlash() {
        // Asks whether the device has the flash feature at all, not whether the camera is
        // currently open.
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void onTorchOn() {
        imageButton.setImageResource(R.drawable.body_qr_icon_flash_off);
    }

    @Override
    public void onTorchOff() {
        imageButton.setImageResource(R.drawable.body_qr_icon_flash_on);
    }
}
