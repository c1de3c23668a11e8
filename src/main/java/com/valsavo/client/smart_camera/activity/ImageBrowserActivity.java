/*
 * Shows a grid of screenshots for one camera. onCreate takes the camera from one of three sources:
 * for a "plugin" launch it looks it up by the "camera_id" extra after registering cameras;
 * otherwise it uses a serialized "contact" extra, and failing that the inherited contact field.
 * Without a camera the screen closes. With one, the camera's id is kept in contactId, the shared
 * ImageLoader is initialised, and the grid gets an ImageBrowserAdapter built from this activity.
 */
package com.valsavo.client.smart_camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valsavo.client.R;
import com.valsavo.client.repositories.YooseeConnectionRepository;
import com.valsavo.client.smart_camera.adapter.ImageBrowserAdapter;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.global.SmartCameraManager;

public class ImageBrowserActivity extends BaseSettingsActivity {

    Context context;
    GridView list;
    int screenWidth, screenHeight;
    ImageBrowserAdapter adapter;
    public String contactId;
    private Contact mContact;
    private Toolbar toolbar;
    private TextView mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        context = this;

        Intent intent = getIntent();
        // registerCameras runs before SmartCameraManager is asked for the camera with this id.
        if (intent != null && intent.getBooleanExtra("plugin", false)) {
            YooseeConnectionRepository.INSTANCE.registerCameras();
            mContact = SmartCameraManager.isContact(intent.getStringExtra("camera_id"));
        }else if (getIntent().hasExtra("contact"))
            mContact = (Contact) getIntent().getSerializableExtra("contact");
        else
            mContact = contact;

        if (mContact == null) {
            finish();
            return;
        }
        contactId = mContact.contactId;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // The loader is initialised before initComponent creates the adapter.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        initComponent();
        initDefaultToolbar(R.string.smart_camera_screenshots);
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Only mContact is replaced; contactId keeps the id chosen in onCreate.
        if(contact!=null)mContact=contact;
    }

    public void initComponent() {
        list = (GridView) findViewById(R.id.list_grid);

        adapter = new ImageBrowserAdapter(ImageBrowserActivity.this);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Returns the id captured in onCreate, or null before that.
     */
    public String getContact_id() {
        return this.contactId;
    }

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }

}
