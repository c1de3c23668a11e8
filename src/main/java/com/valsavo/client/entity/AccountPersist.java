/*
 * Saves, loads and clears the active smart-camera account in the private "account_shared"
 * SharedPreferences file, through a lazily created singleton. setActiveAccount and logout write
 * with commit, update the static mThree_number cache and then call ChinaScreenshotManager.reload.
 * getActiveAccountInfo rebuilds the account from the same keys and refreshes that cache.
 * getDefault builds a fixed account without touching storage.
 */
package com.valsavo.client.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsavo.client.notifications.ChinaScreenshotManager;

public class AccountPersist {

    public static AccountPersist manager;
    private AccountPersist() {}

    /**
     * Creates the single instance on the first call while holding the class lock, so concurrent
     * first calls receive the same object.
     */
    public static AccountPersist getInstance(){
        synchronized (AccountPersist.class) {
            if ( manager == null) {
                synchronized (AccountPersist.class) {
                    if (manager == null) {
                        manager = new AccountPersist();
                    }
                }
            }
        }

        return manager;
    }
    public static final String ACCOUNT_SHARED_PREFERENCE = "account_shared";
    /**
     * Preference keys; setActiveAccount, logout and getActiveAccountInfo must all use this same
     * set, or a value would be written but never read or removed.
     */
    public static final String R = "R";
    public static final String ACC_INFO_3C = "account_info_3c";
    public static final String CODE1 = "code1";
    public static final String CODE2 = "code2";
    public static final String SERVER = "server";
    public static final String PORT = "port";
    public static final String EMAIL = "email";
    public static final String PWD = "pwd";

    /**
     * Static copy of the current account's number; it is replaced on save and on load, and cleared
     * on logout.
     */
    public static String mThree_number = "0517401";
    public void setActiveAccount(Context context, com.valsavo.client.smart_camera.entity.Account account) {
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(R, account.valsavo);
        editor.putString(ACC_INFO_3C, account.three_number);
        editor.putInt(CODE1, account.rCode1);
        editor.putInt(CODE2, account.rCode2);
        editor.putString(SERVER, account.server);
        editor.putInt(PORT, account.port);
        editor.putString(EMAIL, account.email);
        editor.putString(PWD, account.password);
        // commit writes synchronously, so the values are stored before the cache is updated and
        // reload runs.
        editor.commit();
        mThree_number = account.three_number;
        ChinaScreenshotManager.reload();
    }

    public void logout(Context context){
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key that setActiveAccount writes, so getActiveAccountInfo returns null
        // afterwards.
        editor.remove(ACC_INFO_3C);
        editor.remove(R);
        editor.remove(CODE1);
        editor.remove(CODE2);
        editor.remove(SERVER);
        editor.remove(PORT);
        editor.remove(EMAIL);
        editor.remove(PWD);
        editor.commit();
        mThree_number = "";
        ChinaScreenshotManager.reload();
    }

    /**
     * Builds a new fixed account on each call; nothing is saved.
     */
    public static com.valsavo.client.smart_camera.entity.Account getDefault() {
        com.valsavo.client.smart_camera.entity.Account account = new com.valsavo.client.smart_camera.entity.Account();
        account.valsavo = "+0000000";
        account.three_number = "017715485";
        account.rCode1 = 0;
        account.rCode2 = 0;
        account.email = "notify@smtp.example";
        account.password = "PASSWORD_PLACEHOLDER";
        account.server = "smtp.example";
        account.port = 25;
        return account;
    }

    public com.valsavo.client.smart_camera.entity.Account getActiveAccountInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ACCOUNT_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        String rNumber = preferences.getString(ACC_INFO_3C, "");
        int rCode1 = preferences.getInt(CODE1, 0);
        int rCode2 = preferences.getInt(CODE2, 0);
        // An absent or empty number means no account is stored, and null is returned before the
        // remaining fields are read; the codes read above default to 0.
        if (rNumber.equals("")) {
            return null;
        }

        // Loading also refreshes the static cache so that it matches what is in storage.
        mThree_number = rNumber;
        com.valsavo.client.smart_camera.entity.Account account =
                new com.valsavo.client.smart_camera.entity.Account(rNumber, rCode1, rCode2);
        account.valsavo = preferences.getString(R, "");
        account.server = preferences.getString(SERVER, "");
        account.port = preferences.getInt(PORT, 0);
        account.email = preferences.getString(EMAIL, "");
        account.password = preferences.getString(PWD, "");
        return account;
    }


}
