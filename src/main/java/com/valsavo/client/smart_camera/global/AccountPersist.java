/*
 * Saves the last logged-in account in the private SharedPreferences file "account_shared" and
 * keeps a string set of every account saved so far under the key "all". setActiveAccount
 * overwrites the single-account keys and adds the account's string form to that set.
 * getActiveAccountInfo rebuilds an Account from the single-account keys, and getAccountInfo
 * searches the set by number. The save and the active-account read both copy the number into the
 * static mThree_number, which other code can read without a Context.
 */
package com.valsavo.client.smart_camera.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsavo.client.smart_camera.entity.Account;

import java.util.HashSet;
import java.util.Set;

/**
 * 账号信息本地保存
 *   实现单例模式，保证只有一个实例
 */
public class AccountPersist {

    public static final String ACCOUNT_SHARED_PREFERENCE = "account_shared";

    public static final String ACC_INFO_3C = "account_info_3c";
    public static final String CODE1 = "code1";
    public static final String CODE2 = "code2";
    public static final String EMAIL = "email";
    public static final String PWD = "pwd";
    public static final String SERVER = "server";
    public static final String PORT = "port";
    public static final String R = "R";
    public static final String ALL = "all";
    /**
     * Keeps its built-in value until setActiveAccount or a non-empty getActiveAccountInfo replaces
     * it; it is not cleared when no account is stored.
     */
    public static String mThree_number = "0517401";


    public static AccountPersist manager;
    private AccountPersist() {
        // 构造函数
    }

    // 双重判别法，用于实例创建的同步锁定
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


    /**
     * 设置活跃账号(最后一次登录的账号)
     *
     * @param account 需要设置的账号
     */
    public void setActiveAccount(Context context, Account account) {
        SharedPreferences pref = context.getSharedPreferences(
                ACCOUNT_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        // Copied into a new HashSet so that adding does not change the set instance
        // SharedPreferences returned; an identical string is not added twice, but a changed string
        // for the same number becomes a second entry.
        Set<String> set = new HashSet<>(pref.getStringSet(ALL, new HashSet<>()));
        set.add(account.toString());
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(R, account.valsavo);
        editor.putString(ACC_INFO_3C, account.three_number);
        editor.putInt(CODE1, account.rCode1);
        editor.putInt(CODE2, account.rCode2);
        editor.putStringSet(ALL, set);

        editor.putString(SERVER, account.server);
        editor.putInt(PORT, account.port);
        editor.putString(EMAIL, account.email);
        editor.putString(PWD, account.password);
        // commit writes synchronously, so the values are stored before the static number changes.
        editor.commit();
        mThree_number = account.three_number;
    }


    /**
     * 获取最后登录的账号
     */
    public Account getActiveAccountInfo(Context context) {
        SharedPreferences pref = context.getSharedPreferences(ACCOUNT_SHARED_PREFERENCE,
                Context.MODE_PRIVATE);
        String three_number = pref.getString(ACC_INFO_3C, "");
        int rCode1 = pref.getInt(CODE1, 0);
        int rCode2 = pref.getInt(CODE2, 0);
        // An empty number, which is also the default when nothing was ever saved, means no active
        // account and yields null; missing codes and port read as 0 and other fields as empty
        // strings.
        if (three_number.equals("")) { //"" 空账号
            return null;
        }

        mThree_number = three_number;
        Account account = new Account(three_number, rCode1, rCode2);
        account.valsavo = pref.getString(R, "");

        account.server = pref.getString(SERVER, "");
        account.port = pref.getInt(PORT, 0);
        account.email = pref.getString(EMAIL, "");
        account.password = pref.getString(PWD, "");
        return account;
    }

    /**
     * 获取对应3c号码的帐户信息
     */
    public Account getAccountInfo(Context context, String id) {
        SharedPreferences pref = context.getSharedPreferences(
                ACCOUNT_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        Set<String> accounts = pref.getStringSet(ALL, new HashSet<>());
        for (String s : accounts) {
            // Returns the first entry, in HashSet iteration order, whose text starts with the id
            // followed by a newline; null when nothing matches or the set is empty.
            if (s.startsWith(id + "\n")) { // 获取对应3c号码账号下的信息
                return Account.fromString(s);
            }
        }
        return null;
    }
}
