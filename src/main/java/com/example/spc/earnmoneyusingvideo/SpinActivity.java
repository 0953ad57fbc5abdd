/*
 * Runs a prize wheel screen. A tap on the spin button, when spinEnabled is true and spins remain,
 * blinks three lights and rotates the wheel to a random angle. When the rotation ends,
 * pointsForAngle turns the angle into points. The points are added to "reward_coins" in
 * PrefsHelper and to a running total in a separate SharedPreferences file, one spin is taken off
 * "spin_limit", a 30 second cooldown starts and a result dialog appears. The cooldown start time
 * is stored in prefs, so onCreate can resume the countdown for whatever is left. With no spins
 * left, a tap shows an interstitial and refills the spin count. Ads go through the shared
 * MainActivity.adManager, which onCreate creates when it is null.
 */
package com.example.spc.earnmoneyusingvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.AdManager;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.AppConstants;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.MainActivity;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.PrefsHelper;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.Redeem_Activity;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class SpinActivity extends AppCompatActivity {
    PrefsHelper prefs;

    public int totalPoints;
    /**
     * Target rotation of the last spin in degrees, 0 before the first spin and 720 to 4319 after
     * one; only angle % 360 decides the result.
     */
    int angle = 0;
    /**
     * Where the previous spin left the wheel, so the next rotation starts from there instead of
     * jumping.
     */
    int previousAngle = 0;

    String currentPoints;

    /**
     * Mirrors the "spin_limit" pref, which is written back each time this changes.
     */
    int spinsLeft = 0;
    TextView spinsLeftText;

    LinearLayout timerLayout;
    TextView timerText;

    ImageView backButton;

    ImageButton spinButton;

    TextView walletText;

    ImageView wheelView;
    ImageView colorCircle;

    Random random;

    /**
     * Static so the static blink helpers can reach them; each onCreate replaces them with the new
     * screen's views.
     */
    static ImageView lightOne;
    static ImageView lightTwo;
    static ImageView lightThree;

    /**
     * A new Timer is made on every startLightBlink, since a cancelled Timer cannot schedule again.
     */
    private Timer timer;
    private TimerTask timerTask;
    private CountDownTimer cooldownTimer;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that loads
     * this class.
     */
    private static Handler uiHandler = new Handler();

    TextView resultText;
    String scoresText;
    int firstTimeFlag = -1;
    long elapsedMillis;

    Boolean extraTimeActive = false;

    long remainingMillis ;

    TextView redeemButton;
    TextView shareButton;

    /**
     * Gate for the spin button: cleared when a spin starts, kept false by each cooldown tick, and
     * set back to true only in a cooldown's onFinish.
     */
    Boolean spinEnabled = true;

    /**
     * Grows on every pointsForAngle call, including calls made only to display a result.
     */
    int pointsTotal = 0;

    private boolean spinning = false;

    private String pendingText = "";

    private int spinCount = 0;

    /**
     * Maps a wheel position in degrees to the points it shows, using 25 degree slices from 15 to
     * 340 that do not overlap. Callers pass 360 - (angle % 360): angle 1000 gives 1000 % 360 = 280
     * and 360 - 280 = 80, which falls in 65 to 90 and yields "3". When angle is a multiple of 360,
     * a is 360, which no range covers, so the result stays "0".
     */
    private String pointsForAngle(int a) {
        String result = "0";
        if (a >= 15 && a < 40) {
            result = "1";
            pointsTotal += 1;
        }
        if (a >= 40 && a < 65) {
            result = "2";
            pointsTotal += 2;
        }
        if (a >= 65 && a < 90) {
            result = "3";
            pointsTotal += 3;
        }
        if (a >= 90 && a < 115) {
            result = "4";
            pointsTotal += 4;
        }
        if (a >= 115 && a < 140) {
            result = "5";
            pointsTotal += 5;
        }
        if (a >= 140 && a < 165) {
            result = "6";
            pointsTotal += 6;
        }
        if (a >= 165 && a < 190) {
            // This slice shows 0 points, the same result as an unmatched angle.
            result = "0";
            pointsTotal += 0;

        }
        if (a >= 190 && a < 215) {
            result = "7";
            pointsTotal += 7;
        }
        if (a >= 215 && a < 240) {
            result = "8";
            pointsTotal += 8;
        }
        if (a >= 240 && a < 265) {
            result = "9";
            pointsTotal += 9;
        }
        if (a >= 265 && a < 290) {
            result = "10";
            pointsTotal += 10;
        }
        if (a >= 290 && a < 315) {
            result = "11";
            pointsTotal += 11;
        }
        if (a >= 315 && a < 340) {
            result = "12";
            pointsTotal += 12;
        }

        // The slice across 0 degrees yields "100" but, unlike the others, adds nothing to
        // pointsTotal.
        if ((a >= 340 && a < 360) || (a >= 0 && a < 15)) {
            result = "100";
        }
        return result;
    }

    static void startLightBlink(SpinActivity activity) {
        // The task runs every 100 ms from now on and keeps running until stopLightBlink cancels
        // the Timer.
        activity.timer = new Timer();
        activity.timerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the view animations are posted
                // through uiHandler.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick fades light one in over 100 ms and the other two out, hiding
                        // those two once their fade ends.
                        lightOne.animate().setDuration(100).alpha(1).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lightOne.setVisibility(View.VISIBLE);
                            }
                        });
                        lightTwo.animate().setDuration(100).alpha(0).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lightTwo.setVisibility(View.GONE);
                            }
                        });
                        lightThree.animate().setDuration(100).alpha(0).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lightThree.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        };
        activity.timer.schedule(activity.timerTask, 0, 100);
    }

    static void stopLightBlink(SpinActivity activity) {
        // The null check covers onDestroy on a screen where no spin was ever started.
        if (activity.timer != null) {
            activity.timer.cancel();
            // purge drops the cancelled task from the Timer's queue.
            activity.timer.purge();
        }
    }

    @Override
    protected void onResume() {
        // Reads the stored coins again each time the screen comes back, so the shown balance
        // follows any change made elsewhere.
        walletText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));
        super.onResume();

    }

    public void showResultDialog() {
        final Dialog dialog = new Dialog(this, R.style.custom_dialog_theme);
        dialog.setContentView(R.layout.custom_dialog);
        // Not cancelable, so the dialog closes only through the cool_id tap, which also shows an
        // interstitial.
        dialog.setCancelable(false);
        LinearLayout cool_id = (LinearLayout) dialog.findViewById(R.id.cool_id);

        TextView score = (TextView) dialog.findViewById(R.id.dialog_score_id);

        // Recomputes the points from the same angle used when the spin ended, so the dialog
        // matches the stored reward.
        score.setText(pointsForAngle(360 - (angle % 360)) + " Points");
        cool_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                MainActivity.adManager.showInterstitial();

                dialog.dismiss();

                // Refreshes the balance, since onAnimationEnd has already stored the new coin
                // total.
                walletText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));

            }
        });
        dialog.show();

    }

    /**
     * Reports whether less than 30 seconds have passed since the timestamp stored under key, and
     * as a side effect sets elapsedMillis and remainingMillis. A missing key reads as 0 and means
     * no cooldown. A timestamp 12 s old gives remaining 30000 - 12000 = 18000 and true; one 40 s
     * old gives -10000 and false.
     */
    private boolean isCooldownActive(String key) {

        long storedTimestamp = prefs.getLong(key, 0L);
        if (storedTimestamp > 0) {

            // time passed since the stored timestamp and what is left of the 30 second cooldown
            elapsedMillis = currentTimeMillis() - storedTimestamp;
            remainingMillis = TimeUnit.SECONDS.toMillis(30) - elapsedMillis;

            return remainingMillis >= 0;
        }

        return false;
    }

    /**
     * Wall-clock time, so changing the device clock shortens or lengthens a cooldown.
     */
    public long currentTimeMillis() {
        Date date = new Date();

        return date.getTime();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_spin);

        prefs = new PrefsHelper(this);

        spinsLeftText = (TextView) findViewById(R.id.left_spin);

        // back button click

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A missing key reads as 0, which marks the first launch of this screen.
        firstTimeFlag = prefs.getInt("spin_first_time", 0);

        if (firstTimeFlag == 0) {
            // first launch: grant the default number of spins
            prefs.putInt("spin_limit", AppConstants.SPIN_LIMIT);
            // Setting the flag makes the grant happen only once; later refills come from the spin
            // button.
            prefs.putInt("spin_first_time", 1);
        }
        // Read after the possible grant, so the first launch shows the default count.
        spinsLeft = prefs.getInt("spin_limit", 0);
        spinsLeftText.setText(String.valueOf(spinsLeft));

        timerLayout = (LinearLayout) findViewById(R.id.timer);
        timerText = (TextView) findViewById(R.id.timer_count);


        // Must run before the CountDownTimer below, because it sets remainingMillis, the time left
        // to count down.
        if (isCooldownActive("get_extra_time_spin")) {
            extraTimeActive = true;
            // Cooldown is active, run the timer for the remaining time

            cooldownTimer = new CountDownTimer(remainingMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Every tick keeps spinEnabled false, so the button stays blocked until
                    // onFinish.
                    spinEnabled = false;
                    timerLayout.setVisibility(View.VISIBLE);

                    // Whole seconds left; 18000 ms, for example, shows as 18.
                    timerText.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    timerLayout.setVisibility(View.GONE);
                    spinEnabled = true;

                }
            };
            cooldownTimer.start();
        }

        shareButton = findViewById(R.id.btnShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // A fixed message followed by a store link built from this app's package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\ud83d\udcf1\ud83d\udcf1\ud83d\udcf1 \u0938\u092d\u0940 \u0938\u094d\u092e\u093e\u0930\u094d\u091f\u092b\u094b\u0928 \u092f\u0942\u091c\u0930 \u0927\u094d\u092f\u093e\u0928 \u0926\u0947 \ud83d\udcf1\ud83d\udcf1\ud83d\udcf1\u0911\u0928\u0932\u093e\u0907\u0928 \u092a\u0948\u0938\u0947 \ud83d\udcb0\u0915\u092e\u093e\u0928\u0947 \u0915\u093e \u090f\u0915 \u092c\u0939\u0941\u0924 \u0939\u0940 \u0938\u0941\u0928\u0939\u0930\u093e \u0905\u0935\u0938\u0930 \u0939\u0948\u0902 \u0906\u092a\u0915\u0947 \u092a\u093e\u0938, " +
                        "\"\u0907\u0938\u0947 \u090f\u0915 \u092c\u093e\u0930 \u091c\u0930\u0942\u0930 \u092a\u095d\u0947\"| \ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47 \ud83c\udf81\ud83c\udf81\ud83c\udf81 Spin Cash  \u092e\u0947\u0902 \u0906\u092a\u0915\u093e \u0938\u094d\u0935\u093e\u0917\u0924 \u0939\u0948\u0902\ud83c\udf81\ud83c\udf81\ud83c\udf81 SpinCash \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u092a\u0948\u0938\u0947 \u0915\u092e\u093e\u0928\u0947 \u0915\u093e \u090f\u0915 \u0938\u0941\u0928\u0939\u0930\u093e \u092e\u094c\u0915\u093e | SpinCash \u0905\u092a\u094d\u092a \u092e\u0947\u0902 \u0906\u092a \u0930\u094b\u091c\u093e\u0928\u093e 400-500 \u0930\u0942\u092a\u090f \u0906\u0938\u093e\u0928\u0940 \u0938\u0947 \u0915\u092e\u093e \u0938\u0915\u0924\u0947 \u0939\u094b | \u092e\u0939\u0940\u0928\u0947 \u0915\u0947 15000 \u0938\u0947 20000 \u0930\u0942\u092a\u090f \u0906\u092a\u0915\u0940 \u0907\u0928\u0915\u092e \u0939\u094b \u0938\u0915\u0924\u0940 \u0939\u0948\u0902 | SpinCash \u0906\u092a\u0915\u094b \u092b\u094d\u0930\u0940 \u092e\u0947\u0902 Cash \u0928\u0939\u0940\u0902 \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u0906\u092a\u0915\u094b \u0930\u094b\u091c\u093e\u0928\u093e \u0905\u092a\u094d\u092a \u092e\u0947\u0902 10 \u092e\u093f\u0928\u091f \u0915\u093e \u0935\u0930\u094d\u0915 \u0915\u0930\u0928\u093e \u0939\u0948\u0902 \u0909\u0938\u0940 \u0915\u0947 \u092a\u0948\u0938\u0947 \u0906\u092a\u0915\u094b \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u0924\u094b \u0926\u094b\u0938\u094d\u0924\u094b\u0902 \u092a\u0948\u0938\u0947 \u0915\u092e\u093e\u0928\u0947 \u0915\u0947 \u0907\u0938 \u0905\u091a\u094d\u091b\u0947 \u092e\u094b\u0915\u0947 \u0915\u094b \u0917\u0935\u093e\u0902\u092f\u0947 \u0928\u0939\u0940\u0902 \u0914\u0930 \u0905\u092d\u0940 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0947 \u0914\u0930 \u0935\u0930\u094d\u0915 \u0938\u094d\u091f\u093e\u0930\u094d\u091f \u0915\u0930 \u0926\u0947| Download this link https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                startActivity(shareIntent);
            }
        });

        redeemButton = findViewById(R.id.btnReedom);
        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SpinActivity.this, Redeem_Activity.class);
                startActivity(intent);

            }
        });

        LinearLayout adBannerLayout = findViewById(R.id.ad_view);

        //For Banner Ads
        if (MainActivity.adManager != null) {
            // An existing manager is reused and shows an interstitial at once; otherwise one is
            // created and its interstitial only loaded.
            MainActivity.adManager.showInterstitial();
            MainActivity.adManager.showBanner(this, adBannerLayout);
        } else {
            MainActivity.adManager = new AdManager(this);
            MainActivity.adManager.loadInterstitial();
            MainActivity.adManager.showBanner(this, adBannerLayout);
        }
        // Loads an interstitial in both cases; adManager is non-null by now because of the branch
        // above.
        loadAds();

        // onStart and onResume read this view, and both run after onCreate has set it.
        walletText = (TextView) findViewById(R.id.wallet_text_score_id_wheel);


        wheelView = (ImageView) findViewById(R.id.wheel);
        spinButton = (ImageButton) findViewById(R.id.button);
        resultText = (TextView) findViewById(R.id.textview);
        colorCircle = (ImageView) findViewById(R.id.color_circle);

        lightOne = (ImageView) findViewById(R.id.light);
        lightTwo = (ImageView) findViewById(R.id.light2);
        lightThree = (ImageView) findViewById(R.id.light3);

        // With angle still 0 this passes 360, which matches no slice, so currentPoints starts as
        // "0".
        currentPoints = pointsForAngle(360 - angle % 360);

        random = new Random();

        spinButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // Stays false while the wheel turns and while a cooldown timer runs, so taps are
                // ignored until onFinish.
                if (spinEnabled) {


                    if (spinsLeft > 0) {

                        spinCount++;
                        spinEnabled = false;

                        startLightBlink(SpinActivity.this);


                        // Kept below 360 so the new RotateAnimation starts at the wheel's resting
                        // position.
                        previousAngle = angle % 360;

                        // at least two full turns plus a random extra angle
                        angle = random.nextInt(3600) + 720;
                        // The color circle's animation is stretched to 3600 ms to last as long as
                        // the wheel's.
                        Animation colorRotateAnimation = AnimationUtils.loadAnimation(SpinActivity.this, R.anim.rotate);
                        colorRotateAnimation.setDuration(3600);

                        // Rotates around the wheel's centre from previousAngle to angle, where
                        // nextInt(3600) + 720 gives 720 to 4319 degrees.
                        Animation rotateAnimation = new RotateAnimation(previousAngle, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(3600);
                        // Keeps the wheel at its final angle after the animation; without it the
                        // wheel would snap back to its start.
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setInterpolator(new DecelerateInterpolator());
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public final void onAnimationRepeat(Animation evt) {
                            }

                            @Override
                            public final void onAnimationStart(Animation evt) {
                                // Placeholder shown while the wheel turns; onAnimationEnd replaces
                                // it with the points.
                                resultText.setText("score");
                            }

                            @Override
                            public final void onAnimationEnd(Animation evt) {

                                // Stamped when the spin ends, so the 30 s cooldown, both here and
                                // when onCreate resumes it, counts from this moment.
                                prefs.putLong("get_extra_time_spin", currentTimeMillis());
                                resultText.setText(pointsForAngle(360 - (angle % 360)));

                                // 30000 ms matches the 30 seconds checked by isCooldownActive.
                                cooldownTimer = new CountDownTimer(30000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        spinEnabled = false;

                                        timerLayout.setVisibility(View.VISIBLE);
                                        timerText.setText(String.valueOf(millisUntilFinished / 1000));

                                    }

                                    @Override
                                    public void onFinish() {
                                        timerLayout.setVisibility(View.GONE);
                                        spinEnabled = true;
                                    }
                                }.start();

                                // The spin is counted only when the rotation ends, and the new
                                // count is saved before the coins.
                                spinsLeft--;
                                prefs.putInt("spin_limit", spinsLeft);
                                spinsLeftText.setText(String.valueOf(spinsLeft));

                                // Adds the parsed points to the stored balance; the "100" slice
                                // adds 100 coins here.
                                int coins = prefs.getInt("reward_coins", 0) + Integer.parseInt(pointsForAngle(360 - (angle % 360)));

                                Log.e("SpinActivity", "onAnimationEnd: " + coins);

                                prefs.putInt("reward_coins", coins);

                                // The lights stop once the result is known; the next spin's
                                // startLightBlink makes a new Timer.
                                stopLightBlink(SpinActivity.this);

                                // A second preferences file, apart from PrefsHelper, keeps a
                                // running total of all points won under "your_int_key".
                                SharedPreferences sharedPref = getSharedPreferences("your_prefs", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPref.edit();

                                totalPoints = Integer.parseInt(pointsForAngle(360 - (angle % 360)));

                                int intValue = getSharedPreferences("your_prefs", MODE_PRIVATE).getInt("your_int_key", 0);

                                // For example, 8 points won with a stored total of 40 gives 48.
                                totalPoints = totalPoints + intValue;
                                editor.putInt("your_int_key", totalPoints);

                                Log.e("SpinActivity", "onAnimationEnd: " + totalPoints);

                                // Save the changes to SharedPreferences
                                editor.commit();

                                intValue = getSharedPreferences("your_prefs", MODE_PRIVATE).getInt("your_int_key", 0);

                                scoresText = sharedPref.getString("scores", String.valueOf(totalPoints));

                                // Shown last, after the coins are saved, so its tap can refresh
                                // the wallet from prefs.
                                showResultDialog();
                            }
                        });

                        wheelView.startAnimation(rotateAnimation);
                        colorCircle.startAnimation(colorRotateAnimation);

                    } else {

                        // Out of spins: an interstitial is shown and spin_limit is reset to the
                        // default, so the next tap spins again.
                        MainActivity.adManager.showInterstitial();

                        prefs.putInt("spin_limit", AppConstants.SPIN_LIMIT);
                        spinsLeft = prefs.getInt("spin_limit", 0);
                        spinsLeftText.setText(String.valueOf(spinsLeft));
                    }
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        // The cooldown's start is kept in prefs, so a new screen resumes it.
        stopLightBlink(this);
        // cooldownTimer exists only once a spin has ended or onCreate has resumed a cooldown.
        if (cooldownTimer != null) {
            // Cancelling stops ticks from touching this screen's views after it is gone.
            cooldownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // walletText is set in onCreate, which always runs before onStart.
        walletText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));

    }

    public final void loadAds() {
        // Relies on MainActivity.adManager being non-null, which onCreate ensures before calling
        // this.
        MainActivity.adManager.loadInterstitial();
    }
}
