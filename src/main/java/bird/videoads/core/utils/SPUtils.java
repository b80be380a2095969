/*
 * Wraps one SharedPreferences file, named after the package with a _sdk_opt suffix, behind a
 * lazily created singleton. The preferences and editor are static fields set by the constructor,
 * so every instance shares them. Getters return fixed defaults when a key is absent, and the put
 * methods write through the shared editor with apply. Objects are stored as Base64 text of their
 * Java serialization and read back the same way.
 */
package bird.videoads.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPUtils
{
    public static SPUtils sInstance = null;
    /**
     * Because this field is static, constructing a second instance replaces the file that every
     * holder uses.
     */
    public static SharedPreferences _sharedPreferance;
    public static SharedPreferences.Editor _editer;

    public SPUtils(Context context)
    {
        // Above FROYO the file opens in multi-process mode; older versions use private mode.
        _sharedPreferance = context.getSharedPreferences(context.getPackageName() + "_sdk_opt",
                Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO
                        ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        _editer = _sharedPreferance.edit();
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return _sharedPreferance.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue)
    {
        return _sharedPreferance.getInt(key, defValue);
    }

    public int getInt(String key)
    {
        // A missing int key reads as -1.
        return getInt(key, -1);
    }

    public long getLong(String key, long defValue)
    {
        return _sharedPreferance.getLong(key, defValue);
    }

    public long getLong(String key)
    {
        // A missing long key reads as -1.
        return getLong(key, -1L);
    }

    public Object getObject(String key)
    {
        Object object = null;
        ByteArrayInputStream bi = null;
        ObjectInputStream oi = null;
        try
        {
            String objBase64 = getString(key);
            if (TextUtils.isEmpty(objBase64))
                return object;
            // Reverses putObject by decoding the Base64 text to serialized bytes and then calling
            // readObject. Any failure yields null.
            byte[] base64Bytes = Base64.decode(objBase64.getBytes(), Base64.DEFAULT);
            bi = new ByteArrayInputStream(base64Bytes);
            oi = new ObjectInputStream(bi);

            object = oi.readObject();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (bi != null)
            {
                try
                {
                    bi.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (oi != null)
            {
                try
                {
                    oi.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

    public String getString(String key)
    {
        return getString(key, "");
    }

    public String getString(String key, String defValue)
    {
        return _sharedPreferance.getString(key, defValue);
    }

    public boolean isAppFirstRun()
    {
        // True only when first_run_app was stored as 0. A missing key reads as -1, so an unset
        // flag gives false.
        if (getInt("first_run_app") == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Only the first context builds the instance; contexts passed later are ignored.
     */
    public static SPUtils getInstance(Context context)
    {
        if (sInstance == null)
        {
            sInstance = new SPUtils(context);
        }
        return sInstance;
    }

    public SPUtils put(String key, Object value)
    {
        // Types are tested in this order. Any other object is stored as its toString text, and a
        // null value throws NullPointerException at value.toString().
        if (value instanceof String)
            _editer.putString(key, (String) value);
        else if (value instanceof Integer)
            _editer.putInt(key, (Integer) value);
        else if (value instanceof Boolean)
            _editer.putBoolean(key, (Boolean) value);
        else if (value instanceof Float)
            _editer.putFloat(key, (Float) value);
        else if (value instanceof Long)
            _editer.putLong(key, (Long) value);
        else
            _editer.putString(key, value.toString());

        // apply writes to disk in the background, while reads made right afterwards already see
        // the new value in memory.
        _editer.apply();

        return sInstance;
    }

    public SPUtils putInt(String key, int value)
    {
        _editer.putInt(key, value);
        _editer.apply();
        return this;
    }

    public SPUtils putLong(String key, long value)
    {
        _editer.putLong(key, value);
        _editer.apply();
        return sInstance;
    }

    public SPUtils putObject(String key, Object object)
    {
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try
        {
            byteArrayOutputStream = new ByteArrayOutputStream();

            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // The object must be Serializable; otherwise the exception is printed and nothing is
            // stored.
            objectOutputStream.writeObject(object);
            String objectBase64 = new String(Base64.encode(byteArrayOutputStream
                    .toByteArray(), Base64.DEFAULT));
            // Stored through putString so that getObject can read it back with getString.
            putString(key, objectBase64);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (byteArrayOutputStream != null)
            {
                try
                {
                    byteArrayOutputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (objectOutputStream != null)
            {
                try
                {
                    objectOutputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return sInstance;
    }

    public SPUtils putString(String key, String value)
    {
        _editer.putString(key, value);
        _editer.apply();
        return sInstance;
    }
}
