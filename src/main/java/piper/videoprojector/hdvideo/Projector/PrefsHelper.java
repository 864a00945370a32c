/*
 * Reads and writes int values in the private SharedPreferences file named "SP"; readInt returns 0
 * when the key is absent or getInt throws, and writeInt skips a null key.
 */
package piper.videoprojector.hdvideo.Projector;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static int readInt(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        int value = 0;
        try {
            if (preferences.contains(key)) {
                value = preferences.getInt(key, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("SP", Context.MODE_PRIVATE);
    }

    public static void writeInt(Context context, String key, int value) {
        if (key != null) {
            SharedPreferences.Editor edit = getPreferences(context).edit();
            edit.putInt(key, value);
            // commit writes synchronously before returning, so a readInt right after sees the new
            // value.
            edit.commit();
        }
    }
}
