/*
 * Shows the thank-you layout and posts finish to the main looper 2000 ms after onCreate.
 */
package piper.videoprojector.hdvideo.Actcomm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import piper.videoprojector.hdvideo.R;

/**
 * Last screen: thanks the user and closes itself after a short wait, which ends the app.
 */
public class ThankYouActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        // Posting to the main looper keeps finish on the UI thread, and the Runnable keeps a
        // reference to this activity until it runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
}
