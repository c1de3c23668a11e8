/*
 * Runs the step that joins a shared house from an invite link and shows the outcome in one of four
 * panels: loading, joined, invalid or sign-in needed. The host sets the HouseShareManager and then
 * calls either joinHouse or showNotAuthorizedView. The join runs on an IO thread and delivers its
 * single result on the main thread. A false result and an error both end on the invalid panel.
 * Each button finishes the host activity, after optionally starting the auth screen or a fresh
 * main screen.
 */
package com.valsavo.client.fragments.share;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.house.HouseShareManager;
import com.valsavo.client.ui.auth.AuthActivity;
import com.valsavo.client.modules.main_screens.main_activity.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class EnterInviteFragment extends Fragment {

    /**
     * Only one of these panels is meant to be visible at a time; showView shows the one passed and
     * hides the others.
     */
    ViewGroup loadingLayout, enteredLayout, invalidLayout, authNeededLayout;
    Button authBtn, backBtn, openHouseBtn;

    private CompositeDisposable cancellAll;
    private HouseShareManager houseShareManager;
    /**
     * Saved by joinHouse or showNotAuthorizedView so that openAuthActivity can forward it.
     */
    private String link;

    public void setHouseShareManager(HouseShareManager houseShareManager) {
        this.houseShareManager = houseShareManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and cleared in onDestroyView, so join results that
        // arrive after the view is gone never reach the layouts.
        cancellAll = new CompositeDisposable();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_invite, container, false);

        initUi(view);

        return view;
    }

    private void initUi(View view) {
        loadingLayout = view.findViewById(R.id.loading);
        enteredLayout = view.findViewById(R.id.entered);
        invalidLayout = view.findViewById(R.id.invalid);
        authNeededLayout = view.findViewById(R.id.auth_needed);

        authBtn = view.findViewById(R.id.auth);
        backBtn = view.findViewById(R.id.back_1);
        openHouseBtn = view.findViewById(R.id.open_house);

        authBtn.setOnClickListener(v -> openAuthActivity());

        backBtn.setOnClickListener(v -> goBack());
        openHouseBtn.setOnClickListener(v -> openHouse());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancellAll.clear();
    }

    /**
     * Needs onCreate to have run, because it creates cancellAll, and setHouseShareManager to have
     * been called. The loading panel stays up until the result arrives. True shows the joined
     * panel, false shows the invalid one, and an error is logged and also shows the invalid one.
     */
    public void joinHouse(String link) {
        this.link = link;

        showView(loadingLayout);

        cancellAll.add(houseShareManager.joinHouse(link)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(this::showCompletionView, this::showInvalidView));
    }

    public void showCompletionView(boolean entered) {
        if (entered) {
            showView(enteredLayout);
        } else {
            showView(invalidLayout);
        }
    }

    private void showInvalidView(Throwable throwable) {
        Log.w("LOG_T", getClass().getSimpleName() + ": " + throwable.getMessage());
        showView(invalidLayout);
    }

    public void showNotAuthorizedView(String link) {
        this.link = link;
        showView(authNeededLayout);
    }

    /**
     * Walks the panels in a fixed order. A null entry stops the loop at that point, so before
     * initUi has run all four are null and nothing changes.
     */
    private void showView(ViewGroup viewGroup) {
        ViewGroup[] allViews = new ViewGroup[] {loadingLayout, enteredLayout, invalidLayout, authNeededLayout};

        for (ViewGroup v : allViews) {
            if (v == null) return;

            if (v == viewGroup) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    public void openAuthActivity() {
        Intent intent = new Intent(getContext(), AuthActivity.class);
        // Hands the saved invite link to the auth screen under this key. The current activity is
        // then finished, so Back does not return here.
        intent.putExtra("hous_invite_url", link);
        startActivity(intent);
        getActivity().finish();
    }

    public void goBack() {
        getActivity().finish();
    }

    public void openHouse() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // These flags start MainActivity in a new task and clear the existing one, so the invite
        // screen is not left behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tab", true);
        startActivity(intent);
        getActivity().finish();
    }
}
