/*
 * Rewards the user once for opening the app's store listing. onCreate shows a native ad through
 * the shared MainActivity.adManager, creating it when it is null, applies the current language and
 * wires the back and rate buttons. The first rate tap marks is_app_rated, opens the store and adds
 * 500 coins ten seconds later; any later tap shows a congratulation dialog with another native ad.
 * onResume rereads the coin total from prefs.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

public class Rate_App extends BaseActivity {
    /**
     * Kept as a field so the dialog button's listener can dismiss the same dialog that was shown.
     */
    Dialog congratulationDialog;
    TextView totalCoins;
    TextView rateButton;
    ImageView backButton;
    PrefsHelper prefs;

    @Override
    public void onResume() {
        // Coming back from the store after the ten-second delay shows the total with the 500 added
        // coins, because the delayed reward updates prefs but not this text.
        if (prefs != null && totalCoins != null) {
            totalCoins.setText(String.valueOf(prefs.getInt("reward_coins", 0)));
        }
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_app_layout);
        prefs = new PrefsHelper(this);
        // adManager is static and is null when MainActivity has not been created in this process;
        // when one exists, its earlier ads are destroyed before a native ad is placed in this
        // screen's ad_view with the value 400.
        if (MainActivity.adManager == null) {
            MainActivity.adManager = new AdManager(this);
            MainActivity.adManager.loadInterstitial();
            LinearLayout adContainer = findViewById(R.id.ad_view);
            MainActivity.adManager.showNativeAd(this, adContainer, 400);
        } else {
            MainActivity.adManager.destroyAds();
            LinearLayout adContainer = findViewById(R.id.ad_view);
            MainActivity.adManager.showNativeAd(this, adContainer, 400);
        }
        // Any locale other than hi is applied as en.
        String localeString = getCurrentLanguage().toString();
        if(localeString.equals("hi")){
            setLanguage("hi");
        } else {
            setLanguage("en");
        }
        totalCoins = findViewById(R.id.total_coin);
        rateButton = findViewById(R.id.rate_user);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating reward is only granted once
                if (prefs.getInt("is_app_rated", 0) != 1) {
                    // The flag is written before the store opens, so a second tap during the
                    // ten-second wait goes to the dialog instead of granting the reward again.
                    prefs.putInt("is_app_rated", 1);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + getPackageName()));
                    // These flags open the store as a separate task that is not kept in this app's
                    // history.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    // The reward is added by a Handler on the main thread and reads the total at
                    // that moment: 1200 coins become 1700.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            prefs.putInt("reward_coins", prefs.getInt("reward_coins",
                                    0) + 500);
                        }
                    }, 10000);
                } else {
                    showCongratulationDialog();
                }
            }
        });
    }

    /**
     * Builds a full-screen congratulation dialog for repeat rate taps with a native ad; its button
     * destroys the ads, or creates a manager if none exists, and then dismisses the dialog.
     */
    private void showCongratulationDialog() {
        congratulationDialog = new Dialog(this, R.style.creativeDialogTheme);
        congratulationDialog.setContentView(R.layout.congretulation_dialog);
        congratulationDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams
                .MATCH_PARENT);
        congratulationDialog.setCancelable(true);
        LinearLayout adContainer = congratulationDialog.findViewById(R.id.ad_view);
        TextView dialogTitle = congratulationDialog.findViewById(R.id.dialog_title);
        TextView dialogButton = congratulationDialog.findViewById(R.id.dialog_button);
        // A null manager is replaced by a new one that preloads an interstitial before the native
        // ad is shown.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showNativeAd(this, adContainer, 400);
        } else {
            MainActivity.adManager = new AdManager(this);
            MainActivity.adManager.loadInterstitial();
            MainActivity.adManager.showNativeAd(this, adContainer, 400);
        }
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.adManager != null) {
                    MainActivity.adManager.destroyAds();
                } else {
                    MainActivity.adManager = new AdManager(Rate_App.this);
                    MainActivity.adManager.loadInterstitial();
                }
                congratulationDialog.dismiss();
            }
        });
        congratulationDialog.setCanceledOnTouchOutside(true);
        congratulationDialog.show();
    }
}
