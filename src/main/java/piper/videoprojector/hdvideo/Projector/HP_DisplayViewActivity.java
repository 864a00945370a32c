/*
 * Plays one video in two VideoViews at once, a phone-sized view with sound and a muted projector
 * view, with shared play, pause and seek controls and a saved background image, and with
 * interstitial ads around navigation. onCreate calls initViews, which finds the video URI through
 * HP_MainActivity.pendingSelection, starts both views through playVideo and wires the listeners,
 * then starts the polling loop in updateControlsVisibility. A single SeekBar stands for both
 * views: its max comes from a prepared callback, a repeating Runnable pushes positions into it,
 * and user drags seek both views. onPause stores the mobile view's position, and onResume seeks
 * both views back to it and restarts them.
 */
package piper.videoprojector.hdvideo.Projector;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.FailedInterstitial;

import piper.videoprojector.hdvideo.Actcomm.AllBtnActivity;
import piper.videoprojector.hdvideo.R;

public class HP_DisplayViewActivity extends AppCompatActivity {
    /**
     * Both views get the same URI and are started, paused and sought together; only the mobile
     * view's state is read to decide whether playback is running.
     */
    VideoView projectorVideoView, mobileVideoView;
    /**
     * Posted on the SeekBar about once a second. It is assigned in initViews after playVideo,
     * which works because the prepared callbacks that first post it can only run after onCreate
     * returns.
     */
    Runnable progressUpdater;
    SeekBar seekBar;
    ImageView playButton,galleryButton, pauseButton,themeToggle,backButton;
    LinearLayout themeLayout;

    PrefsHelper themeHelper = new PrefsHelper();
     /**
      * Ten backgrounds indexed by the saved "themePosition" value, so that value must lie in 0 to
      * 9.
      */
     int[] themeDrawables = new int[]{
            R.drawable.e_img1,
            R.drawable.e_img2,
            R.drawable.e_img3,
            R.drawable.e_img4,
            R.drawable.e_img5,
            R.drawable.e_img6,
            R.drawable.e_img7,
            R.drawable.e_img8,
            R.drawable.e_img9,
            R.drawable.e_img10,
    };

    int themePosition = 0;
    String videoUri;
    /**
     * Set true whenever playback is started in this class and false only by the pause button.
     */
    Boolean playing=false;

    Uri currentUri;
    /**
     * Playback position in milliseconds, taken from the mobile view in onPause and sought to in
     * onResume; it is 0 until the first pause, so the onResume that follows onCreate seeks to the
     * start.
     */
    int playedPosition;

