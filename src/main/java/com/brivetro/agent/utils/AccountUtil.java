/*
 * Keeps the agent's login session in a private shared-preferences file, "account.xml", which is
 * fetched again through getPreference on every call. setLogin and saveAuthInfo write the session
 * fields, and isLogin treats the presence of the token key as being signed in. getLogin and
 * getAuthInfo rebuild objects from the stored keys, using zero, empty or false defaults for
 * missing entries. signOut and clearAccount wipe the whole file. Each write ends with a
 * synchronous commit, so a read right after it sees the new values.
 */
package com.brivetro.agent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivetro.agent.module.auth.bean.LoginResponse;

public class AccountUtil {

    private static final String PREFERENCE_NAME = "account.xml";
    private static final String PREF_AGENTID = "PREF_AGENTID";
    private static final String PREF_PHONENO = "PREF_PHONENO";
    private static final String PREF_AGENTTYPE = "PREF_AGENTTYPE";
    private static final String PREF_STOPDATE = "PREF_STOPDATE";
    private static final String PREF_AGENTCHANNEL = "PREF_AGENTCHANNEL";
    private static final String PREF_AGENTAREA = "PREF_AGENTAREA";
    private static final String PREF_TOKEN = "PREF_TOKEN";
    private static final String PREF_SELECTED_AGENTCHANNEL = "PREF_SELECTED_AGENTCHANNEL";
    private static final String IS_FIRST_LOGIN = "IS_FIRST_LOGIN";
    private static final String LAST_MOBILE = "LAST_MOBILE";

    private Context context;

    public AccountUtil(Context context) {
        this.context = context;
    }

    /**
     * 登录状态,非清除用户信息
     */
    public Boolean isLogin() {
        // The default is null, not empty, so only a missing key means logged out; a stored empty
        // token still counts as logged in.
        String token = getPreference().getString(PREF_TOKEN, null);
        return token != null;
    }

    /**
     * 退出登录 同时清除用户的登录信息
     */
    public void signOut() {
        clearAccount();
    }

    /**
     * 清除用户信息
     */
    public void clearAccount() {
        // clear removes every key in the file, including LAST_MOBILE and
        // PREF_SELECTED_AGENTCHANNEL, so the remembered phone number and chosen channel reset as
        // well.
        SharedPreferences sp = getPreference();
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // commit blocks until the file is written, so isLogin returns false immediately
        // afterwards.
        editor.commit();
    }

    //存储登录相关信息
    public void setLogin(int uid, String token, String mobile, String type) {
        SharedPreferences sp = getPreference();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(PREF_AGENTID, uid);
        editor.putString(PREF_TOKEN, token);
        editor.putString(PREF_PHONENO, mobile);
        // Any call to setLogin marks the account as no longer a first login, whatever was stored
        // before.
        editor.putBoolean(IS_FIRST_LOGIN, false);
        editor.commit();
    }

    public String getLastMobile() {
        SharedPreferences sp = getPreference();
        // Returns an empty string when no mobile was saved or after clearAccount.
        return sp.getString(LAST_MOBILE, "");
    }

    public void setLastMobile(String mobile) {
        SharedPreferences sp = getPreference();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(LAST_MOBILE, mobile);
        editor.commit();
    }

    //获取当前选择的平台信息
    public int getSelectedChannel() {

        SharedPreferences sp = getPreference();
        // Returns 9 until setSelectedChannel stores a value, and again after clearAccount.
        return sp.getInt(PREF_SELECTED_AGENTCHANNEL, 9);
    }

    //存储当前选择的平台信息
    public void setSelectedChannel(int selectedChannel) {
        SharedPreferences sp = getPreference();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(PREF_SELECTED_AGENTCHANNEL, selectedChannel);
        editor.commit();
    }

    public boolean getFirst() {
        SharedPreferences sp = getPreference();
        // A missing key reads as false, so a fresh or cleared file is not reported as a first
        // login.
        return sp.getBoolean(IS_FIRST_LOGIN, false);
    }

    //存储是否首次登录
    public void setFirst(boolean sign) {
        SharedPreferences sp = getPreference();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_FIRST_LOGIN, sign);
        editor.commit();
    }

    //获取用户的登录信息
    public LoginAuth getLogin() {

        SharedPreferences sp = getPreference();
        // After clearAccount this yields uid 0, an empty token and phone, and isFirstLogin false.
        int uid = sp.getInt(PREF_AGENTID, 0);
        String token = sp.getString(PREF_TOKEN, "");
        String mobile = sp.getString(PREF_PHONENO, "");
        boolean isFirstLogin = sp.getBoolean(IS_FIRST_LOGIN, false);

        return new LoginAuth(uid, token, mobile, isFirstLogin);
    }

    /**
     * 储存登录授权信息
     */
    public void saveAuthInfo(LoginResponse.LoginBean info) {
        SharedPreferences sp = getPreference();

        SharedPreferences.Editor editor = sp.edit();
        // saveAuthInfo writes the same agent id, phone and token keys as setLogin, so whichever
        // runs last wins; it leaves IS_FIRST_LOGIN unchanged.
        editor.putInt(PREF_AGENTID, info.getAgentid());
        editor.putString(PREF_PHONENO, info.getPhoneno());
        editor.putInt(PREF_AGENTTYPE, info.getAgenttype());
        editor.putString(PREF_STOPDATE, info.getStopdate());
        editor.putInt(PREF_AGENTCHANNEL, info.getAgentchannel());
        editor.putInt(PREF_AGENTAREA, info.getAgentarea());
        editor.putString(PREF_TOKEN, info.getToken());
        editor.commit();
    }

    public LoginResponse.LoginBean getAuthInfo() {
        SharedPreferences sp = getPreference();

        // Keys that saveAuthInfo never wrote come back as 0 or an empty string. Only the id, phone
        // and token can come from setLogin alone.
        int agentid = sp.getInt(PREF_AGENTID, 0);
        String phoneno = sp.getString(PREF_PHONENO, "");
        int agenttype = sp.getInt(PREF_AGENTTYPE, 0);
        String stopdate = sp.getString(PREF_STOPDATE, "");
        int agentchannel = sp.getInt(PREF_AGENTCHANNEL, 0);
        int agentarea = sp.getInt(PREF_AGENTAREA, 0);
        String token = sp.getString(PREF_TOKEN, "");

        return new LoginResponse.LoginBean(agentid, phoneno, agenttype, stopdate, agentchannel, agentarea, token);
    }

    /**
     * 获取用户首选项
     */
    private SharedPreferences getPreference() {
        // MODE_PRIVATE limits the file to this app. The context passed to the constructor must
        // stay usable for as long as this object is used.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }


    /**
     * 登录授权
     */
    public class LoginAuth {
        private int uid;
        private String token;
        private String phone;
        private boolean isFirstLogin;

        /**
         * LoginAuth is a non-static inner class, so creating one needs an AccountUtil instance.
         * Its setters change only this object and never the stored preferences.
         */
        public LoginAuth(int uid, String token, String phone, boolean isFirstLogin) {
            this.uid = uid;
            this.token = token;
            this.phone = phone;
            this.isFirstLogin = isFirstLogin;
        }

        public boolean isFirstLogin() {
            return isFirstLogin;
        }

        public void setFirstLogin(boolean firstLogin) {
            isFirstLogin = firstLogin;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

}
