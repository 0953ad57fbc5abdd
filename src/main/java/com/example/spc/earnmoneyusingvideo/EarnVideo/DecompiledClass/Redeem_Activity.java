/*
 * Shows the user's coin balance and lets them pick a payout provider and one of six fixed coin
 * amounts, then hands that choice to User_Pay. onCreate builds the screen, reads the balance from
 * PrefsHelper under "reward_coins", puts up a banner through the shared MainActivity.adManager,
 * and registers this activity as the one click listener for every control. onClick keeps the
 * selection in two fields, paytm and amount, that stay unset until an amount option is tapped.
 * Redeem reads those fields and starts User_Pay only when amount is above zero. onResume rereads
 * the balance each time the screen comes back to the front.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

/**
 * Handles every click itself through one switch on the view id, so each control that needs a
 * response must be registered in onCreate and given a case in onClick.
 */
public class Redeem_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * The two provider icons work as tabs: the tapped one gets the gender_selected background and
     * the other has its background cleared.
     */
    ImageView paytmIcon;
    ImageView paypalIcon;
    /**
     * Only one of these two option panels is made visible at a time, by the paypal and paytm icon
     * cases in onClick.
     */
    LinearLayout paypalLayout;
    LinearLayout paytmLayout;
    /**
     * Six Paytm amount choices, mapped in onClick to 6000, 12000, 18000, 24000, 30000 and 36000
     * coins.
     */
    TextView paytmOption1,paytmOption2,paytmOption3,paytmOption4,paytmOption5,paytmOption6;
    /**
     * Six PayPal amount choices, mapped in onClick to 6000, 10000, 14000, 18000, 24000 and 30000
     * coins.
     */
    TextView paypalOption1,paypalOption2,paypalOption3,paypalOption4,paypalOption5,paypalOption6;
    PrefsHelper prefs;
    /**
     * Coin amount of the last option tapped, from either panel. It starts at 0, which Redeem
     * treats as no choice made.
     */
    int amount;
    /**
     * Boxed, so it is null until the first option tap. Every case that sets amount also sets this,
     * so it is non-null whenever amount is above zero and Redeem passes it on.
     */
    Boolean paytm;
    TextView redeemButton;
    ImageView backButton;
    /**
     * Shows the coin balance. It is set in both onCreate and onResume.
     */
    TextView points;

    @Override
    public void onResume() {
        // Skips the refresh if either field has not been assigned, so the calls below cannot fail
        // on a null field.
        if(prefs!=null && points!=null)
        {
            // Reads the balance again on every resume, so a value stored while another screen was
            // in front shows up here. 0 is the fallback value passed to getInt.
            int coins=prefs.getInt("reward_coins",0);
            points.setText(String.valueOf(coins));
        }

        super.onResume();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full-screen flags are set before super.onCreate and setContentView so the window is
        // already set up when the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem_money);
        // Created before the language and ad calls and before the balance read below, all of which
        // need it or run in this order.
        prefs=new PrefsHelper(this);
        // Any current language other than "hi" is set to "en", so only these two values ever reach
        // setLanguage.
        if(getCurrentLanguage().toString().equals("hi")){
            setLanguage("hi");
        }else{
            setLanguage("en");
        }
        // Banner ads are placed in this container from the inflated layout.
        LinearLayout adContainer = (LinearLayout)findViewById(R.id.ad_view);
        // MainActivity.adManager is a static shared with other screens. If it already exists, its
        // ads are destroyed first and then a banner is shown in this activity's container.
        if(MainActivity.adManager!=null){
            MainActivity.adManager.destroyAds();
            MainActivity.adManager.showBanner(this,adContainer);
        }else{
            // With no manager yet, this screen creates one and stores it in the shared static,
            // starts an interstitial load, and then shows the banner, so later screens reuse this
            // instance.
            MainActivity.adManager = new AdManager(this);
            MainActivity.adManager.loadInterstitial();
            MainActivity.adManager.showBanner(this,adContainer);
        }
        points=(TextView)findViewById(R.id.coins);
        // The same key and fallback as onResume, so the first draw and later refreshes show the
        // same stored value.
        int coins=prefs.getInt("reward_coins",0);
        points.setText(String.valueOf(coins));
        // These ids must exist in redeem_money; findViewById returns null otherwise and the
        // setOnClickListener calls below would throw.
        paytmOption1=(TextView)findViewById(R.id.paytm1);
        paytmOption2=(TextView)findViewById(R.id.paytm2);
        paytmOption3=(TextView)findViewById(R.id.paytm3);
        paytmOption4=(TextView)findViewById(R.id.paytm4);
        paytmOption5=(TextView)findViewById(R.id.paytm5);
        paytmOption6=(TextView)findViewById(R.id.paytm6);

        paypalOption1=(TextView)findViewById(R.id.paypal1);
        paypalOption2=(TextView)findViewById(R.id.paypal2);
        paypalOption3=(TextView)findViewById(R.id.paypal3);
        paypalOption4=(TextView)findViewById(R.id.paypal4);
        paypalOption5=(TextView)findViewById(R.id.paypal5);
        paypalOption6=(TextView)findViewById(R.id.paypal6);

        // Redeem is a TextView used as a button; its click goes to the R.id.redeem case.
        redeemButton=(TextView)findViewById(R.id.redeem);
        paypalIcon=(ImageView)findViewById(R.id.paypal);
        paytmIcon=(ImageView)findViewById(R.id.paytm);
        // The two option panels that the provider icons switch between.
        paypalLayout=(LinearLayout) findViewById(R.id.paypal_payment_btn);
        paytmLayout=(LinearLayout) findViewById(R.id.paytm_payment_btn);
        backButton=(ImageView)findViewById(R.id.back);
        // The back button, both provider icons and redeem all share this activity as their
        // listener, which is why onClick switches on the id.
        backButton.setOnClickListener(this);
        paypalIcon.setOnClickListener(this);
        paytmIcon.setOnClickListener(this);
        redeemButton.setOnClickListener(this);

        // Each amount option also routes to onClick, where its id picks both the amount and the
        // provider.
        paytmOption1.setOnClickListener(this);
        paytmOption2.setOnClickListener(this);
        paytmOption3.setOnClickListener(this);
        paytmOption4.setOnClickListener(this);
        paytmOption5.setOnClickListener(this);
        paytmOption6.setOnClickListener(this);

        // PayPal options share the same listener, and their cases set paytm to false.
        paypalOption1.setOnClickListener(this);
        paypalOption2.setOnClickListener(this);
        paypalOption3.setOnClickListener(this);
        paypalOption4.setOnClickListener(this);
        paypalOption5.setOnClickListener(this);
        paypalOption6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below fall through with no effect.
        switch (v.getId())
        {
            case R.id.back:
                // Defers to the standard back handling, which normally finishes this screen.
                onBackPressed();
                break;
            case R.id.redeem:
                // A zero amount means no option has been tapped yet, so a toast asks for one
                // instead of starting payment. Once any option is tapped, amount is positive and
                // the last provider chosen goes along with it.
                if(amount>0)
                    startPayment(paytm,amount);
                else
                    Toast.makeText(this, "Please select the amount...", Toast.LENGTH_SHORT).show();
                break;
            // Switching to PayPal only swaps panel visibility and icon highlight. It leaves amount
            // and paytm as they were, so a Paytm option tapped earlier still decides what Redeem
            // sends.
            case R.id.paypal:
                paypalLayout.setVisibility(View.VISIBLE);
                paytmLayout.setVisibility(View.GONE);
                // Marks PayPal as the active tab, and the next line clears the Paytm highlight so
                // only one icon looks selected.
                paypalIcon.setBackground(getResources().getDrawable(R.drawable.gender_selected));
                paytmIcon.setBackground(null);
                break;
            case R.id.paytm:
                // The reverse of the PayPal case: the Paytm panel is shown and highlighted, and
                // the selection fields are again left alone.
                paypalLayout.setVisibility(View.GONE);
                paytmLayout.setVisibility(View.VISIBLE);
                paytmIcon.setBackground(getResources().getDrawable(R.drawable.gender_selected));
                paypalIcon.setBackground(null);
                break;
            // Each option case follows the same pattern: the tapped option gets the selected
            // drawable and white text, and the other five in the same panel get the transparent
            // drawable and black text. Options in the other panel keep whatever styling they had.
            case R.id.paypal1:
                paypalOption1.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paypalOption1.setTextColor(getResources().getColor(R.color.white));

                paypalOption2.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption2.setTextColor(getResources().getColor(R.color.black));

                paypalOption3.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption3.setTextColor(getResources().getColor(R.color.black));

                paypalOption4.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption4.setTextColor(getResources().getColor(R.color.black));

                paypalOption5.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption5.setTextColor(getResources().getColor(R.color.black));

                paypalOption6.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption6.setTextColor(getResources().getColor(R.color.black));
                // The first PayPal option selects 6000 coins, and paytm=false marks PayPal as the
                // provider.
                paytm=false;
                amount=6000;
                break;

            // Same highlight reset as paypal1, with option 2 selected. Only the amount differs
            // from paypal1.
            case R.id.paypal2:
                paypalOption2.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paypalOption2.setTextColor(getResources().getColor(R.color.white));

                paypalOption1.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption1.setTextColor(getResources().getColor(R.color.black));

                paypalOption3.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption3.setTextColor(getResources().getColor(R.color.black));

                paypalOption4.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption4.setTextColor(getResources().getColor(R.color.black));

                paypalOption5.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption5.setTextColor(getResources().getColor(R.color.black));

                paypalOption6.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption6.setTextColor(getResources().getColor(R.color.black));
                paytm=false;
                // Steps between PayPal options are not even: 6000, 10000, 14000, 18000, then 24000
                // and 30000.
                amount=10000;
                break;
            // PayPal option 3 is highlighted and options 1, 2, 4, 5 and 6 are reset.
            case R.id.paypal3:
                paypalOption3.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paypalOption3.setTextColor(getResources().getColor(R.color.white));

                paypalOption2.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption2.setTextColor(getResources().getColor(R.color.black));

                paypalOption1.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption1.setTextColor(getResources().getColor(R.color.black));

                paypalOption4.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption4.setTextColor(getResources().getColor(R.color.black));

                paypalOption5.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption5.setTextColor(getResources().getColor(R.color.black));

                paypalOption6.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption6.setTextColor(getResources().getColor(R.color.black));
                paytm=false;
                // 14000 coins, 4000 above option 2.
                amount=14000;
                break;
            // PayPal option 4 selects 18000 coins. This equals Paytm option 3, so the same coin
            // count is reachable through either provider.
            case R.id.paypal4:
                paypalOption4.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paypalOption4.setTextColor(getResources().getColor(R.color.white));

                paypalOption2.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption2.setTextColor(getResources().getColor(R.color.black));

                paypalOption3.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption3.setTextColor(getResources().getColor(R.color.black));

                paypalOption1.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption1.setTextColor(getResources().getColor(R.color.black));

                paypalOption5.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption5.setTextColor(getResources().getColor(R.color.black));

                paypalOption6.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption6.setTextColor(getResources().getColor(R.color.black));
                paytm=false;
                amount=18000;
                break;
            // PayPal option 5 selects 24000; the step grows to 6000 from here on.
            case R.id.paypal5:
                paypalOption5.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paypalOption5.setTextColor(getResources().getColor(R.color.white));

                paypalOption2.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption2.setTextColor(getResources().getColor(R.color.black));

                paypalOption3.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption3.setTextColor(getResources().getColor(R.color.black));

                paypalOption4.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption4.setTextColor(getResources().getColor(R.color.black));

                paypalOption1.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption1.setTextColor(getResources().getColor(R.color.black));

                paypalOption6.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption6.setTextColor(getResources().getColor(R.color.black));
                paytm=false;
                amount=24000;
                break;
            // The largest PayPal choice, 30000 coins, is lower than the largest Paytm choice.
            case R.id.paypal6:
                paypalOption6.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paypalOption6.setTextColor(getResources().getColor(R.color.white));

                paypalOption2.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption2.setTextColor(getResources().getColor(R.color.black));

                paypalOption3.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption3.setTextColor(getResources().getColor(R.color.black));

                paypalOption4.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption4.setTextColor(getResources().getColor(R.color.black));

                paypalOption5.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption5.setTextColor(getResources().getColor(R.color.black));

                paypalOption1.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paypalOption1.setTextColor(getResources().getColor(R.color.black));
                paytm=false;
                amount=30000;
                break;

            // Paytm cases mirror the PayPal ones but reset only the Paytm options and set paytm to
            // true.
            case R.id.paytm1:
                paytmOption1.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paytmOption1.setTextColor(getResources().getColor(R.color.white));

                paytmOption2.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption2.setTextColor(getResources().getColor(R.color.black));

                paytmOption3.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption3.setTextColor(getResources().getColor(R.color.black));

                paytmOption4.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption4.setTextColor(getResources().getColor(R.color.black));

                paytmOption5.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption5.setTextColor(getResources().getColor(R.color.black));

                paytmOption6.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption6.setTextColor(getResources().getColor(R.color.black));
                paytm=true;
                // The first Paytm option selects 6000 coins, the same as the first PayPal option.
                amount=6000;
                break;

            // Paytm amounts rise by a fixed 6000 per option, so option n selects 6000 times n; for
            // example option 2 selects 12000.
            case R.id.paytm2:
                paytmOption2.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paytmOption2.setTextColor(getResources().getColor(R.color.white));

                paytmOption1.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption1.setTextColor(getResources().getColor(R.color.black));

                paytmOption3.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption3.setTextColor(getResources().getColor(R.color.black));

                paytmOption4.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption4.setTextColor(getResources().getColor(R.color.black));

                paytmOption5.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption5.setTextColor(getResources().getColor(R.color.black));

                paytmOption6.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption6.setTextColor(getResources().getColor(R.color.black));
                paytm=true;
                amount=12000;
                break;
            // Option 3 selects 6000 times 3, which is 18000.
            case R.id.paytm3:
                paytmOption3.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paytmOption3.setTextColor(getResources().getColor(R.color.white));

                paytmOption2.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption2.setTextColor(getResources().getColor(R.color.black));

                paytmOption1.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption1.setTextColor(getResources().getColor(R.color.black));

                paytmOption4.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption4.setTextColor(getResources().getColor(R.color.black));

                paytmOption5.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption5.setTextColor(getResources().getColor(R.color.black));

                paytmOption6.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption6.setTextColor(getResources().getColor(R.color.black));
                paytm=true;
                amount=18000;
                break;
            // Option 4 selects 6000 times 4, which is 24000.
            case R.id.paytm4:
                paytmOption4.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paytmOption4.setTextColor(getResources().getColor(R.color.white));

                paytmOption2.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption2.setTextColor(getResources().getColor(R.color.black));

                paytmOption3.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption3.setTextColor(getResources().getColor(R.color.black));

                paytmOption1.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption1.setTextColor(getResources().getColor(R.color.black));

                paytmOption5.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption5.setTextColor(getResources().getColor(R.color.black));

                paytmOption6.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption6.setTextColor(getResources().getColor(R.color.black));
                paytm=true;
                amount=24000;
                break;
            // Option 5 selects 6000 times 5, which is 30000, the same as PayPal's top amount.
            case R.id.paytm5:
                paytmOption5.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paytmOption5.setTextColor(getResources().getColor(R.color.white));

                paytmOption2.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption2.setTextColor(getResources().getColor(R.color.black));

                paytmOption3.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption3.setTextColor(getResources().getColor(R.color.black));

                paytmOption4.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption4.setTextColor(getResources().getColor(R.color.black));

                paytmOption1.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption1.setTextColor(getResources().getColor(R.color.black));

                paytmOption6.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption6.setTextColor(getResources().getColor(R.color.black));
                paytm=true;
                amount=30000;
                break;
            // Option 6 selects 6000 times 6, which is 36000, the largest amount on this screen.
            case R.id.paytm6:
                paytmOption6.setBackground(getResources().getDrawable(R.drawable.language_selected_drawable));
                paytmOption6.setTextColor(getResources().getColor(R.color.white));

                paytmOption2.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption2.setTextColor(getResources().getColor(R.color.black));

                paytmOption3.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption3.setTextColor(getResources().getColor(R.color.black));

                paytmOption4.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption4.setTextColor(getResources().getColor(R.color.black));

                paytmOption5.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption5.setTextColor(getResources().getColor(R.color.black));

                paytmOption1.setBackground(getResources().getDrawable(R.drawable.dialog_transparent_background));
                paytmOption1.setTextColor(getResources().getColor(R.color.black));
                paytm=true;
                amount=36000;
                break;
        }

    }

    /**
     * Called only from the Redeem case after the amount check, so coins is always one of the fixed
     * option values and isPayTm is non-null.
     */
    private void startPayment(Boolean isPayTm,int coins) {
        Intent intent=new Intent(this, User_Pay.class);
        // Passed under the extras keys "paytm" and "coins", which User_Pay must read under the
        // same names. The balance itself is not sent; only the chosen amount and provider are.
        intent.putExtra("paytm",isPayTm);
        intent.putExtra("coins",coins);
        // Starts User_Pay on top of this screen without finishing it, so returning brings back
        // this activity and onResume rereads the balance.
        startActivity(intent);
    }
}