    /**
     * Shows the back interstitial and closes this screen once the ad is closed; finish() runs
     * first, and if the back ad had failed, FailedInterstitial is still started from this
     * activity's context.
     */
    @Override
    public void onBackPressed() {

        AdManager.getInstance(this).showBackInterstitial(this, new AdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
                if (AdManager.backInterstitialFailed) {
                    startActivity(new Intent(HP_DisplayViewActivity.this, FailedInterstitial.class));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hp_activity_display_view);

        initViews();

        // Schedule a task to update the visibility of the controls
        updateControlsVisibility();

    }

    /**
     * Looks up the views, picks the video, starts playback and attaches every listener;
     * HP_MainActivity.selectedIndex must not be null, and pendingSelection must be non-null by the
     * time Uri.parse reads it.
     */
    private void initViews() {

        projectorVideoView = findViewById(R.id.viewVideoProjector);
        galleryButton = findViewById(R.id.flGallery);

        // Only when HP_MainActivity.selectedIndex is "0" does the intent's "videoUri" extra
        // replace the shared pendingSelection; for any other index, the value already stored there
        // is played.
        if (HP_MainActivity.selectedIndex.equals("0")) {
            videoUri = getIntent().getStringExtra("videoUri");
            HP_MainActivity.pendingSelection=videoUri;
        }

        themeToggle = findViewById(R.id.ivOpenCloseTheameLayout);
        themeLayout = findViewById(R.id.rlChangeTheme);
        mobileVideoView = findViewById(R.id.viMobile);
        seekBar = findViewById(R.id.videoDuration);
        playButton = findViewById(R.id.btnplay);
        pauseButton = findViewById(R.id.btnpause);
        backButton = findViewById(R.id.ib_back);

        // Retrieve the saved theme position and set the background
        themePosition = PrefsHelper.readInt(this, "themePosition");
        // The stored index picks one of the ten drawables; a value outside 0 to 9 would throw
        // ArrayIndexOutOfBoundsException here.
        themeLayout.setBackgroundResource(themeDrawables[themePosition]);

        // A tap does not change the background: it shows an interstitial and, once that closes,
        // starts HP_MainActivity.
        themeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static counter is shared across screens and alternates the ad slot. It is
                // read before the increment, so 0 gives the primary ad and leaves 1, the next tap
                // sees 1 and gets the secondary ad, and so on. The log prints the value after the
                // increment.
                if ((AllBtnActivity.clickCount++ % 2)==0)
                {
                    Log.e("aks","admob1"+AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_DisplayViewActivity.this).showPrimaryInterstitial(HP_DisplayViewActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.primaryInterstitialFailed) {
                                Intent intent = new Intent(HP_DisplayViewActivity.this, HP_MainActivity.class);
                                // CLEAR_TOP and CLEAR_TASK ask Android to remove the activities
                                // stacked above HP_MainActivity, this one included, when it is
                                // started.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                // FailedInterstitial is started after the destination, so it opens
                                // on top of it; the destination is reached whether the ad failed
                                // or not.
                                startActivity(new Intent(HP_DisplayViewActivity.this, FailedInterstitial.class));

                            } else {
                                Intent intent = new Intent(HP_DisplayViewActivity.this, HP_MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                        }
                    });
                }
                else
                {
                    Log.e("aks","admob2"+AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_DisplayViewActivity.this).showSecondaryInterstitial(HP_DisplayViewActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.secondaryInterstitialFailed) {
                                Intent intent = new Intent(HP_DisplayViewActivity.this, HP_MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                startActivity(new Intent(HP_DisplayViewActivity.this, FailedInterstitial.class));
                            } else {
                                Intent intent = new Intent(HP_DisplayViewActivity.this, HP_MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });


        // Uses the same alternating ad scheme as the control above, but the target is
        // HP_VideoListActivity1, and this screen stays on the back stack beneath it.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((AllBtnActivity.clickCount++ % 2)==0)
                {
                    Log.e("aks","admob1"+AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_DisplayViewActivity.this).showPrimaryInterstitial(HP_DisplayViewActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {

                            if (AdManager.primaryInterstitialFailed) {
                                startActivity(new Intent(HP_DisplayViewActivity.this, HP_VideoListActivity1.class));
                                startActivity(new Intent(HP_DisplayViewActivity.this, FailedInterstitial.class));
                            } else {
                                startActivity(new Intent(HP_DisplayViewActivity.this, HP_VideoListActivity1.class));
                            }

                        }

                    });
                }
                else
                {
                    Log.e("aks","admob2"+AllBtnActivity.clickCount);
                    AdManager.getInstance(HP_DisplayViewActivity.this).showSecondaryInterstitial(HP_DisplayViewActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            if (AdManager.secondaryInterstitialFailed) {
                                startActivity(new Intent(HP_DisplayViewActivity.this, HP_VideoListActivity1.class));
                                startActivity(new Intent(HP_DisplayViewActivity.this, FailedInterstitial.class));
                            } else {

                                startActivity(new Intent(HP_DisplayViewActivity.this, HP_VideoListActivity1.class));
                            }
                        }
                    });
                }
            }
        });


        // Both views play this URI. The prepared listeners are attached after playVideo, which
        // still works because VideoView prepares asynchronously and reports onPrepared later on
        // the main thread.
        currentUri = Uri.parse(HP_MainActivity.pendingSelection);
        playVideo(currentUri);
        mobileVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Duration and positions are both in milliseconds, so the bar's range and its
                // progress use the same unit.
                seekBar.setMax(mobileVideoView.getDuration());
                seekBar.postDelayed(progressUpdater, 1000);
            }
        });
        projectorVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                seekBar.setMax(projectorVideoView.getDuration());
                seekBar.postDelayed(progressUpdater, 1000);
            }
        });

        // Runs on the main thread through the SeekBar's post queue and re-posts itself every
        // second only while the mobile view is playing, so the chain ends after a pause or when
        // the video finishes.
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                if (seekBar != null) {
                    seekBar.setProgress(mobileVideoView.getCurrentPosition());
                    // The second setProgress overwrites the first, so the bar shows the projector
                    // view's position.
                    seekBar.setProgress(projectorVideoView.getCurrentPosition());
                }

                if (mobileVideoView.isPlaying()) {
                    seekBar.postDelayed(progressUpdater, 1000);
                }

            }
        };

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the videos. The updater's own setProgress calls also
                // reach this callback, with fromUser false, and seeking on those would feed each
                // position back into the players.
                if (fromUser) {
                    mobileVideoView.seekTo(progress);
                    projectorVideoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        // Starts both views and restarts the once-a-second updater; the updater only posts if the
        // mobile view already reports playing right after start().
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playing=true;
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                mobileVideoView.start();
                projectorVideoView.start();

                if (seekBar != null) {
                    seekBar.setProgress(mobileVideoView.getCurrentPosition());
                    seekBar.setProgress(projectorVideoView.getCurrentPosition());
                }

                if (mobileVideoView.isPlaying()) {
                    seekBar.postDelayed(progressUpdater, 1000);
                }


            }
        });

       // Pauses both views and sets the bar to the projector view's position at the moment of
       // pausing.
       pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playing=false;
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                mobileVideoView.pause();
                projectorVideoView.pause();
                if (seekBar != null) {
                    seekBar.setProgress(mobileVideoView.getCurrentPosition());
                    seekBar.setProgress(projectorVideoView.getCurrentPosition());
                }

                if (mobileVideoView.isPlaying()) {
                    seekBar.postDelayed(progressUpdater, 1000);
                }

            }
        });

        // Mutes the projector view through the player passed to the callback, so only the mobile
        // view is heard.
        projectorVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Mute the projector video view
                mp.setVolume(0f, 0f);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the on-screen button also shows the back
                // interstitial.
                onBackPressed();
            }
        });

    }

    /**
     * Sets the same URI on both views and asks both to start; VideoView holds the start until its
     * player is prepared.
     */
    public void playVideo(Uri uri){


            playing=true;
            mobileVideoView.setVideoURI(uri);
            projectorVideoView.setVideoURI(uri);
            mobileVideoView.start();
            projectorVideoView.start();
            mobileVideoView.getDuration();

    }

    /**
     * Polls every 100 ms on a Handler bound to the main thread. It shows pause while the mobile
     * view plays and play otherwise, so the buttons also follow playback that starts or ends
     * outside the button handlers.
     */
    public void updateControlsVisibility() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mobileVideoView.isPlaying()) {
                    pauseButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                }
                // Re-posts itself until the activity is destroyed, so the check runs while it
                // exists.
                if (!isDestroyed()) {
                    handler.postDelayed(this, 100);
                }
            }

        }, 100);

    }

    /**
     * Saves only the mobile view's position; onResume applies it to both views.
     */
    @Override
    protected void onPause() {
        super.onPause();
        playedPosition = mobileVideoView.getCurrentPosition();
    }

    /**
     * Also runs right after onCreate, so on first display both views are sought to 0 and started
     * again. On later returns it rereads the saved theme index, so a change made on another screen
     * shows here, and it asks the ad SDK for interstitials.
     */
    @Override
    protected void onResume() {


            // Retrieve the saved theme position and set the background
            themePosition = PrefsHelper.readInt(this, "themePosition");
            themeLayout.setBackgroundResource(themeDrawables[themePosition]);
            playing=true;
            // The URI set in onCreate stays. Both views go back to where they were when the
            // screen was left, as a stopped VideoView releases its player and forgets that place.
            mobileVideoView.seekTo(playedPosition);
            projectorVideoView.seekTo(playedPosition);
            mobileVideoView.start();
            projectorVideoView.start();
            mobileVideoView.getDuration();

        if (playing){
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        }else {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }

        super.onResume();
        // Each of the three interstitials is requested only while its failed flag is clear, and
        // the load listeners ignore both outcomes.
        if (!AdManager.primaryInterstitialFailed) {
            AdManager.getInstance(this).loadPrimaryInterstitial(this, new AdManager.AdLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            }, AdManager.primaryInterstitialId);
        }
        if (!AdManager.secondaryInterstitialFailed) {
            AdManager.getInstance(this).loadSecondaryInterstitial(this, new AdManager.AdLoadListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {

                }
            }, AdManager.secondaryInterstitialId);
        }
        if (!AdManager.backInterstitialFailed) {
            AdManager.getInstance(this).loadBackInterstitial(this, new AdManager.AdLoadListener() {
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
