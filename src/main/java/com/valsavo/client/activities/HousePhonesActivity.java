/*
 * Manages the list of phone numbers that receive SMS notifications for the active house. Each
 * server call goes through HouseApiHelper on the io scheduler, with results observed on the main
 * thread. The activity swaps fragments in R.id.content: a loading fragment, then the list, an add
 * form and an activation-code form, and those fragments call back through the three listener
 * interfaces. The local phones list is updated after each successful delete or activation instead
 * of being fetched again, and it is saved across recreation. activePhone carries the number being
 * added from addPhone through activatePhone to activatePhoneCode.
 */
package com.valsavo.client.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valsavo.client.R;
import com.valsavo.client.base.BaseActivity;
import com.valsavo.client.base.mvp.IPresenter;
import com.valsavo.client.base.IView;
import com.valsavo.client.fragments.sms.ActivatePhoneFragment;
import com.valsavo.client.fragments.sms.AddPhoneSmsFragment;
import com.valsavo.client.fragments.sms.LoadSmsFragment;
import com.valsavo.client.fragments.sms.MainSmsFragment;
import com.valsavo.client.house.HouseApiHelper;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.sms.SmsEvents.PhoneActivateEvent;
import com.valsavo.client.utils.RequestFailedError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HousePhonesActivity extends BaseActivity
        implements MainSmsFragment.PhoneDeleteListener,
        AddPhoneSmsFragment.PhoneAddListener,
        ActivatePhoneFragment.PhoneActivateListener {
    /**
     * Bundle key under which phones survives recreation.
     */
    private static final String KEY_PHONES = "keyPhones";
    /**
     * Cleared in onDestroy, which disposes pending requests so their callbacks no longer reach
     * this activity.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read once from the active house; add, list and delete calls use it, while activatePhone
     * sends only the number and the code.
     */
    private long houseId;
    private View wait;
    private HouseApiHelper api;
    private ArrayList<String> phones = new ArrayList<>();
    /**
     * Set by addPhone and reused by addPhoneAgain, showActivate and activatePhoneCode.
     */
    private String activePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the wait overlay and the content container that every fragment
        // transaction targets.
        setContentView(R.layout.activity_timers);
        initDefaultToolbar(R.string.sms_notifications);
        wait = findViewById(R.id.wait);
        api = HouseApiHelper.getHelper();
        houseId = HouseManager.getInstance().activeHouseServerId();
        // After recreation, the fragments are restored by the FragmentManager and the phone list
        // by onRestoreInstanceState, so nothing is reloaded unless the list was still loading.
        if (savedInstanceState != null && !(getSupportFragmentManager()
                .findFragmentById(R.id.content) instanceof LoadSmsFragment)) {

            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, new LoadSmsFragment(), "load").commit();
        // If loading fails, the user sees a toast and the screen closes, because there is no list
        // to show.
        disposables.add(api.listPhones(houseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    // Copied into an ArrayList because onSaveInstanceState needs that type for
                    // putStringArrayList.
                    phones = new ArrayList<>(l);
                    showPhones();
                }, e -> {
                    showError();
                    finish();
                }));

    }

    /**
     * Rebuilds the list fragment from phones after clearing the whole back stack, so Back from the
     * list leaves the activity.
     */
    private void showPhones() {
        MainSmsFragment f = MainSmsFragment.newSimpleInstance(phones);
        FragmentManager fm = getSupportFragmentManager();
        // For example, after add then activate there are two entries; popping inclusively from
        // entry 0 removes both.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, f, "main").commit();
    }

    private void showWait(boolean show) {
        wait.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showError() {
        showWait(false);
        Toast.makeText(this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addPhoneClickListener() {
        AddPhoneSmsFragment f = AddPhoneSmsFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .addToBackStack("AddPhoneSmsFragment")
                .replace(R.id.content, f).commit();
    }

    /**
     * Removes the number locally only after the server confirms. On failure the list is unchanged
     * and a toast is shown.
     */
    @Override
    public void deletePhone(String phone) {
        showWait(true);
        disposables.add(api.delPhone(houseId, phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    phones.remove(phone);
                    showWait(false);
                    showPhones();
                }, e -> {
                    showError();
                }));
    }

    @Override
    public void addPhone(String phone) {
        // Duplicate check by exact string match against the local list; no request is made.
        if (phones.contains(phone)) {
            Toast.makeText(this, R.string.sms_number_add_already, Toast.LENGTH_SHORT).show();
        } else {
            activePhone = phone;
            showWait(true);
            activatePhone();
        }
    }

    /**
     * A true result, or a RequestFailedError with code 38, opens the code entry screen. A false
     * result or any other error shows the toast.
     */
    private void activatePhone() {
        disposables.add(api.addPhone(houseId, activePhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (b)
                        showActivate();
                    else
                        showError();
                }, e -> {
                    if (e instanceof RequestFailedError) {
                        int code = ((RequestFailedError) e).code;
                        if (code == 38)
                            showActivate();
                        else
                            showError();
                    } else
                        showError();
                }));
    }

    /**
     * Each call pushes a new back-stack entry tagged for showCodeError to find, and showPhones
     * later clears them all.
     */
    private void showActivate() {
        showWait(false);
        ActivatePhoneFragment f = ActivatePhoneFragment.newInstance(activePhone);
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.content, f, "ActivatePhoneFragment").commit();
    }

    /**
     * On success the number joins the local list and the list screen returns. A CompositeException
     * is unwrapped to its first cause so that a RequestFailedError inside it is recognized; code
     * 19 is reported as a wrong code.
     */
    @Override
    public void activatePhoneCode(String code) {
        showWait(true);
        disposables.add(api.activatePhone(activePhone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (b) {
                        showWait(false);
                        phones.add(activePhone);
                        showPhones();
                    } else
                        showError();
                }, e -> {
                    if (e instanceof CompositeException) {
                        CompositeException compositeException = (CompositeException) e;
                        List<Throwable> exeList = compositeException.getExceptions();
                        if (!exeList.isEmpty())
                            e = exeList.get(0);
                    }
                    if (e instanceof RequestFailedError) {
                        int errorCode = ((RequestFailedError) e).code;
                        if (errorCode == 19)
                            showCodeError(true);
                        else
                            showCodeError(false);
                    } else
                        showCodeError(false);
                }));
    }

    /**
     * When the activation fragment is visible it receives a PhoneActivateEvent carrying either the
     * incorrect-code text or an empty string. A wrong code only hides the wait overlay so the user
     * can retry; other failures, or a hidden fragment, also show the toast.
     */
    private void showCodeError(boolean isCode) {
        Fragment f = getSupportFragmentManager().findFragmentByTag("ActivatePhoneFragment");
        if (f instanceof ActivatePhoneFragment && f.isVisible()) {
            ((ActivatePhoneFragment) f).onEvent(new PhoneActivateEvent(15, isCode ?
                    getString(R.string.account_incorrect_code) : ""));
            if (isCode)
                showWait(false);
            else
                showError();
        } else
            showError();
    }

    @Override
    public IPresenter<? extends IView> getPresenter() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }

    @Override
    public void attachPresenter() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onRestoreInstanceState, which runs after onCreate; this is what lets
        // onCreate skip reloading.
        outState.putStringArrayList(KEY_PHONES, phones);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        phones = savedInstanceState.getStringArrayList(KEY_PHONES);
    }

    /**
     * Reissues the add request for the current activePhone; the duplicate check in addPhone does
     * not run here.
     */
    @Override
    public void addPhoneAgain() {
        activatePhone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
