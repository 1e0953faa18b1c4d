/*
 * Wraps one private SharedPreferences file named calvoria behind a lazily created singleton. Each
 * typed getter opens the file through getSp and falls back to the caller's default when the read
 * throws. Each putter writes one key, commits synchronously and swallows any exception. The phone,
 * real name and user name helpers layer KeystoreAesUtils encryption on top of putString and
 * getString, so those three keys hold ciphertext and must be written through the save methods to
 * be readable through the matching get methods.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;

public class SharedPreferencesUtil {

    /**
     * Created on the first getInstance call with no locking; the private constructor keeps other
     * code from making more instances.
     */
    private static SharedPreferencesUtil instance = null;

    /**
     * Name of the preference file every method reads and writes; changing it orphans all values
     * saved under the old name.
     */
    private static final String SP_NAME = "calvoria";

    public static SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        return instance;
    }

    /**
     * Removes every key in the file, including the encrypted user fields, and blocks until the
     * commit finishes.
     */
    public void clear() {
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                // A key stored with a different type makes SharedPreferences throw
                // ClassCastException; the catch turns that into the default value, as in every
                // typed getter here.
                value = sharedPreferences.getBoolean(name, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public float getFloat(String name, float defaultValue) {
        float value = defaultValue;
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                value = sharedPreferences.getFloat(name, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public int getInt(String name, int defaultValue) {
        int value = defaultValue;
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                value = sharedPreferences.getInt(name, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public long getLong(String name, long defaultValue) {
        long value = defaultValue;
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                value = sharedPreferences.getLong(name, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getPhone() {
        // Stored values are ciphertext; an empty value skips decryption and returns "", matching
        // savePhone, which stores "" unencrypted for empty input.
        String phone = SharedPreferencesUtil.getInstance().getString("KEY_PHONE", "");
        if (TextUtils.isEmpty(phone))
            return "";
        return KeystoreAesUtils.decrypt(phone);
    }

    public String getRealName() {
        // Same scheme as getPhone, for KEY_REAL_NAME.
        String realName = SharedPreferencesUtil.getInstance().getString("KEY_REAL_NAME", "");
        if (TextUtils.isEmpty(realName))
            return "";
        return KeystoreAesUtils.decrypt(realName);
    }

    public String getString(String name, String defaultValue) {
        String value = defaultValue;
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                // A missing key returns defaultValue, which may be null if the caller passes null.
                value = sharedPreferences.getString(name, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getUserName() {
        String userName = SharedPreferencesUtil.getInstance().getString("KEY_USER_NAME", "");
        if (TextUtils.isEmpty(userName))
            return "";
        return KeystoreAesUtils.decrypt(userName);
    }

    public void putBoolean(String name, boolean value) {
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(name, value);
                // commit writes to disk on the calling thread and its boolean result is ignored,
                // so a failed write is silent.
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putFloat(String name, float value) {
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putFloat(name, value);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putInt(String name, int value) {
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(name, value);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putLong(String name, long value) {
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong(name, value);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putString(String name, String value) {
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // A null value removes the key, since SharedPreferences.Editor treats
                // putString(name, null) like remove.
                editor.putString(name, value);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void remove(String name) {
        try {
            SharedPreferences sharedPreferences = getSp();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove(name);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void savePhone(String phone) {
        // Empty or null input is stored as plain "", never encrypted, so getPhone can detect it
        // without decrypting; any other value is encrypted before storage.
        if (TextUtils.isEmpty(phone))
            phone = "";
        else
            phone = KeystoreAesUtils.encrypt(phone);
        SharedPreferencesUtil.getInstance().putString("KEY_PHONE", phone);
    }

    public void saveRealName(String realName) {
        if (TextUtils.isEmpty(realName))
            realName = "";
        else
            realName = KeystoreAesUtils.encrypt(realName);
        SharedPreferencesUtil.getInstance().putString("KEY_REAL_NAME", realName);
    }

    /**
     * Same rule as savePhone, for KEY_USER_NAME, read back by getUserName.
     */
    public void saveUserName(String userName) {
        if (TextUtils.isEmpty(userName))
            userName = "";
        else
            userName = KeystoreAesUtils.encrypt(userName);
        SharedPreferencesUtil.getInstance().putString("KEY_USER_NAME", userName);
    }

    private SharedPreferences getSp() {
        // Looked up afresh on every call through the application instance; MODE_PRIVATE limits the
        // file to this app.
        return BaseApplication.instance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferencesUtil() {

    }
}
