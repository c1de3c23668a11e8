package com.valsavo.client.base.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Presenter contract of the MVP screens. A presenter outlives its view: the view binds and
 * unbinds it, and keeps it in PresentersStorage under its viewId across recreation.
 * Written in Java so that Kotlin presenters read their view as the property view.
 */
public interface IPresenter<T extends MvpView> {
    void bind(@NonNull T view);

    void unbind();

    @Nullable
    T getView();

    /**
     * Called once, on the first bind of this presenter instance.
     */
    void onFirstViewBind(@NonNull T view);

    void destroyPresenter();

    void savePresenter(@NonNull String viewId);

    void removePresenter(@NonNull String viewId);

    void saveState(@NonNull Bundle bundle);

    void restoreState(@NonNull Bundle bundle);
}
