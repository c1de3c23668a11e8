package com.valsavo.client.smart_camera.ItemDecor;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout of the sensor screen.
 */
public class RecycleViewLinearLayoutManager extends LinearLayoutManager {

    public RecycleViewLinearLayoutManager(Context context) {
        super(context);
    }
}
