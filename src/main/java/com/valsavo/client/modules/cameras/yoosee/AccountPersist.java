/*
 * Keeps a single active account in the private "account_shared" preferences file and mirrors its
 * three_number in the static mThree_number. SharedPreferencesManager prepends that field to
 * several of its keys, so the stored account decides which per-account settings are read.
 * setActiveAccount writes every field, getActiveAccountInfo reads them back, and logout removes
 * them. Each write goes through apply, which updates the in-memory preferences at once and saves
 * to disk in the background. getDefault builds a fallback account in memory without touching
 * storage.
 */
package com.valsavo.client.modules.cameras.yoosee;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsavo.client.modules.cameras.yoosee.entity.Account;

public class AccountPersist {

    public final static String ACCOUNT_SHARED_PREFERENCE = "account_shared";
    public final static String ACC_INFO_3C = "account_info_3c";
    public final static String R = "R";
    public final static String CODE1 = "code1";
    public final static String CODE2 = "code2";
    public final static String SERVER = "server";
    public final static String PORT = "port";
    public final static String EMAIL = "email";
    public final static String PWD = "pwd";
    /**
     * The single instance, created on the first call to getInstance.
     */
    public static AccountPersist manager;

    /**
     * Shared with SharedPreferencesManager as a key prefix, so it has to change whenever the
     * stored account changes; the three methods below keep it in step.
     */
    public static String mThree_number = "ACCOUNT_NUMBER_PLACEHOLDER";

    public static Account getDefault() {
        Account account = new Account();
        account.valsavo = "";
        account.three_number = "ACCOUNT_NUMBER_PLACEHOLDER";
        account.rCode1 = 0;
        account.rCode2 = 0;
        account.email = "push@mail.example";
        account.password = "PASSWORD_PLACEHOLDER";
        account.server = "mail.example";
        account.port = 25;
        return account;
    }

    /**
     * The method is synchronized on the class, so only one thread at a time can create the
     * instance.
     */
    public static synchronized AccountPersist getInstance() {
        if (manager == null) {
            synchronized (AccountPersist.class) {
                if (manager == null) {
                    manager = new AccountPersist();
                }
            }
        }
        return manager;
    }

    private AccountPersist() {
    }

    public void setActiveAccount(Context context, Account ac) {
        SharedPreferences sp = context.getSharedPreferences
                (ACCOUNT_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(R, ac.valsavo);
        editor.putString(ACC_INFO_3C, ac.three_number);
        editor.putInt(CODE1, ac.rCode1);
        editor.putInt(CODE2, ac.rCode2);
        editor.putString(SERVER, ac.server);
        editor.putInt(PORT, ac.port);
        editor.putString(EMAIL, ac.email);
        editor.putString(PWD, ac.password);
        editor.apply();

        // Updating the mirror here makes per-account keys in SharedPreferencesManager switch to
        // this account right away, without a reload.
        mThree_number = ac.three_number;
    }


    public Account getActiveAccountInfo(Context context) {


        SharedPreferences sp = context.getSharedPreferences
                (ACCOUNT_SHARED_PREFERENCE, Context.MODE_PRIVATE);


        String info = sp.getString(ACC_INFO_3C, "");
        int code1 = sp.getInt(CODE1, 0);
        int code2 = sp.getInt(CODE2, 0);
        // An empty or missing three_number means there is no active account: null is returned, the
        // other fields are not read, and mThree_number keeps its previous value.
        if (info.equals("")) {
            return null;
        } else {
            mThree_number = info;
        }
        // Any field that is absent falls back to "" or 0.
        Account account = new Account(info, code1, code2);
        account.valsavo = sp.getString(R, "");
        account.server = sp.getString(SERVER, "");
        account.port = sp.getInt(PORT, 0);
        account.email = sp.getString(EMAIL, "");
        account.password = sp.getString(PWD, "");

        return account;
    }

    public void logout(Context context) {
        SharedPreferences sp = context.getSharedPreferences
                (ACCOUNT_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(ACC_INFO_3C);
        editor.remove(R);
        editor.remove(CODE1);
        editor.remove(CODE2);
        editor.remove(SERVER);
        editor.remove(PORT);
        editor.remove(EMAIL);
        editor.remove(PWD);
        editor.apply();

        // After logout the prefix is empty, so per-account keys shrink to the bare suffix; for
        // example, the ignore-alarm key becomes just "ignore_alarm_time".
        mThree_number = "";
    }

}
