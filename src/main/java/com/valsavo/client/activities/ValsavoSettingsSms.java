/*
 * Manages the SMS notification phone numbers of the current controller through a fragment
 * container that shows a loading screen, the phone list, an add-number screen and a
 * code-activation screen. Requests to add, activate, delete and list numbers go through smsApi and
 * are queued with Retrofit callbacks. The activity subscribes to sticky EventBus events carrying
 * list, add and activation results on the main thread, and these swap the fragments, show toasts
 * or reload the list. Subscription lasts from onStart to onStop. phoneForActivate and
 * activatedPhones are shared by all handlers and are saved across recreation.
 */
package com.valsavo.client.activities;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valsavo.client.Constants;
import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.fragments.sms.ActivatePhoneFragment;
import com.valsavo.client.fragments.sms.AddPhoneSmsFragment;
import com.valsavo.client.fragments.sms.LoadSmsFragment;
import com.valsavo.client.fragments.sms.MainSmsFragment;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.sms.Callbacks.PhoneActivateCallback;
import com.valsavo.client.sms.Callbacks.PhoneAddCallback;
import com.valsavo.client.sms.Callbacks.PhoneDeleteCallback;
import com.valsavo.client.sms.Callbacks.PhoneListCallback;
import com.valsavo.client.sms.Model.PhoneDeleteModel;
import com.valsavo.client.sms.Model.PhoneModel;
import com.valsavo.client.sms.SmsEvents.PhoneActivateEvent;
import com.valsavo.client.sms.SmsEvents.PhoneAddEvent;
import com.valsavo.client.sms.SmsEvents.PhoneListEvent;
import com.valsavo.client.sms.SmsManager;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ValsavoSettingsSms extends ActivityValsavo implements MainSmsFragment.PhoneDeleteListener, AddPhoneSmsFragment.PhoneAddListener, ActivatePhoneFragment.PhoneActivateListener {

    /**
     * Bundle keys under which phoneForActivate and activatedPhones are written in
     * onSaveInstanceState and read back in onCreate.
     */
    private final String PHONE_FOR_ACTIVATE_STATE = "PhoneForActivateState";
    private final String ACTIVATED_PHONES_STATE = "ActivatedPhonesState";
    private ControllerConnectionManager connectionManager;
    /**
     * Number last passed to addPhone. addPhoneAgain, activatePhoneCode and the activation fragment
     * all use it, so they depend on addPhone having run first or on a restored state. It is null
     * before that.
     */
    public String phoneForActivate;
    /**
     * Phones from the latest list event. It stays null until such an event arrives, and
     * phoneIsActivated treats null as an empty list.
     */
    public ArrayList<PhoneModel> activatedPhones;
    private SmsManager.SmsApi smsApi;
    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        connectionManager = valsavoManager.getControllerConnectionManager();
        super.onCreate(savedInstanceState);
        smsApi = SmsManager.newInstance(Constants.PHP_HOST);
        setContentView(R.layout.valsavo_settings_sms);
        initActionBar();
        setTitle(R.string.sms_notifications);

        // Only a fresh start shows the loading fragment and requests the list. On recreation the
        // fragment manager restores the shown fragments itself, so only the two fields are read
        // back.
        if (savedInstanceState == null) {
            LoadSmsFragment fragment = new LoadSmsFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Kept off the back stack, so Back from the loading screen finishes the activity.
            ft.disallowAddToBackStack();
            ft.replace(R.id.mainSmsActivityContainer, fragment);
            ft.commit();
            getPhoneList();
        } else {
            phoneForActivate = savedInstanceState.getString(PHONE_FOR_ACTIVATE_STATE);
            activatedPhones = savedInstanceState.getParcelableArrayList(ACTIVATED_PHONES_STATE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Because the subscription is sticky, an event posted before register in onStart is still
     * delivered once registration happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneListEvent event) {
        // Only a place value of 11 acts. The list is shown first and then kept in activatedPhones
        // for duplicate checks and later saving.
        if (event.getPlaceFragment() != 0) {
            if (event.getPlaceFragment() == 11) {
                placeMainSmsFragment(event.getActivatedPhones());
                activatedPhones = event.getActivatedPhones();
            }
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneAddEvent event) {
        if (event.getPlaceFragment() != 0) {
            // A value of 13 opens the activation screen for phoneForActivate. The toast is shown
            // whether or not a fragment was placed.
            if (event.getPlaceFragment() == 13) placeActivatePhoneFragment();
        }

        if (event.getToastMessage() != null) {
            Toast.makeText(getApplicationContext(), event.getToastMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneActivateEvent event) {
        // A request value of 1 triggers a fresh list fetch. A value of 16 with a message shows it
        // and then goes back through onBackPressed.
        if (event.getRequest() == 1) {
            if (connectionManager.getControllerInfo() != null && connectionManager.getControllerInfo().getId() != null){
                smsApi.phoneList(connectionManager.getControllerInfo().getId()).enqueue(new PhoneListCallback());
            }
        }

        if (event.getToastMessage() != null && event.getRequest() == 16) {
            Toast.makeText(ValsavoSettingsSms.this, event.getToastMessage(), Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    @Override
    public void onStop() {
        // This clears every sticky event on the default bus, not just these three types, so none
        // is replayed at the next onStart.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // mToolbarTitle is set only by initActionBar when a toolbar exists. Until then only the
        // base title changes.
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(titleId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PHONE_FOR_ACTIVATE_STATE, phoneForActivate);
        outState.putParcelableArrayList(ACTIVATED_PHONES_STATE, activatedPhones);
    }

    private void initActionBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (toolbar != null) {
            // The toolbar's navigation icon goes through the same back logic as the system Back
            // button.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
            if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbarTitle = toolbar.findViewById(R.id.title);
        }
    }

    @Override
    public void onBackPressed() {
        // With two entries stacked, for example the add screen and the activation screen, this
        // pops the entry with id 0 and all entries above it. Pops are queued, so the count read
        // next still shows the entries and one more pop is queued.
        if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
            getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (getSupportFragmentManager().getBackStackEntryCount() != 0)
            getSupportFragmentManager().popBackStack();
        else super.onBackPressed();
    }

    /**
     * Linear scan comparing each getPhone value with equals. It returns false when no list has
     * arrived yet.
     */
    private boolean phoneIsActivated(String phone) {
        if (activatedPhones == null) return false;

        for (PhoneModel entry : activatedPhones) {
            if (entry.getPhone().equals(phone)) {
                return true;
            }
        }
        return false;
    }

    private void placeMainSmsFragment(ArrayList<PhoneModel> phones) {
        // Queues one pop per back-stack entry, so the list replaces whatever was showing and
        // leaves an empty stack. Because the list itself is not stacked, Back from it leaves the
        // activity.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = count; i > 0; i--) {
            getSupportFragmentManager().popBackStack();
        }
        MainSmsFragment fragment = MainSmsFragment.newInstance(phones);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.disallowAddToBackStack();
        ft.replace(R.id.mainSmsActivityContainer, fragment);
        ft.commit();
    }

    private void placeActivatePhoneFragment() {
        ActivatePhoneFragment fragment = ActivatePhoneFragment.newInstance(phoneForActivate);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The activation screen is stacked, so Back normally returns to the screen it replaced,
        // subject to the two-entry case in onBackPressed.
        ft.addToBackStack(null);
        ft.replace(R.id.mainSmsActivityContainer, fragment);
        ft.commit();
    }

    @Override
    public void addPhone(String phone) {
        // A number already in activatedPhones is rejected with a toast, and no request is sent.
        if (phoneIsActivated(phone)) {
            Toast.makeText(getApplicationContext(), getString(R.string.sms_number_add_already), Toast.LENGTH_SHORT).show();
            return;
        }
        if (connectionManager.getControllerInfo() != null && connectionManager.getControllerInfo().getId() != null) {
            // Sends "ru" when the device language is Russian and "en" for any other language. For
            // example, "de" becomes "en".
            String lang = !Locale.getDefault().getLanguage().equals("ru") ? "en" : "ru";
            smsApi.phoneAdd(connectionManager.getControllerInfo().getId(), phone, lang, 1).enqueue(new PhoneAddCallback(getApplicationContext(), false));
        }
        // phoneForActivate is stored even when no request was sent because controller info or its
        // id was missing.
        phoneForActivate = phone;
    }

    @Override
    public void addPhoneAgain() {
        // Resends the add request for the number stored by the last addPhone call, with the same
        // language rule and the same fixed final argument of 1.
        if (connectionManager.getControllerInfo() != null && connectionManager.getControllerInfo().getId() != null) {
            String lang = !Locale.getDefault().getLanguage().equals("ru") ? "en" : "ru";
            smsApi.phoneAdd(connectionManager.getControllerInfo().getId(), phoneForActivate, lang, 1).enqueue(new PhoneAddCallback(getApplicationContext(), false));
        }
    }

    @Override
    public void activatePhoneCode(String code) {
        // The code is sent together with phoneForActivate. If no controller id is available,
        // nothing happens and no feedback is given.
        if (connectionManager.getControllerInfo() != null && connectionManager.getControllerInfo().getId() != null) {
            smsApi.phoneActivate(connectionManager.getControllerInfo().getId(), phoneForActivate, code).enqueue(new PhoneActivateCallback(getApplicationContext()));
        }
    }

    @Override
    public void addPhoneClickListener() {
        AddPhoneSmsFragment fragment = AddPhoneSmsFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The add screen goes on the back stack under the name "MainSmsFragment", so Back returns
        // to the list.
        ft.addToBackStack("MainSmsFragment");
        ft.replace(R.id.mainSmsActivityContainer, fragment);
        ft.commit();
    }

    @Override
    public void deletePhone(String phone) {
        if (connectionManager.getControllerInfo() != null && connectionManager.getControllerInfo().getId() != null) {
            smsApi.phoneDelete(connectionManager.getControllerInfo().getId(), phone).enqueue(new PhoneDeleteCallback() {
                @Override
                public void onResponse(Call<PhoneDeleteModel> call, Response<PhoneDeleteModel> response) {
                    // On a successful response, the first entry whose number matches is removed.
                    // The loop breaks right after the removal, so the index shift never skips an
                    // element. Failed or unsuccessful responses leave activatedPhones unchanged.
                    if (response.isSuccessful()) {
                        if (activatedPhones != null) {
                            for (int i = 0; i < activatedPhones.size(); i++) {
                                if (activatedPhones.get(i).getPhone().equals(phone)) {
                                    activatedPhones.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests the phone list for the current controller. It is called by onCreate on a fresh
     * start and does nothing when controller info or its id is null.
     */
    public void getPhoneList() {
        if (connectionManager.getControllerInfo() != null && connectionManager.getControllerInfo().getId() != null) {
            smsApi.phoneList(connectionManager.getControllerInfo().getId()).enqueue(new PhoneListCallback());
        }
    }
}
