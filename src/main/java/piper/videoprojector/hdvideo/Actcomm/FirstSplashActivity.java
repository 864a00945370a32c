/*
 * Launch screen that starts the ad library and then routes the user by the callback it gets back.
 * onCreate sets up a full-screen window, logs the signing certificate hashes, then calls initAds
 * with getVersionCode's result, so the library sees the installed versionCode, or 0 if the package
 * lookup fails. A successful init moves on to SkipSplashActivity unless internet is required and
 * missing. An update or redirect callback shows a non-cancelable dialog, and a reload restarts
 * this activity. Both dialogs inflate the same layout and differ only in their text and in what
 * their button opens.
 */
package piper.videoprojector.hdvideo.Actcomm;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AdsInitListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import piper.videoprojector.hdvideo.R;

/**
 * Extends ADS_SplashActivity, which supplies initAds and the static requireInternet flag read in
 * onSuccess.
 */
public class FirstSplashActivity extends ADS_SplashActivity {
    // Logs the Base64 SHA hash of each signing certificate
    private void printSignatureHash() {
        try {
            // GET_SIGNATURES yields the certificates the package was signed with, and each one is
            // hashed and logged on its own line.
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                // A fresh MessageDigest for each certificate keeps one certificate's bytes from
                // mixing into the next hash.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                // A 20-byte SHA-1 digest becomes 28 characters plus a trailing newline.
                Log.e("dsity_hash key", new String(Base64.encode(messageDigest.digest(), Base64.DEFAULT)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("dsity_name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("dsity_no such algorithm", e.toString());
        } catch (Exception e) {
            // Any other failure is only logged, so a hashing problem never stops onCreate from
            // reaching initAds.
            Log.e("dsity_exception", e.toString());
        }
    }
    /**
     * Finishing after startActivity takes the splash off the back stack, so back from the next
     * screen cannot return here.
     */
    private void goToSkipSplash() {
        Intent intent = new Intent(FirstSplashActivity.this, SkipSplashActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The empty body swallows the back key, so the splash cannot be dismissed that way while
     * initialisation runs.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_splash);
        // Runs before initAds and only writes to the log.
        printSignatureHash();
        // The listener below decides where to go once the library reports back. Each callback
        // navigates, shows a dialog, or only logs.
        initAds(FirstSplashActivity.this, getVersionCode(), new AdsInitListener() {
            @Override
            public void onSuccess() {
                Log.e("dsity", "ADSinit onsuccess: ");
                // With requireInternet set and no connection, only a toast is shown and this
                // callback does not navigate, so the activity stays on screen.
                if (ADS_SplashActivity.requireInternet && !NetworkUtil.isConnected(FirstSplashActivity.this)) {
                    Toast.makeText(FirstSplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                } else {
                    goToSkipSplash();
                }
            }

            @Override
            public void onUpdate(String url) {
                Log.e("my_log", "onUpdate: " + url);
                // url becomes the URI opened by the dialog's button.
                showUpdateDialog(url);
            }

            @Override
            public void onRedirect(String url) {
                Log.e("my_log", "onRedirect: " + url);
                // url is passed on, but showInstallDialog does not read it. Its button calls
                // openNewApp instead.
                showInstallDialog(url);
            }

            @Override
            public void onExtraData(JSONObject extraData) {
                // The extra data is only logged and not used anywhere else here.
                Log.e("my_log", "ongetExtradata: " + extraData.toString());

            }
            @Override
            public void onReload() {
                // Starts a new instance of this activity and finishes the current one, so onCreate
                // and initAds run again from the start.
                Intent intent = new Intent(FirstSplashActivity.this, FirstSplashActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    public int getVersionCode() {
        try {
            // The catch returns 0, so initAds still receives a number if the lookup of this app's
            // own package fails.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * setCancelable(false) blocks dismissal by back or by an outside tap. Nothing in this method
     * calls dismiss, so the dialog stays up while the activity is shown.
     */
    public void showInstallDialog(String url) {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(dialogView);
        TextView updateButton = dialogView.findViewById(R.id.update);
        TextView titleText = dialogView.findViewById(R.id.txt_title);
        TextView descriptionText = dialogView.findViewById(R.id.txt_decription);
        updateButton.setText("Install Now");
        titleText.setText("Install our new app now and enjoy");
        descriptionText.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If openNewApp finds no activity to launch, the exception is swallowed and the
                // dialog stays open for another tap.
                try {
                    openNewApp(FirstSplashActivity.this);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        // From API 21 create() is called before show(). show() also creates the dialog when
        // needed, so both paths build it before it appears.
        if (Build.VERSION.SDK_INT >= 21) {
            dialog.create();
        }
        dialog.show();
        // Sizing happens after show(). MATCH_PARENT stretches the dialog across the screen width,
        // and WRAP_CONTENT fits its height to the inflated layout.
        Window window = dialog.getWindow();
        // The transparent background lets the layout's own shape show.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * Same layout as the install dialog, with the description gone so it takes no space. url must
     * parse to a URI that some app handles for ACTION_VIEW.
     */
    public void showUpdateDialog(String url) {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(dialogView);
        TextView updateButton = dialogView.findViewById(R.id.update);
        TextView titleText = dialogView.findViewById(R.id.txt_title);
        TextView descriptionText = dialogView.findViewById(R.id.txt_decription);
        updateButton.setText("Update Now");
        titleText.setText("Update our new app now and enjoy");
        descriptionText.setText("");
        descriptionText.setVisibility(View.GONE);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If no app handles the URI, ActivityNotFoundException is swallowed and the
                    // non-cancelable dialog remains, so the user can tap again.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 21) {
            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        // Same sizing and transparent background as in showInstallDialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
