/*
 * Base class for the camera screens. It wraps the context for Calligraphy fonts, reports no
 * presenter, and returns itself as the context. It also offers two helpers: one writes edited
 * contact fields into the stored camera entity and uploads it, and the other hides the keyboard.
 */
package com.valsavo.client.smart_camera;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valsavo.client.base.BaseActivity;
import com.valsavo.client.base.mvp.IPresenter;
import com.valsavo.client.base.IView;
import com.valsavo.client.entity.SmartCameraManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.HouseUploader;
import com.valsavo.client.house.model.ChinaCameraEntity;
import com.valsavo.client.smart_camera.data.Contact;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseChinaCameraActivity extends BaseActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void attachPresenter() {
        //NoImplementation
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public IPresenter<? extends IView> getPresenter() {
        return null;
    }

    protected final void updateChangeCamera(Contact mCamera) {
        String devId = mCamera.contactId;
        // activeUser must hold a numeric house id; a non-numeric value makes parseLong throw
        // NumberFormatException.
        long valsavoHouseID = Long.parseLong(mCamera.activeUser);
        ChinaCameraEntity chineseCamera = SmartCameraManager.find(devId, valsavoHouseID);

        // When no stored camera matches the device id and house, nothing is changed or uploaded.
        if (chineseCamera != null) {
            chineseCamera.password = mCamera.contactPassword;
            chineseCamera.name = mCamera.contactName;
            chineseCamera.room = mCamera.room;
            // syncTime is recorded in whole seconds: 1700000123456 ms becomes 1700000123.
            chineseCamera.syncTime = (System.currentTimeMillis() / 1000);
            chineseCamera.sync = 2;
            HouseUploader.modifyDevice(false, false, HouseManager.getInstance().getHouseById(valsavoHouseID), chineseCamera);
        }
    }

    protected void hideInputMethod() {
        // The root view supplies the window token that the input method manager needs to hide the
        // soft keyboard.
        View view = findViewById(android.R.id.content).getRootView();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
