/*
 * Creates the folder named by the app_name string at the root of external storage and returns it;
 * mkdirs does nothing when the folder already exists, and its result is not checked, so callers
 * get the File either way.
 */
package piper.videoprojector.hdvideo.Actcomm;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

import piper.videoprojector.hdvideo.R;

public class AppStarter {
    /**
     * Prepares the app's folder on external storage, where the WhatsApp status screen saves
     * statuses, and returns it.
     */
    public static File startApp(Activity activity) {
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        folder.mkdirs();
        return folder;
    }
}
