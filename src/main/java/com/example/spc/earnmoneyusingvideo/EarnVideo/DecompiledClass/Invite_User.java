/*
 * Shows the user's six-character referral code and shares it, with a store link, through the
 * system share sheet. onCreate shows ads through the shared manager in MainActivity, pins the
 * language to Hindi or English, and reads the code from PrefsHelper, generating and saving a new
 * one when the stored value is empty. shareApp reads the code back from the preferences, so it
 * relies on onCreate having stored it first.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

public class Invite_User extends LocalizationActivity {
    ImageView backButton;
    TextView shareButton;
    PrefsHelper prefs;
    TextView referCodeText;

    Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_user_layout);
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showInterstitial();
            LinearLayout ad_view = (LinearLayout) findViewById(R.id.ad_view);
            MainActivity.adManager.showNativeAd(this, ad_view, 250);
        } else {
            MainActivity.adManager = new AdManager(this);
            MainActivity.adManager.loadInterstitial();
            LinearLayout ad_view = (LinearLayout) findViewById(R.id.ad_view);
            MainActivity.adManager.showNativeAd(this, ad_view, 250);
        }
        prefs = new PrefsHelper(this);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/referal_font.ttf");
        // Any current language other than "hi" is switched to "en".
        if (getCurrentLanguage().toString().equals("hi")) {
            this.setLanguage("hi");
        } else {
            this.setLanguage("en");
        }
        referCodeText = (TextView) findViewById(R.id.refer_code);
        shareButton = (TextView) findViewById(R.id.share_app);
        backButton = (ImageView) findViewById(R.id.back);
        // An empty stored code triggers generation, which also saves the result, so later visits
        // display the same code.
        if (prefs.getString("refer_code").equals("") || prefs.getString("refer_code").equals(null)) {
            referCodeText.setText(generateReferCode(6));
        } else {
            referCodeText.setText(prefs.getString("refer_code"));
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareApp();
            }
        });

    }

    /**
     * Appends count characters drawn uniformly from the 36 upper-case letters and digits, then
     * saves the result under "refer_code" and returns it. A count of 6 gives a code such as
     * "K7Q2ZX", and a count of 0 stores and returns an empty string. Codes are random per install,
     * with no check against codes already issued.
     */
    private String generateReferCode(int count) {
        StringBuilder builder = new StringBuilder();
        String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        while (true) {
            int i = count - 1;
            if (count != 0) {
                int index = (int) (Math.random() * SALTCHARS.length());
                builder.append(SALTCHARS.charAt(index));
                count = i;
            } else {
                prefs.putString("refer_code", builder.toString());
                return builder.toString();
            }
        }
    }

    public void shareApp() {

        try {
            String shareBody_start = "" + getResources().getString(R.string.share_text);
            String shareBody_middle = " " + prefs.getString("refer_code") + " " + getResources().getString(R.string.share_text1);
            Intent sendIntent = new Intent();
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setAction(Intent.ACTION_SEND);
            // The message is share_text, a space, the stored code, a space, share_text1, and then
            // the store link built from this app's package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody_start + shareBody_middle + "https://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_using)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
