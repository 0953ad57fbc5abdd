/*
 * Edits the user profile held in PrefsHelper: name, mobile number, email and gender. onCreate
 * shows the ad banner, fixes the app language, fills the fields from stored values and wires the
 * buttons. Gender taps are saved at once. The three text fields are saved only by the save button,
 * which requires a non-empty email and then returns to the previous screen.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

public class User_Detail extends BaseActivity {
   TextView femaleView;
   EditText emailInput;
   ImageView backButton;
   /**
    * userName, mobileNumber and userEmail hold the field text captured at the last save tap.
    */
   String userName;
   TextView saveButton;
   TextView maleView;
   EditText nameInput;
   EditText mobileInput;
   String mobileNumber;
   String userEmail;
   PrefsHelper prefs;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.user_detail);
      this.prefs = new PrefsHelper(this);
      LinearLayout adContainer = this.findViewById(R.id.ad_view);
      // An existing shared ad manager shows an interstitial at once. A new one only begins loading
      // it.
      if(MainActivity.adManager != null) {
         MainActivity.adManager.showInterstitial();
         MainActivity.adManager.showBanner(this, adContainer);
      } else {
         MainActivity.adManager = new AdManager(this);
         MainActivity.adManager.loadInterstitial();
         MainActivity.adManager.showBanner(this, adContainer);
      }

      // Only "hi" is kept; any other value of getCurrentLanguage() switches the app to "en".
      if(this.getCurrentLanguage().toString().equals("hi")) {
         this.setLanguage("hi");
      } else {
         this.setLanguage("en");
      }

      this.femaleView = this.findViewById(R.id.female);
      this.maleView = this.findViewById(R.id.male);
      this.backButton = this.findViewById(R.id.back);
      this.saveButton = this.findViewById(R.id.btnsave);
      this.nameInput = this.findViewById(R.id.name);
      this.mobileInput = this.findViewById(R.id.mobnum);
      this.emailInput = this.findViewById(R.id.email);
      // Any stored gender other than "male" highlights the female option.
      if(this.prefs.getString("gender").equals("male")) {
         this.maleView.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.gender_selected));
         this.femaleView.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.gender_notselected));
      } else {
         this.femaleView.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.gender_selected));
         this.maleView.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.gender_notselected));
      }

      this.backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            User_Detail.this.onBackPressed();
         }
      });
      this.maleView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The choice is stored immediately, so leaving with back keeps it even without
            // pressing save.
            User_Detail.this.prefs.putString("gender", "male");
            User_Detail.this.maleView.setBackgroundDrawable(User_Detail.this.getResources().getDrawable(R.drawable.gender_selected));
            User_Detail.this.femaleView.setBackgroundDrawable(User_Detail.this.getResources().getDrawable(R.drawable.gender_notselected));
         }
      });
      this.femaleView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            User_Detail.this.prefs.putString("gender", "female");
            User_Detail.this.femaleView.setBackgroundDrawable(User_Detail.this.getResources().getDrawable(R.drawable.gender_selected));
            User_Detail.this.maleView.setBackgroundDrawable(User_Detail.this.getResources().getDrawable(R.drawable.gender_notselected));
         }
      });
      this.nameInput.setText(this.prefs.getString("user_name"));
      // The mobile number is stored under the key "mobile_name". The payment screen reads the same
      // key to show it.
      this.mobileInput.setText(this.prefs.getString("mobile_name"));
      this.emailInput.setText(this.prefs.getString("user_email"));
      this.saveButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Text is read at tap time, so the current field contents are what gets checked and
            // stored.
            User_Detail.this.userName = User_Detail.this.nameInput.getText().toString();
            User_Detail.this.userEmail = User_Detail.this.emailInput.getText().toString();
            User_Detail.this.mobileNumber = User_Detail.this.mobileInput.getText().toString();
            // An empty email sets an error on the field and returns before anything is written.
            if(User_Detail.this.userEmail.equals("") || User_Detail.this.userEmail.equals(null)) {
               User_Detail.this.emailInput.setError("Please Enter Email Id");
               return;
            }

            // Name and mobile are stored as typed, empty or not. Only the email can block saving.
            User_Detail.this.prefs.putString("user_name", User_Detail.this.userName);
            User_Detail.this.prefs.putString("mobile_name", User_Detail.this.mobileNumber);
            User_Detail.this.prefs.putString("user_email", User_Detail.this.userEmail);
            // Returns only after all three values are written.
            User_Detail.this.onBackPressed();
         }
      });
   }
}
