package piper.videoprojector.hdvideo.Actcomm;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AdsInitListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import piper.videoprojector.hdvideo.R;

/**
 * Launch splash. The ad init result decides whether to continue, offer an update, offer the new
 * app, or restart this screen.
 */
public class FirstSplashActivity extends ADS_SplashActivity {
    // Logs the Base64 SHA hash of each signing certificate
    private void printSignatureHash() {
        String exception;
        String exception1;
        try {
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                // "SHA" is the JCA alias for SHA-1. A fresh digest per signature keeps the hashes
                // from mixing.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT. A 20-byte SHA-1 digest becomes 28 characters plus a
                // trailing newline.
                Log.e("dsity_hash key", new String(Base64.encode(messageDigest.digest(), 0)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            exception = e.toString();
            exception1 = "dsity_name not found";
            Log.e(exception1, exception);
        } catch (NoSuchAlgorithmException e2) {
            String exception2 = e2.toString();
            Log.e("dsity_no such algorithm", exception2);
        } catch (Exception e3) {
            String exception3 = e3.toString();
            Log.e("dsity_exception", exception3);
        }
    }
    private void goToSkipSplash() {
        Intent intent = new Intent(FirstSplashActivity.this, SkipSplashActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back is ignored so the user cannot leave before ad init reports back.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 1 is FEATURE_NO_TITLE. Window features must be requested before setContentView.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        // 1024 is FLAG_FULLSCREEN, passed as both value and mask.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_first_splash);
        printSignatureHash();
        initAds(FirstSplashActivity.this, getVersionCode(), new AdsInitListener() {
            @Override
            public void onSuccess() {
                Log.e("dsity", "ADSinit onsuccess: ");
                // When internet is required and missing, only a toast is shown and the activity
                // stays. Nothing here retries.
                if (ADS_SplashActivity.requireInternet && !NetworkUtil.isConnected(FirstSplashActivity.this)) {
                    Toast.makeText(FirstSplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                } else {
                    goToSkipSplash();
                }
            }

            @Override
            public void onUpdate(String str) {
                Log.e("my_log", "onUpdate: " + str);
                // str becomes the URI opened by the dialog's button.
                showUpdateDialog(str);
            }

            @Override
            public void onRedirect(String str) {
                Log.e("my_log", "onRedirect: " + str);
                // str is passed on, but showInstallDialog does not read it. Its button calls
                // openNewApp instead.
                showInstallDialog(str);
            }

            @Override
            public void onExtraData(JSONObject jSONObject) {
                Log.e("my_log", "ongetExtradata: " + jSONObject.toString());

            }
            @Override
            public void onReload() {
                // Starts a new copy of this activity so ad init runs again from scratch.
                Intent intent = new Intent(FirstSplashActivity.this, FirstSplashActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Returns 0 if this package's info cannot be read.
     */
    public int getVersionCode() {
        int versionCode = 0;
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionCode;
        }
    }
    /**
     * The dialog is not cancelable, so the button is the only control. A missing handler is
     * swallowed and the tap then does nothing.
     */
    public void showInstallDialog(String str) {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View inflate = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.update);
        TextView textView2 = (TextView) inflate.findViewById(R.id.txt_title);
        TextView textView3 = (TextView) inflate.findViewById(R.id.txt_decription);
        textView.setText("Install Now");
        textView2.setText("Install our new app now and enjoy");
        textView3.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    FirstSplashActivity firstSplashActivity = FirstSplashActivity.this;
                    firstSplashActivity.openNewApp(firstSplashActivity);
                } catch (ActivityNotFoundException unused) {
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 21) {
            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. The transparent background lets
        // the layout's own shape show.
        window.setLayout(-1, -2);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
    /**
     * Same layout as the install dialog. 8 is View.GONE, so the description takes no space. str
     * must parse to a URI that some app handles for ACTION_VIEW.
     */
    public void showUpdateDialog(String str) {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View inflate = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.update);
        TextView textView2 = (TextView) inflate.findViewById(R.id.txt_title);
        TextView textView3 = (TextView) inflate.findViewById(R.id.txt_decription);
        textView.setText("Update Now");
        textView2.setText("Update our new app now and enjoy");
        textView3.setText("");
        textView3.setVisibility(8);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri parse = Uri.parse(str);
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 21) {
            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(-1, -2);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
}
