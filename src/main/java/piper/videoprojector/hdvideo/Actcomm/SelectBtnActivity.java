/*
 * Detail screen for the feature picked on AllBtnActivity. It reads the static
 * AllBtnActivity.selectedButton (1, 2 or 3) to label its one action button. On click it shows an
 * interstitial, then opens HP_MainActivity, HOTP_FolderListActivity or HOTP_W_MainActivity. The
 * static AllBtnActivity.clickCount picks which of two interstitial slots is used, so successive
 * clicks alternate between them. onResume preloads the first, second and back interstitials unless
 * the library has flagged them as failed. Back plays the back interstitial before finishing, and a
 * share button sends a bundled banner image together with the app's store link.
 */
package piper.videoprojector.hdvideo.Actcomm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.FailedInterstitial;

import java.io.File;
import java.io.FileOutputStream;

import piper.videoprojector.hdvideo.HOTP_FolderListActivity;
import piper.videoprojector.hdvideo.Projector.HP_MainActivity;
import piper.videoprojector.hdvideo.R;
import piper.videoprojector.hdvideo.WhatsAppStory.W_activity.HOTP_W_MainActivity;

public class SelectBtnActivity extends AppCompatActivity {
    private ImageView backBtn;
    private LinearLayout selectBtn;
    private ImageView selectBtnIcon;
    private TextView selectBtnText;
    /**
     * Views are looked up in onCreate after setContentView, and the listeners set there are their
     * only users.
     */
    private LinearLayout shareBtn;

