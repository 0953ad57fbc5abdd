/*
 * Runs a daily spin-the-wheel game that pays coins and spends spin quota, both kept in PrefsHelper
 * under "reward_coins" and "daily_limit". onCreate loads or resets the quota, fills a ten-slot
 * wheel and wires the buttons. The play tap picks a random slot and starts the wheel, and the
 * wheel's selection callback charges one spin and credits that slot's coins. When the quota is
 * used up, or the extra-spin button is tapped, a dialog offers a StartApp rewarded video;
 * finishing it adds five spins. Ads are shown through the shared static MainActivity.adManager,
 * which is created when it is null.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class Spin_And_Win extends BaseActivity {
   LuckyWheelView wheelView;
   ImageView extraSpinButton;
   ImageView backButton;
   PrefsHelper prefs;
   TextView playButton;
   List<LuckyItem> prizes = new ArrayList<>();
   TextView totalCoinView;
   TextView spinQuotaView;
   /**
    * In-memory copy of "daily_limit". The play tap rereads it from prefs before each spin, and the
    * selection callback writes it back after decrementing.
    */
   int spinsLeft = 0;
   /**
    * Last coin total read from or written to "reward_coins". It is reread from prefs before each
    * credit, so a balance changed on another screen is not overwritten with an old value.
    */
   int rewardCoins = 0;
   /**
    * Holds the latest reward dialog so its button listener can dismiss it. Each showRewardDialog
    * call replaces it.
    */
   Dialog dialog;
   StartAppAd rewardedAd;

   @Override
   public void onResume() {
      super.onResume();
      // Refreshes the shown total when the user returns to this screen, for example after coins
      // were spent elsewhere. The null checks guard against fields that have not yet been
      // assigned.
      if(this.prefs != null && this.totalCoinView != null) {
         int coins = this.prefs.getInt("reward_coins", 0);
         this.totalCoinView.setText(String.valueOf(coins));
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The flag is set before super.onCreate and setContentView, so the window is fullscreen from
      // its first layout.
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.spin_and_win);
      this.prefs = new PrefsHelper(this);
      LinearLayout adContainer = this.findViewById(R.id.ad_view);
      // An existing shared ad manager shows an interstitial at once. A newly created one only
      // starts loading, so no interstitial appears on that first visit.
      if(MainActivity.adManager != null) {
         MainActivity.adManager.showInterstitial();
         MainActivity.adManager.showBanner(this, adContainer);
      } else {
         MainActivity.adManager = new AdManager(this);
         MainActivity.adManager.loadInterstitial();
         MainActivity.adManager.showBanner(this, adContainer);
      }

      this.rewardedAd = new StartAppAd(this);
      this.loadRewardedAd();
      this.rewardedAd.setVideoListener(new VideoListener() {
         @Override
         public void onVideoCompleted() {
            Toast.makeText(Spin_And_Win.this, "You are rewarded with 5 spin quota", Toast.LENGTH_SHORT).show();
            // Only the stored quota changes here; spinsLeft is left as it is because the play tap
            // rereads "daily_limit" before the next spin. Example: 0 spins left becomes 5, and the
            // next tap spins.
            int quota = Spin_And_Win.this.prefs.getInt("daily_limit", 0) + 5;
            Spin_And_Win.this.prefs.putInt("daily_limit", quota);
            Spin_And_Win.this.spinQuotaView.setText(String.valueOf(quota));
         }
      });
      this.totalCoinView = this.findViewById(R.id.total_coin);
      this.spinQuotaView = this.findViewById(R.id.spin_quota);
      this.wheelView = this.findViewById(R.id.luckyWheel);
      this.wheelView.setLuckyWheelTextColor(this.getResources().getColor(R.color.white));
      this.playButton = this.findViewById(R.id.play);
      this.backButton = this.findViewById(R.id.back);
      this.extraSpinButton = this.findViewById(R.id.get_extra_spin);
      // When isTaskCompleted("spin_date") is false, the quota is reset to 10. The coin total always
      // carries over.
      if(this.isTaskCompleted("spin_date")) {
         this.spinsLeft = this.prefs.getInt("daily_limit", 0);
         this.rewardCoins = this.prefs.getInt("reward_coins", 0);
         this.totalCoinView.setText(String.valueOf(this.rewardCoins));
         this.spinQuotaView.setText(String.valueOf(this.spinsLeft));
      } else {
         this.prefs.putInt("daily_limit", 10);
         this.spinsLeft = this.prefs.getInt("daily_limit", 0);
         this.rewardCoins = this.prefs.getInt("reward_coins", 0);
         this.spinQuotaView.setText(String.valueOf(this.spinsLeft));
         this.totalCoinView.setText(String.valueOf(this.rewardCoins));
      }

      // The button background is a frame animation, and start() is needed for an AnimationDrawable
      // to run.
      this.extraSpinButton.setBackgroundResource(R.drawable.animation_list_filling);
      ((AnimationDrawable)this.extraSpinButton.getBackground()).start();
      this.extraSpinButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Opens the rewarded-video offer without checking how many spins are left.
            Spin_And_Win.this.showRewardDialog(true);
         }
      });
      this.backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Spin_And_Win.this.onBackPressed();
         }
      });
      this.playButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Every spin depends on NetworkUtils.isConnected. A tap while offline only shows a
            // toast and changes nothing.
            if(NetworkUtils.isConnected()) {
               Spin_And_Win.this.spinsLeft = Spin_And_Win.this.prefs.getInt("daily_limit", 0);
               // The same day check as onCreate. When the day has changed since the screen opened,
               // the quota is reset to 10 and this tap starts no spin.
               if(Spin_And_Win.this.isTaskCompleted("spin_date")) {
                  // With quota left, the wheel spins to a random slot, and coins are credited
                  // later in LuckyRoundItemSelected when it stops. With no quota, the
                  // rewarded-video dialog is offered instead.
                  if(Spin_And_Win.this.spinsLeft > 0) {
                     // With ten prizes, the index is 1 to 10.
                     int index = Spin_And_Win.this.randomPrizeIndex();
                     Spin_And_Win.this.wheelView.startLuckyWheelWithTargetIndex(index);
                  } else {
                     Spin_And_Win.this.showRewardDialog(false);
                  }
               } else {
                  Spin_And_Win.this.prefs.putInt("daily_limit", 10);
                  Spin_And_Win.this.spinQuotaView.setText(String.valueOf(10));
               }
            } else {
               Toast.makeText(Spin_And_Win.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
            }

         }
      });
      // Ten slots in ascending order, 5 to 50 coins in steps of 5. topText is both the label and
      // the amount parsed on a win, so it must stay a plain integer string.
      LuckyItem item = new LuckyItem();
      item.topText = "5";
      item.icon = R.drawable.ic_coin;
      item.color = this.getResources().getColor(R.color.spin_color_1);
      this.prizes.add(item);
      LuckyItem nextItem = new LuckyItem();
      nextItem.topText = "10";
      nextItem.icon = R.drawable.ic_coin;
      nextItem.color = this.getResources().getColor(R.color.spin_color_2);
      this.prizes.add(nextItem);
      item = new LuckyItem();
      item.topText = "15";
      item.icon = R.drawable.ic_coin;
      item.color = this.getResources().getColor(R.color.spin_color_3);
      this.prizes.add(item);
      nextItem = new LuckyItem();
      nextItem.topText = "20";
      nextItem.icon = R.drawable.ic_coin;
      nextItem.color = this.getResources().getColor(R.color.spin_color_4);
      this.prizes.add(nextItem);
      item = new LuckyItem();
      item.topText = "25";
      item.icon = R.drawable.ic_coin;
      item.color = this.getResources().getColor(R.color.spin_color_5);
      this.prizes.add(item);
      nextItem = new LuckyItem();
      nextItem.topText = "30";
      nextItem.icon = R.drawable.ic_coin;
      nextItem.color = this.getResources().getColor(R.color.spin_color_6);
      this.prizes.add(nextItem);
      item = new LuckyItem();
      item.topText = "35";
      item.icon = R.drawable.ic_coin;
      item.color = this.getResources().getColor(R.color.spin_color_7);
      this.prizes.add(item);
      nextItem = new LuckyItem();
      nextItem.topText = "40";
      nextItem.icon = R.drawable.ic_coin;
      nextItem.color = this.getResources().getColor(R.color.spin_color_8);
      this.prizes.add(nextItem);
      item = new LuckyItem();
      item.topText = "45";
      item.icon = R.drawable.ic_coin;
      item.color = this.getResources().getColor(R.color.spin_color_9);
      this.prizes.add(item);
      nextItem = new LuckyItem();
      nextItem.topText = "50";
      nextItem.icon = R.drawable.ic_coin;
      nextItem.color = this.getResources().getColor(R.color.spin_color_10);
      this.prizes.add(nextItem);
      // randomPrizeIndex draws from the size of this same list, so adding or removing slots
      // changes the index range with it.
      this.wheelView.setData(this.prizes);
      // The turn count is drawn once here, so every spin on this screen uses the same number of
      // turns.
      this.wheelView.setRound(this.randomRound());
      this.wheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
         @Override
         public void LuckyRoundItemSelected(int index) {
            // Runs when the wheel stops. spinsLeft was reread at the play tap, so a spin that
            // started with quota left is charged here.
            if(Spin_And_Win.this.spinsLeft > 0) {
               if(MainActivity.adManager != null) {
                  MainActivity.adManager.showInterstitial();
               } else {
                  MainActivity.adManager = new AdManager(Spin_And_Win.this);
                  MainActivity.adManager.loadInterstitial();
               }

               // The spin is charged and the new quota saved before any coins are credited.
               Spin_And_Win.this.spinsLeft--;
               Spin_And_Win.this.prefs.putInt("daily_limit", Spin_And_Win.this.spinsLeft);
               Spin_And_Win.this.rewardCoins = Spin_And_Win.this.prefs.getInt("reward_coins", 0);
               // Index 0 falls back to the first prize
               if(index > 0) {
                  // Wheel indexes start at 1, so the slot is prizes.get(index - 1). Example: with
                  // 4 spins left and 100 coins, index 3 gives "15", leaving 3 spins and 115 coins.
                  Spin_And_Win.this.rewardCoins += Integer.parseInt(Spin_And_Win.this.prizes.get(index - 1).topText);
                  Spin_And_Win.this.prefs.putInt("reward_coins", Spin_And_Win.this.rewardCoins);
                  Spin_And_Win.this.spinQuotaView.setText(String.valueOf(Spin_And_Win.this.spinsLeft));
               } else {
                  Spin_And_Win.this.rewardCoins += Integer.parseInt(Spin_And_Win.this.prizes.get(0).topText);
                  Spin_And_Win.this.prefs.putInt("reward_coins", Spin_And_Win.this.rewardCoins);
                  Spin_And_Win.this.spinQuotaView.setText(String.valueOf(Spin_And_Win.this.spinsLeft));
               }
            } else {
               // Reached only if the wheel stops without quota. The quota is pinned at zero and
               // nothing is credited.
               Spin_And_Win.this.spinsLeft = 0;
               Spin_And_Win.this.prefs.putInt("daily_limit", Spin_And_Win.this.spinsLeft);
            }

         }
      });
   }

   private void loadRewardedAd() {
      // Requests a rewarded video. The video listener set in onCreate grants the reward once it
      // has played.
      this.rewardedAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
         @Override
         public void onFailedToReceiveAd(Ad ad) {
            Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
            // A failed load starts a new request at once, so an ad may be ready when the dialog
            // button calls showAd.
            Spin_And_Win.this.loadRewardedAd();
         }

         @Override
         public void onReceiveAd(Ad ad) {
         }
      });
   }

   private void showRewardDialog(Boolean extraSpinRequested) {
      // Full-screen dialog with a native ad in its ad_view. Because it is cancelable, back or a
      // tap outside closes it without playing a video.
      this.dialog = new Dialog(this, R.style.creativeDialogTheme);
      this.dialog.setContentView(R.layout.spin_dialog);
      this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
      this.dialog.setCancelable(true);
      TextView dialogButton = this.dialog.findViewById(R.id.dialog_button);
      LinearLayout adContainer = this.dialog.findViewById(R.id.ad_view);
      if(MainActivity.adManager != null) {
         MainActivity.adManager.showNativeAd(this, adContainer, 400);
      } else {
         MainActivity.adManager = new AdManager(this);
         MainActivity.adManager.loadInterstitial();
         MainActivity.adManager.showNativeAd(this, adContainer, 400);
      }

      dialogButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The video is shown first and the dialog is then dismissed. Spins are granted only
            // through onVideoCompleted, not by this tap.
            Spin_And_Win.this.showRewardedAd();
            Spin_And_Win.this.dialog.dismiss();
         }
      });
      this.dialog.setCanceledOnTouchOutside(true);
      this.dialog.show();
   }

   public void showRewardedAd() {
      // Shows whatever rewarded video loadRewardedAd has fetched.
      this.rewardedAd.showAd();
   }

   // Number of wheel turns, 7 to 10
   private int randomRound() {
      return (new Random()).nextInt(4) + 7;
   }

   // Picks a wheel index from 1 to size
   private int randomPrizeIndex() {
      // nextInt needs a positive bound, so prizes must hold at least one entry.
      return (new Random()).nextInt(this.prizes.size()) + 1;
   }
}
