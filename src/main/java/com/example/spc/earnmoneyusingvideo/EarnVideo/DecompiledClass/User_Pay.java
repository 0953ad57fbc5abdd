/*
 * Handles a coin withdrawal request. The caller passes the coin cost in the "coins" extra, and the
 * screen shows the stored mobile number. The request button compares that cost with the
 * "reward_coins" balance and shows a result dialog with an ad. The dialog's OK button subtracts
 * the cost only when the balance was sufficient.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

public class User_Pay extends BaseActivity {
   ImageView backButton;
   TextView requestPaymentButton;
   TextView numberView;
   PrefsHelper prefs;
   Boolean isPaytm = false;
   /**
    * Set on each request tap and read later by the dialog's OK button, so the deduction follows
    * the check made when the dialog opened.
    */
   Boolean hasSufficientCoins = false;
   int requiredCoins = 0;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.user_pay);
      this.prefs = new PrefsHelper(this);
      LinearLayout adContainer = this.findViewById(R.id.ad_view);
      if(MainActivity.adManager != null) {
         MainActivity.adManager.showInterstitial();
         MainActivity.adManager.showBanner(this, adContainer);
      } else {
         MainActivity.adManager = new AdManager(this);
         MainActivity.adManager.loadInterstitial();
         MainActivity.adManager.showBanner(this, adContainer);
      }

      Intent intent = this.getIntent();
      this.isPaytm = intent.getBooleanExtra("paytm", false);
      // With no "coins" extra the cost is 0, which any balance of 0 or more covers.
      this.requiredCoins = intent.getIntExtra("coins", 0);
      this.numberView = this.findViewById(R.id.number);
      this.requestPaymentButton = this.findViewById(R.id.request_payment);
      // Shows the number saved under "mobile_name" on the profile screen.
      this.numberView.setText(this.getResources().getString(R.string.number_hint) + " "
            + this.prefs.getString("mobile_name"));
      this.backButton = this.findViewById(R.id.back);
      this.backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            User_Pay.this.onBackPressed();
         }
      });
      this.requestPaymentButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(MainActivity.adManager != null) {
               MainActivity.adManager.showInterstitial();
            } else {
               MainActivity.adManager = new AdManager(User_Pay.this);
               MainActivity.adManager.loadInterstitial();
            }

            // A balance equal to the cost counts as enough. Example: a cost of 1000 passes with a
            // balance of 1200 or 1000 and fails with 900.
            if(User_Pay.this.requiredCoins <= User_Pay.this.prefs.getInt("reward_coins", 0)) {
               User_Pay.this.hasSufficientCoins = true;
            } else {
               User_Pay.this.hasSufficientCoins = false;
            }

            final Dialog resultDialog = new Dialog(User_Pay.this, R.style.custom_dialog_theme);
            resultDialog.setContentView(R.layout.successfull_payment_dialog);
            // Not cancelable, so the back key cannot dismiss it and OK is the only way out.
            resultDialog.setCancelable(false);
            TextView titleView = resultDialog.findViewById(R.id.dialog_title);
            TextView messageView = resultDialog.findViewById(R.id.dialog_message);
            TextView okButton = resultDialog.findViewById(R.id.ok);
            LinearLayout dialogAdContainer = resultDialog.findViewById(R.id.ad_view);
            if(MainActivity.adManager != null) {
               MainActivity.adManager.showNativeAd(User_Pay.this, dialogAdContainer, 400);
            } else {
               MainActivity.adManager = new AdManager(User_Pay.this);
               MainActivity.adManager.loadInterstitial();
               MainActivity.adManager.showNativeAd(User_Pay.this, dialogAdContainer, 400);
            }

            // Only the failure case changes the text. On success the dialog keeps the title and
            // message from its layout.
            if(!User_Pay.this.hasSufficientCoins) {
               titleView.setText(User_Pay.this.getResources().getString(R.string.sorry));
               messageView.setText(User_Pay.this.getResources().getString(R.string.not_inough_coin));
            }

            okButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View button) {
                  if(User_Pay.this.hasSufficientCoins) {
                     // The balance is reread when OK is tapped, then reduced. Example: 1200 minus
                     // 1000 stores 200.
                     int remainingCoins = User_Pay.this.prefs.getInt("reward_coins", 0) - User_Pay.this.requiredCoins;
                     User_Pay.this.prefs.putInt("reward_coins", remainingCoins);
                  }

                  resultDialog.dismiss();
               }
            });
            resultDialog.show();
         }
      });
   }
}
