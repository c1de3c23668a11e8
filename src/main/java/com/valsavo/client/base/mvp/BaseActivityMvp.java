package com.valsavo.client.base.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

import timber.log.Timber;

/**
 * Activity base with the presenter retention of BaseFragmentMvp: viewId survives in the saved
 * state and keys the presenter in PresentersStorage, so a recreated activity finds its presenter
 * again in attachPresenter. Subclasses bind and unbind the presenter themselves.
 */
public abstract class BaseActivityMvp extends BaseActivity implements MvpView {

    private static final String VIEW_ID_KEY = "view_id_key";

    /**
     * Key under which the presenter is kept in PresentersStorage; set before attachPresenter.
     */
    @Nullable
    protected String viewId = null;

    /**
     * Set when state is saved and cleared on resume, so onDestroy can tell a recreation (keep the
     * presenter) from a real finish.
     */
    private boolean stateSaved = false;

    @Nullable
    public abstract IPresenter<? extends MvpView> getPresenter();

    public abstract void attachPresenter();

    @Nullable
    protected String getViewId() {
        return viewId;
    }

    @NonNull
    @Override
    public String generateViewId() {
        return UUID.randomUUID().toString();
    }

    @Nullable
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String savedViewId = savedInstanceState != null ? savedInstanceState.getString(VIEW_ID_KEY) : null;
        viewId = savedViewId != null ? savedViewId : generateViewId();
        attachPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
        outState.putString(VIEW_ID_KEY, viewId);
        IPresenter<? extends MvpView> presenter = getPresenter();
        if (presenter != null && viewId != null) {
            presenter.saveState(outState);
            presenter.savePresenter(viewId);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        IPresenter<? extends MvpView> presenter = getPresenter();
        if (presenter != null) {
            presenter.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finishing activity always drops its presenter; otherwise it is kept only when the
        // state was saved for a recreation.
        if (isFinishing() || !stateSaved) {
            IPresenter<? extends MvpView> presenter = getPresenter();
            if (presenter != null && viewId != null) {
                Timber.d("Destroy activity presenter %s", getClass());
                presenter.removePresenter(viewId);
                presenter.destroyPresenter();
                PresentersStorage.INSTANCE.removePresenter(viewId);
            }
        }
        stateSaved = false;
    }
}