    /**
     * Decodes the banner resource, writes it as PNG to image.png in the external cache dir,
     * overwriting any earlier copy, then opens a share chooser carrying the image and the store
     * URL as text.
     */
    private void shareImage() {
        Bitmap banner = BitmapFactory.decodeResource(getResources(), R.mipmap.ad_banner);
        // If getExternalCacheDir returns null, string concatenation puts the text null at the
        // start of this path.
        File file = new File(getExternalCacheDir() + "/image.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The quality value 100 is ignored for PNG, which is lossless.
            banner.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            // Any write failure is rethrown unchecked, so the share intent is never built for a
            // file that failed to write. The exception propagates out of the click listener.
            throw new RuntimeException(e);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // From API 23 the file is exposed as a FileProvider content URI under the authority
        // packageName + ".provider", and getUriForFile needs a matching provider declared in the
        // manifest. Older versions use a plain file URI. The URI is also stored in the static
        // NetworkUtil.imageUri.
        NetworkUtil.imageUri = Build.VERSION.SDK_INT >= 23 ? FileProvider.getUriForFile(this, getPackageName() + ".provider", file) : Uri.fromFile(file);
        intent.putExtra(Intent.EXTRA_STREAM, NetworkUtil.imageUri);
        // createChooser shows the picker even when the user has set a default share target.
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void onBackPressed() {
        // finish() runs inside the ad callback, so leaving waits for the back interstitial to
        // complete. When the library has flagged that slot as failed, FailedInterstitial is
        // started right after finishing.
        AdManager.getInstance(this).showBackInterstitial(this, new AdManager.InterstitialCallback() {
            @Override
            public void onComplete() {
                finish();
                if (AdManager.backInterstitialFailed) {
                    startActivity(new Intent(SelectBtnActivity.this, FailedInterstitial.class));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_btn);
        // useCustomNative picks between the library's custom native view and a standard native ad.
        // Both listeners are empty, so the load result changes nothing on this screen.
        if (AdManager.useCustomNative) {
            AdManager.getInstance(this).showCustomNative(this, findViewById(R.id.custom_native_ad_container));
        } else {
            AdManager.getInstance(this).showNative(this, findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailed() {
                }
            }, AdManager.nativeAdId);
        }
        selectBtn = findViewById(R.id.selectbtn);
        selectBtnIcon = findViewById(R.id.selectbtnicon);
        selectBtnText = findViewById(R.id.selectbtntext);
        shareBtn = findViewById(R.id.shareBtn);
        backBtn = findViewById(R.id.backBtn);
        // The value is read from AllBtnActivity's static field. Any value other than 1 to 3 leaves
        // the icon and text from the layout unchanged.
        int selectedButton = AllBtnActivity.selectedButton;
        if (selectedButton == 1) {
            selectBtnIcon.setImageResource(R.drawable.ic_down);
            selectBtnText.setText("VIDEO PROJECTOR");
        } else if (selectedButton == 2) {
            selectBtnIcon.setImageResource(R.drawable.ic_player);
            selectBtnText.setText("ALL VIDEOS");
        } else if (selectedButton == 3) {
            selectBtnIcon.setImageResource(R.drawable.ic_videocall);
            selectBtnText.setText("WHATSAPP STATUS");
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the on-screen back arrow through onBackPressed, so it also plays the back
                // interstitial.
                onBackPressed();
            }
        });
        // Alternates between the first and second interstitial on each click
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedButton = AllBtnActivity.selectedButton;
                if (selectedButton == 1) {
                    // The remainder is taken before the increment. With clickCount 0 the first
                    // slot is used and the count becomes 1. The next click sees 1, uses the second
                    // slot and leaves 2. All three branches share the same counter.
                    int remainder = AllBtnActivity.clickCount % 2;
                    AllBtnActivity.clickCount++;
                    if (remainder == 0) {
                        // The logged count is the value after the increment.
                        Log.e("aks", "admob1" + AllBtnActivity.clickCount);
                        AdManager.getInstance(SelectBtnActivity.this).showFirstInterstitial(SelectBtnActivity.this, new AdManager.InterstitialCallback() {
                            @Override
                            public void onComplete() {
                                // On a failed first slot both activities start, the target first
                                // and FailedInterstitial second, so FailedInterstitial ends up on
                                // top of the target.
                                if (AdManager.firstInterstitialFailed) {
                                    startActivity(new Intent(SelectBtnActivity.this, HP_MainActivity.class));
                                    startActivity(new Intent(SelectBtnActivity.this, FailedInterstitial.class));
                                    return;
                                }
                                // This activity is not finished, so backing out of the target
                                // returns here.
                                startActivity(new Intent(SelectBtnActivity.this, HP_MainActivity.class));
                            }
                        });
                        return;
                    } else {
                        Log.e("aks", "admob2" + AllBtnActivity.clickCount);
                        AdManager.getInstance(SelectBtnActivity.this).showSecondInterstitial(SelectBtnActivity.this, new AdManager.InterstitialCallback() {
                            @Override
                            public void onComplete() {
                                // Same failure handling as the first slot, but keyed on the second
                                // slot's flag.
                                if (AdManager.secondInterstitialFailed) {
                                    startActivity(new Intent(SelectBtnActivity.this, HP_MainActivity.class));
                                    startActivity(new Intent(SelectBtnActivity.this, FailedInterstitial.class));
                                    return;
                                }
                                startActivity(new Intent(SelectBtnActivity.this, HP_MainActivity.class));
                            }
                        });
                        return;
                    }
                } else if (selectedButton == 2) {
                    // Same alternation as branch 1 on the shared counter, with
                    // HOTP_FolderListActivity as the destination.
                    int remainder = AllBtnActivity.clickCount % 2;
                    AllBtnActivity.clickCount++;
                    if (remainder == 0) {
                        Log.e("aks", "admob1" + AllBtnActivity.clickCount);
                        AdManager.getInstance(SelectBtnActivity.this).showFirstInterstitial(SelectBtnActivity.this, new AdManager.InterstitialCallback() {
                            @Override
                            public void onComplete() {
                                if (AdManager.firstInterstitialFailed) {
                                    startActivity(new Intent(SelectBtnActivity.this, HOTP_FolderListActivity.class));
                                    startActivity(new Intent(SelectBtnActivity.this, FailedInterstitial.class));
                                    return;
                                }
                                startActivity(new Intent(SelectBtnActivity.this, HOTP_FolderListActivity.class));
                            }
                        });
                        return;
                    } else {
                        Log.e("aks", "admob2" + AllBtnActivity.clickCount);
                        AdManager.getInstance(SelectBtnActivity.this).showSecondInterstitial(SelectBtnActivity.this, new AdManager.InterstitialCallback() {
                            @Override
                            public void onComplete() {
                                if (AdManager.secondInterstitialFailed) {
                                    startActivity(new Intent(SelectBtnActivity.this, HOTP_FolderListActivity.class));
                                    startActivity(new Intent(SelectBtnActivity.this, FailedInterstitial.class));
                                    return;
                                }
                                startActivity(new Intent(SelectBtnActivity.this, HOTP_FolderListActivity.class));
                            }
                        });
                        return;
                    }
                } else if (selectedButton == 3) {
                    // Same alternation again, leading to HOTP_W_MainActivity. These branches end
                    // without return, and nothing follows the if-chain, so the flow matches the
                    // others.
                    int remainder = AllBtnActivity.clickCount % 2;
                    AllBtnActivity.clickCount++;
                    if (remainder == 0) {
                        Log.e("aks", "admob1" + AllBtnActivity.clickCount);
                        AdManager.getInstance(SelectBtnActivity.this).showFirstInterstitial(SelectBtnActivity.this, new AdManager.InterstitialCallback() {
                            @Override
                            public void onComplete() {
                                if (AdManager.firstInterstitialFailed) {
                                    startActivity(new Intent(SelectBtnActivity.this, HOTP_W_MainActivity.class));
                                    startActivity(new Intent(SelectBtnActivity.this, FailedInterstitial.class));
                                    return;
                                }
                                startActivity(new Intent(SelectBtnActivity.this, HOTP_W_MainActivity.class));
                            }
                        });
                    } else {
                        Log.e("aks", "admob2" + AllBtnActivity.clickCount);
                        AdManager.getInstance(SelectBtnActivity.this).showSecondInterstitial(SelectBtnActivity.this, new AdManager.InterstitialCallback() {
                            @Override
                            public void onComplete() {
                                if (AdManager.secondInterstitialFailed) {
                                    startActivity(new Intent(SelectBtnActivity.this, HOTP_W_MainActivity.class));
                                    startActivity(new Intent(SelectBtnActivity.this, FailedInterstitial.class));
                                    return;
                                }
                                startActivity(new Intent(SelectBtnActivity.this, HOTP_W_MainActivity.class));
                            }
                        });
                    }
                }
            }
        });
        // The share button only builds and sends the banner image. It plays no ad and does not
        // touch clickCount.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so each slot not flagged as failed gets a
        // new load call. Once the library sets a slot's failed flag, this screen stops asking it
        // to load.
        if (!AdManager.firstInterstitialFailed) {
            AdManager.getInstance(this).loadFirstInterstitial(this, new AdManager.InterstitialLoadListener() {
                @Override
                public void onAdLoaded() {
                }
                @Override
                public void onAdFailed() {
                }
            }, AdManager.firstInterstitialId);
        }
        if (!AdManager.secondInterstitialFailed) {
            AdManager.getInstance(this).loadSecondInterstitial(this, new AdManager.InterstitialLoadListener() {
                @Override
                public void onAdLoaded() {
                }
                @Override
                public void onAdFailed() {
                }
            }, AdManager.secondInterstitialId);
        }
        // The back slot is preloaded here because onBackPressed shows it straight away with no
        // load of its own.
        if (!AdManager.backInterstitialFailed) {
            AdManager.getInstance(this).loadBackInterstitial(this, new AdManager.InterstitialLoadListener() {
                @Override
                public void onAdLoaded() {
                }
                @Override
                public void onAdFailed() {
                }
            }, AdManager.backInterstitialId);
        }
    }
}
