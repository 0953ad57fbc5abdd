/*
 * Runs a scratch-card reward screen: a card covers a prize text, and tapping Get credits that
 * prize to a coin balance in preferences, uses up one of a counted number of cards, and starts a
 * 30-second cooldown. onCreate seeds the card count on first launch, resumes any saved cooldown,
 * sets up ads and button handlers, then calls refreshRewardText and setupScratchCard to draw the
 * first prize and card. The fields prize, canScratch and scratchLimit carry state between those
 * steps and the Get handler. The cooldown start time lives in preferences under "get_extra_time",
 * so a recreated screen picks up the remaining time.
 */
package com.example.spc.earnmoneyusingvideo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.AdManager;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.AppConstants;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.MainActivity;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.PrefsHelper;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.Redeem_Activity;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import scratch.card.view.ScratchView;

public class ScratchActivity  extends AppCompatActivity
{
    public int tally = 0;
    private boolean active = true;
    private int spareCounter = 0;
    EarnDatabaseHelper scratchHelper;

    RequestQueue requestQueue;
    PrefsHelper prefs;

    LinearLayout mainInterface;
    RelativeLayout scratchContainer;
    LinearLayout giftView;

    /**
     * In-memory copy of the "scratch_limit" preference; the Get handler writes both together so
     * they stay equal.
     */
    int scratchLimit = 0;
    /**
     * Zero means the "first_time" preference was never set, which triggers seeding of the card
     * count.
     */
    int firstTimeFlag = -1;

    int scratchWidth;
    int giftWidth;

    TextView earnAmountText;
    TextView balanceText;
    TextView dayRemainingText;
    TextView shareButton;
    TextView redeemButton;
    TextView timerText;
    Button getButton;
    ImageView backButton;
    int rewardCoins;
    Boolean extraTimeActive = false;
    /**
     * Gates the Get button: cleared on each tap and by every cooldown tick, set again only when a
     * cooldown finishes.
     */
    Boolean canScratch = true;
    /**
     * Chosen by refreshRewardText and credited on the next Get tap, so the amount shown under the
     * card is the amount paid.
     */
    int prize = 0;


    /**
     * Both are written by isCooldownActive as a side effect; onCreate reads remainingTime right
     * after a true result to size the resumed timer.
     */
    long elapsedTime;
    long remainingTime;
    CountDownTimer cooldownTimer;

