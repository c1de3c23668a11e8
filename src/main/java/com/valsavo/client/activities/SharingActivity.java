/*
 * Opens the house-sharing screens according to how the activity was launched. A scan action shows
 * the invite-entry fragment and starts a ZXing QR scan. An invite-list action shows the invites
 * fragment, and a matching invite link shows the invite-entry fragment and resolves the link after
 * a short delay. Any other launch opens the main screen and closes this activity. Scanned or
 * linked codes reach resolveJoinAction, which has the entry fragment either join the house or show
 * its not-authorized view, depending on the auth state.
 */
package com.valsavo.client.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.fragments.share.EnterInviteFragment;
import com.valsavo.client.house.HouseShareManager;
import com.valsavo.client.modules.house.house.model.Invite;
import com.valsavo.client.repositories.AuthRepository;
import com.valsavo.client.ui.house_settings_flow.invites_screen.InvitesFragment;
import com.valsavo.client.ui.house_settings_flow.share_house.ShareHouseFragment;
import com.valsavo.client.modules.main_screens.main_activity.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SharingActivity extends ActivityValsavo {
    public static final String ACTION_SCAN = "scanQrCode";
    public static final String ACTION_INVITE_LIST = "inviteList";
    public static final String REGEX_BROWSABLE_DEF_LINK = "https?://(www.|ccc.)?(devel.|staging.|pm.)?smarthome.example/invites/.+";
    /**
     * Custom-scheme links need at least one character after invite/?; matches() requires the whole
     * string to fit the pattern.
     */
    public static final String REGEX_BROWSABLE_RBTK_LINK = "rbtk://invite/\\?.+";
    public static final String TAG_INVITES_FRAGMENT = InvitesFragment.class.getSimpleName();
    private HouseShareManager houseShareManager;

    /**
     * After each back-stack change, reads the last fragment the manager holds and restores the
     * invites title when that fragment is the invite list.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener = () -> {
        Fragment currentFragment = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size()-1);

        if (currentFragment instanceof InvitesFragment)
            setTitle(R.string.home_share_header);
    };

    public void handleIntent() {
        Intent intent = getIntent();

        String dataString = intent.getDataString();

        // The entry fragment is put in place first so it can receive the scanned code, then the
        // scanner opens with no beep and an empty prompt.
        if (intent.getAction() != null && intent.getAction().equals(ACTION_SCAN)) {
            displayEnterInviteFragment();
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setCaptureActivity(ScannerActivity.class);
            integrator.setBeepEnabled(false);
            integrator.setPrompt("");
            integrator.initiateScan();

        } else if (intent.getAction() != null && intent.getAction().equals(ACTION_INVITE_LIST)) {
            displayInviteListFragment();

        } else if (dataString != null && (dataString.matches(REGEX_BROWSABLE_DEF_LINK) || dataString.matches(REGEX_BROWSABLE_RBTK_LINK))) {
            displayEnterInviteFragment();
            String inviteLink = intent.getDataString();
            if (inviteLink != null) {
                // The 500 ms delay with delivery on the main thread gives the queued fragment
                // commit time to run before the fragment is used; the subscription is kept in
                // disposables.
                disposables.add(Observable.just(inviteLink)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::resolveJoinAction, Throwable::printStackTrace));
            }
        } else {
            // Launches that match neither action nor link pattern open the main screen with its
            // tab extra and close this activity.
            Intent main = new Intent(this, MainActivity.class);
            main.putExtra("tab", true);
            startActivity(main);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result that is not a scan with contents, including a cancelled scan, closes the
        // activity.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null && scanResult.getContents() != null) {
            resolveJoinAction(scanResult.getContents());
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing);
        initDefaultToolbar("");
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
        houseShareManager = new HouseShareManager();
        // The intent is handled only on first creation; after recreation the restored fragments
        // stay in place.
        if (savedInstanceState == null) {
            handleIntent();
        } else if (getSupportFragmentManager().findFragmentById(com.arthenica.mobileffmpeg.R.id.content) instanceof EnterInviteFragment) {
            // The restored fragment takes the join of a scan result that arrives after recreation.
            enterInviteFragment = (EnterInviteFragment) getSupportFragmentManager().findFragmentById(com.arthenica.mobileffmpeg.R.id.content);
            enterInviteFragment.setHouseShareManager(houseShareManager);
        }
    }

    public void displayInviteListFragment() {
        InvitesFragment invitesFragment = new InvitesFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(com.arthenica.mobileffmpeg.R.id.content, invitesFragment, TAG_INVITES_FRAGMENT)
                .commit();
    }

    public ShareHouseFragment addShareHouseFragment() {
        ShareHouseFragment shareHouseFragment = ShareHouseFragment.Companion.getInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(com.arthenica.mobileffmpeg.R.id.content, shareHouseFragment)
                .addToBackStack(null)
                .commit();

        return shareHouseFragment;
    }

    public void addShareHouseFragment(Invite invite) {
        ShareHouseFragment shareHouseFragment = ShareHouseFragment.Companion.getInstance(invite);
        getSupportFragmentManager().beginTransaction()
                .replace(com.arthenica.mobileffmpeg.R.id.content, shareHouseFragment)
                .addToBackStack(null)
                .commit();
    }

    private <T> T fragmentByTag(String tag) {
        //noinspection unchecked
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }

    private void displayEnterInviteFragment() {
        enterInviteFragment = new EnterInviteFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(com.arthenica.mobileffmpeg.R.id.content, enterInviteFragment)
                .commit();
        // Set on the fragment instance right away, even though the commit above runs later.
        enterInviteFragment.setHouseShareManager(houseShareManager);
    }

    private EnterInviteFragment enterInviteFragment;

    /**
     * Relies on enterInviteFragment having been set by displayEnterInviteFragment or by the
     * restore in onCreate.
     */
    private void resolveJoinAction(String inviteCode) {
        if (AuthRepository.INSTANCE.isAuthorized()) {
            enterInviteFragment.joinHouse(inviteCode);
        } else {
            enterInviteFragment.showNotAuthorizedView(inviteCode);
        }
    }
}
