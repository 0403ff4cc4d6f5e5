/*
 * A single shared instance wraps Context.getSharedPreferences, opening the named file in private
 * mode on every call. Objects are turned into bytes with Java serialization and stored as a Base64
 * string entry; getObject reverses both steps. Writes use apply(), so they reach disk
 * asynchronously, while later reads in the same process already see the new value. Failures in
 * serializing or reading are printed and swallowed: savaObject then writes nothing, and getObject
 * returns null.
 */
package cn.dravaria.tfks.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Values kept in SharedPreferences: the store name is the preferences file, the key the entry.
 * Objects are kept Java-serialized (so they must be Serializable), Base64 text in the entry.
 */
public class SharedPreferencesSave {
    /**
     * Created eagerly and holds no state, so every caller shares the same plain set of methods.
     */
    private static final SharedPreferencesSave instance = new SharedPreferencesSave();

    public static SharedPreferencesSave getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void savaObject(Context context, String name, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Throws for an object that is not Serializable. The catch then skips the write, and
            // any earlier value under the key stays.
            out.writeObject(object);
            // Closing flushes the object stream's buffer before toByteArray reads the bytes.
            out.close();
            // The text is encoded with Base64.DEFAULT, so getObject must decode it with the same
            // flag.
            prefs(context, name).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The saved object, or null when nothing (readable) is saved under the key. */
    public Object getObject(Context context, String name, String key) {
        String text = prefs(context, name).getString(key, null);
        // A missing key returns null without trying to decode anything.
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                // Closes the stream whether readObject returns or throws.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Corrupt text, or a saved class that no longer matches, gives null just like a
            // missing key.
            return null;
        }
    }

    public void removeAct(Context context, String name, String key) {
        prefs(context, name).edit().remove(key).apply();
    }

    public void savaStringValue(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public String getStringValue(Context context, String name, String key) {
        // Defaults to "", so an empty stored value and a missing key look the same.
        return prefs(context, name).getString(key, "");
    }

    public void savaBooleanValue(Context context, String name, String key, boolean value) {
        prefs(context, name).edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(Context context, String name, String key) {
        // Defaults to false when nothing is stored.
        return prefs(context, name).getBoolean(key, false);
    }
}
