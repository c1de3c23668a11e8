/*
 * Adapts androidx FragmentManager back-stack change notifications to
 * SharingActivity.handleBackStackChanged, passing the activity stored at construction on every
 * change.
 */
package com.valsavo.client.modules.house.house_settings_flow.invite_screens;

import androidx.fragment.app.FragmentManager;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final SharingActivity activity;

    public BackStackListener(SharingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        SharingActivity.handleBackStackChanged(activity);
    }
}