    @Override
    protected void onResume() {
        // Re-reads the balance whenever the screen returns to the front, so a change made while
        // another screen was showing appears here.
        if(balanceText!=null && prefs!=null){
        balanceText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));}
        super.onResume();
    }
    private int getScratchLimit()
    {
        // Yields 0 if the preference was never written; onCreate seeds it on first launch so that
        // case only arises before then.
        return this.prefs.getInt("scratch_limit", 0);
    }
    private void refreshRewardText()
    {
        // Views are looked up on every call, and this is where balanceText is first assigned, so
        // onResume and the Get handler depend on this having run once.
        this.earnAmountText = this.findViewById(R.id.txtearnRs);
        this.balanceText = this.findViewById(R.id.txtBalance);
        this.dayRemainingText = this.findViewById(R.id.txtDayremaining);
        // The prize is computed from the current coin balance; a result of 0 is shown as the
        // no-win message instead of a points amount.
        prize = EarnDatabaseHelper.randomReward(this.prefs.getInt("reward_coins", 0));
        if(prize==0){this.earnAmountText.setText("Better Luck Next time");}
        else{
            this.earnAmountText.setText("You Won "+prize+" Points");
        }

        this.dayRemainingText.setText("आपके खाते मे आजके लिये टोटल कुपन्स है... "+ this.getScratchLimit());
    }

    private void setupScratchCard()
    {
        this.scratchContainer = this.findViewById(R.id.lenTxt);
        this.shareButton = this.findViewById(R.id.btnShare);
        // Each call builds a new card and appends it to the container, so every refresh after a
        // Get tap puts a fresh unscratched layer over the new prize text.
        final ScratchView scratchView = new ScratchView(this);

        this.scratchContainer.addView(scratchView);
        // Setting the listener again on each call replaces the previous one rather than adding
        // another.
        this.shareButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                try
                {
                    // Sends plain text ending with the store link for this app's own package; if
                    // no app can receive it, startActivity throws and the catch shows a toast.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\ud83d\udcf1\ud83d\udcf1\ud83d\udcf1 \u0938\u092d\u0940 \u0938\u094d\u092e\u093e\u0930\u094d\u091f\u092b\u094b\u0928 \u092f\u0942\u091c\u0930 \u0927\u094d\u092f\u093e\u0928 \u0926\u0947 \ud83d\udcf1\ud83d\udcf1\ud83d\udcf1\u0911\u0928\u0932\u093e\u0907\u0928 \u092a\u0948\u0938\u0947 \ud83d\udcb0\u0915\u092e\u093e\u0928\u0947 \u0915\u093e \u090f\u0915 \u092c\u0939\u0941\u0924 \u0939\u0940 \u0938\u0941\u0928\u0939\u0930\u093e \u0905\u0935\u0938\u0930 \u0939\u0948\u0902 \u0906\u092a\u0915\u0947 \u092a\u093e\u0938, \"\u0907\u0938\u0947 \u090f\u0915 \u092c\u093e\u0930 \u091c\u0930\u0942\u0930 \u092a\u095d\u0947\"| \ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47 \ud83c\udf81\ud83c\udf81\ud83c\udf81 Scratch Cash  \u092e\u0947\u0902 \u0906\u092a\u0915\u093e \u0938\u094d\u0935\u093e\u0917\u0924 \u0939\u0948\u0902\ud83c\udf81\ud83c\udf81\ud83c\udf81ScratchCash \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u092a\u0948\u0938\u0947 \u0915\u092e\u093e\u0928\u0947 \u0915\u093e \u090f\u0915 \u0938\u0941\u0928\u0939\u0930\u093e \u092e\u094c\u0915\u093e | ScratchCash \u0905\u092a\u094d\u092a \u092e\u0947\u0902 \u0906\u092a \u0930\u094b\u091c\u093e\u0928\u093e 400-500 \u0930\u0942\u092a\u090f \u0906\u0938\u093e\u0928\u0940 \u0938\u0947 \u0915\u092e\u093e \u0938\u0915\u0924\u0947 \u0939\u094b | \u092e\u0939\u0940\u0928\u0947 \u0915\u0947 15000 \u0938\u0947 20000 \u0930\u0942\u092a\u090f \u0906\u092a\u0915\u0940 \u0907\u0928\u0915\u092e \u0939\u094b \u0938\u0915\u0924\u0940 \u0939\u0948\u0902 | ScratchCash \u0906\u092a\u0915\u094b \u092b\u094d\u0930\u0940 \u092e\u0947\u0902 Cash \u0928\u0939\u0940\u0902 \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u0906\u092a\u0915\u094b \u0930\u094b\u091c\u093e\u0928\u093e \u0905\u092a\u094d\u092a \u092e\u0947\u0902 10 \u092e\u093f\u0928\u091f \u0915\u093e \u0935\u0930\u094d\u0915 \u0915\u0930\u0928\u093e \u0939\u0948\u0902 \u0909\u0938\u0940 \u0915\u0947 \u092a\u0948\u0938\u0947 \u0906\u092a\u0915\u094b \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u0924\u094b \u0926\u094b\u0938\u094d\u0924\u094b\u0902 \u092a\u0948\u0938\u0947 \u0915\u092e\u093e\u0928\u0947 \u0915\u0947 \u0907\u0938 \u0905\u091a\u094d\u091b\u0947 \u092e\u094b\u0915\u0947 \u0915\u094b \u0917\u0935\u093e\u0902\u092f\u0947 \u0928\u0939\u0940\u0902 \u0914\u0930 \u0905\u092d\u0940 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0947 \u0914\u0930 \u0935\u0930\u094d\u0915 \u0938\u094d\u091f\u093e\u0930\u094d\u091f \u0915\u0930 \u0926\u0947| Download this link https://play.google.com/store/apps/details?id=" + ScratchActivity.this.getApplicationContext().getPackageName());
                    ScratchActivity.this.startActivity(shareIntent);
                    return;
                }
                catch (Exception e)
                {
                    Toast.makeText(ScratchActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        scratchView.setVisibility(View.VISIBLE);
        scratchView.setScratchDrawable(ContextCompat.getDrawable(this, R.drawable.scratch_bg));
        scratchView.setOnScratchListener(new ScratchView.ScratchListener() {
            public void onScratch(ScratchView view, float clearedFraction)
            {
                // The card disappears once more than 30% is cleared, e.g. 0.31 hides it but
                // exactly 0.3 does not.
                if (clearedFraction > 0.3) {
                    scratchView.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * The key holds a start time in milliseconds, with 0 meaning no cooldown was ever started.
     * Example: started 12,000 ms ago gives 30,000 − 12,000 = 18,000 left and returns true; started
     * 31,000 ms ago gives −1,000 and returns false; exactly 30,000 ms gives 0 and still returns
     * true.
     */
    private boolean isCooldownActive(String key){
        long startTime = prefs.getLong(key, 0L);
        if(startTime>0L){
            elapsedTime = currentTimeMillis() - startTime;
            remainingTime = TimeUnit.SECONDS.toMillis(30)-elapsedTime;
            return remainingTime >= 0;
        }
        else{
            return false;
        }
    }
    /**
     * Wall-clock time, so changing the device clock shifts the computed elapsed time.
     */
    public long currentTimeMillis(){
        Date d = new Date();
        return d.getTime();
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.user_interface);

        prefs = new PrefsHelper(this);

        firstTimeFlag = prefs.getInt("first_time", 0);

        // Runs once: seeding the count and setting the flag together keeps later launches from
        // resetting the count.
        if(firstTimeFlag==0)
        {
            prefs.putInt("scratch_limit",AppConstants.defaultScratchLimit);
            prefs.putInt("first_time",1);

        }
        scratchLimit = prefs.getInt("scratch_limit", 0);

        backButton = (ImageView) findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScratchActivity.this.onBackPressed();
            }
        });
        //here is your timer
        timerText = (TextView) findViewById(R.id.timer);

        // Resumes a cooldown begun by an earlier instance of this screen, hiding the card for only
        // the time that is left.
        if(isCooldownActive("get_extra_time"))
        {
            extraTimeActive = true;
            // CountDownTimer delivers its callbacks through the main thread's message queue, so
            // they run after onCreate returns, by which time setupScratchCard has assigned
            // scratchContainer.
            cooldownTimer = new CountDownTimer(remainingTime,1000) {
                public void onTick(long millisUntilFinished) {
                    timerText.setVisibility(View.VISIBLE);
                    timerText.setText("seconds remaining: " + millisUntilFinished / 1000);
                    scratchContainer.setVisibility(View.GONE);
                    canScratch = false;
                }
                public void onFinish() {
                    timerText.setVisibility(View.GONE);
                    scratchContainer.setVisibility(View.VISIBLE);
                    canScratch = true;
                }
            }.start();
        }

        //ad call
        LinearLayout ad_container = (LinearLayout) findViewById(R.id.ad_view);
        // The ad manager is a shared static; if none exists yet, one is created and an
        // interstitial load is started, and the banner is shown in both cases.
        if(MainActivity.adManager!=null){
            MainActivity.adManager.showInterstitial();
            MainActivity.adManager.showBanner(ScratchActivity.this, ad_container);
        }
        else{
            MainActivity.adManager = new AdManager(this);
            MainActivity.adManager.loadInterstitial();
            MainActivity.adManager.showBanner(ScratchActivity.this, ad_container);
        }
        rewardCoins = prefs.getInt("reward_coins", 0);
        scratchHelper = new EarnDatabaseHelper(this);
        this.mainInterface = (LinearLayout) findViewById(R.id.MainInterface);
        this.getButton = (Button) findViewById(R.id.btnGet);
        this.redeemButton = (TextView) findViewById(R.id.btnReedom);
        this.giftView = (LinearLayout) findViewById(R.id.gift_view);
        // The listener removes itself on the first layout pass so the width is recorded once; the
        // older removal method is used below API 16 because the newer one does not exist there.
        this.giftView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            public void onGlobalLayout()
            {
                if (Build.VERSION.SDK_INT < 16) {
                    ScratchActivity.this.giftView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ScratchActivity.this.giftView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                ScratchActivity.this.giftWidth = ScratchActivity.this.giftView.getMeasuredWidth();
                // Unlike giftWidth, this width is not measured but fixed at 480.
                ScratchActivity.this.scratchWidth = 480;
            }
        });
        this.getButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // One card per cooldown: a second tap before the countdown hides the card gets
                // nothing.
                if (!canScratch) {
                    return;
                }
                // The tap is blocked and the start time saved before the timer starts, so a quick
                // second tap or a recreated screen both see the cooldown.
                canScratch = false;
                prefs.putLong("get_extra_time",currentTimeMillis());

                if(MainActivity.adManager!=null)
                {
                    MainActivity.adManager.showInterstitial();
                }
                // 30000 ms matches the 30 seconds checked by isCooldownActive, keeping a fresh
                // cooldown and a resumed one the same length.
                cooldownTimer = new CountDownTimer(30000,1000) {
                    public void onTick(long millisUntilFinished) {
                        timerText.setVisibility(View.VISIBLE);
                        timerText.setText("seconds remaining: " + millisUntilFinished / 1000);

                        scratchContainer.setVisibility(View.GONE);
                        canScratch = false;

                    }

                    public void onFinish() {
                        timerText.setVisibility(View.GONE);
                        scratchContainer.setVisibility(View.VISIBLE);
                        canScratch = true;
                    }
                }.start();

                // Pays out only while cards remain. Example: balance 100, prize 5, limit 3 gives
                // balance 105 and limit 2, then a new prize and card are drawn.
                if (scratchLimit > 0) {

                    int coins = prefs.getInt("reward_coins", 0) + prize;
                    prefs.putInt("reward_coins", coins);

                    scratchLimit -= 1;

                    prefs.putInt("scratch_limit", scratchLimit);

                    balanceText.setText(String.valueOf(coins));

                    // When this tap uses the last card, the else branch resets the count to the
                    // default and draws a new card, so the count cycles instead of stopping at
                    // zero.
                    if (scratchLimit != 0) {

                        refreshRewardText();
                        setupScratchCard();
                    }
                    else {

                        // onCreate has already assigned the shared ad manager if it was null, and
                        // this call relies on that.
                        MainActivity.adManager.showInterstitial();
                       prefs.putInt("scratch_limit", AppConstants.defaultScratchLimit);
                        scratchLimit = prefs.getInt("scratch_limit",0);
                        balanceText.setText(String.valueOf(coins));
                        refreshRewardText();
                        setupScratchCard();

                    }
                }
            }
        });
        this.redeemButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ScratchActivity.this.startActivity(new Intent(ScratchActivity.this, Redeem_Activity.class));
            }
        });
        this.scratchHelper = new EarnDatabaseHelper(this);
        // Created here and stopped in onDestroy, so onDestroy requires onCreate to have reached
        // this line.
        this.requestQueue = Volley.newRequestQueue(this);
        // These calls come last so the prize, balance view and card container exist before any
        // button tap or timer tick uses them.
        this.refreshRewardText();
        this.setupScratchCard();
    }

    @Override
    protected void onDestroy() {
        // The cooldown's start is kept in prefs, so a new screen resumes it.
        if (cooldownTimer != null) {
            // Without cancelling, remaining ticks would keep changing views of a screen that is
            // being destroyed.
            cooldownTimer.cancel();
        }
        requestQueue.stop();
        super.onDestroy();
    }

}
