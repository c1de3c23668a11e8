package com.valsavo.client.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.valsavo.client.R;
import com.valsavo.client.base.mvp.IPresenter;

import java.util.UUID;

/**
 * Activity base of the IView screens, with the presenter retention of BaseFragment: viewId
 * survives in the saved state and keys the stored presenter. Modal window mode comes from the
 * mvp BaseActivity.
 */
public abstract class BaseActivity extends com.valsavo.client.base.mvp.BaseActivity implements IView {

    private static final String VIEW_ID_KEY = "view_id_key";

    @Nullable
    protected String viewId = null;
    /**
     * Set when state is saved and cleared on resume. A destroy that follows a save keeps the
     * presenter for the recreated instance.
     */
    private boolean isRotated = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String savedViewId = savedInstanceState != null ? savedInstanceState.getString(VIEW_ID_KEY) : null;
        viewId = savedViewId != null ? savedViewId : generateViewId();
        attachPresenter();
    }

    public void attachPresenter() {
    }

    @Nullable
    public IPresenter<? extends IView> getPresenter() {
        return null;
    }

    @Nullable
    protected String getViewId() {
        return viewId;
    }

    /**
     * Same as shownAsModalWindow.
     */
    public boolean isShownAsDialog() {
        return shownAsModalWindow();
    }

    /**
     * Sets R.id.toolbar of the content as the action bar with the given title; its navigation
     * button acts as back.
     */
    protected void initDefaultToolbar(@StringRes int titleRes) {
        initDefaultToolbar(getString(titleRes));
    }

    protected void initDefaultToolbar(@NonNull String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    protected void initDefaultToolbar(@NonNull String title, @DrawableRes int navigationIcon) {
        initDefaultToolbar(title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(navigationIcon);
        }
    }

    @Override
    public void showToast(int stringRes) {
        Toast.makeText(this, stringRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showHorizontalLoading(boolean show) {
    }

    @Nullable
    @Override
    public Context getContext() {
        return this;
    }

    @NonNull
    @Override
    public String generateViewId() {
        return UUID.randomUUID().toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRotated = false;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        isRotated = true;
        outState.putString(VIEW_ID_KEY, viewId);
        IPresenter<? extends IView> presenter = getPresenter();
        if (presenter != null && viewId != null) {
            presenter.saveState(outState);
            presenter.savePresenter(viewId);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        IPresenter<? extends IView> presenter = getPresenter();
        if (presenter != null) {
            presenter.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        // Only a finish, or a destroy with no pending save, removes and destroys the presenter.
        if (isFinishing() || !isRotated) {
            IPresenter<? extends IView> presenter = getPresenter();
            if (presenter != null && viewId != null) {
                presenter.removePresenter(viewId);
                presenter.destroyPresenter();
            }
        }
        super.onDestroy();
    }
}
