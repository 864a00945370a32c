/*
 * Holds one shared image URI and answers whether the device has a connected network right now.
 */
package piper.videoprojector.hdvideo.Actcomm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkUtil {
    /**
     * The content URI of the last image SelectBtnActivity shared.
     */
    public static Uri imageUri;

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network at all, and also when one exists but is not yet
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
