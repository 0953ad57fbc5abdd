/*
 * Runs first-launch registration: it collects a user name, phone number, e-mail and password,
 * validates them, saves the name, number and e-mail through PrefsHelper, and moves to
 * ActivityStart. Once registration has set "one_time_login" to 1, later launches skip the form and
 * forward straight to ActivityStart with a "splash_ad" extra, while first launches show a StartApp
 * splash instead. Two labels switch the interface between Hindi and English and show which one is
 * current. Any six-character referral entry adds a 500-coin bonus to "reward_coins".
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.example.spc.earnmoneyusingvideo.ActivityStart;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

public class LoginActivity extends LocalizationActivity {

    EditText referalCodeField;
    EditText userNameField;
    EditText passwordField;
    EditText phoneField, emailField;
    TextView hindiLabel;
    TextView englishLabel;
    int rewardCoins = 0;
    TextView registerButton;
    PrefsHelper prefs;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        prefs = new PrefsHelper(this);
        hindiLabel = (TextView) findViewById(R.id.hindi_laungage);
        englishLabel = (TextView) findViewById(R.id.english_laungage);
        emailField = (EditText) findViewById(R.id.email_id);
        userNameField = (EditText) findViewById(R.id.user_name);
        phoneField = (EditText) findViewById(R.id.phone_number);
        passwordField = (EditText) findViewById(R.id.pass_word);
        referalCodeField = (EditText) findViewById(R.id.referal_code);
        registerButton = (TextView) findViewById(R.id.register);
        // Highlights the label that matches the current language, treating any language other than
        // "hi" as English.
        if (getCurrentLanguage().toString().equals("hi")) {
            hindiLabel.setTextColor(getResources().getColor(R.color.white));
            englishLabel.setTextColor(getResources().getColor(R.color.light_blue));
            hindiLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_selected));
            englishLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_notselected));
        } else {
            englishLabel.setTextColor(getResources().getColor(R.color.white));
            hindiLabel.setTextColor(getResources().getColor(R.color.light_blue));
            englishLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_selected));
            hindiLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_notselected));
        }
        // A registered user is forwarded at once, and finish removes this screen so back does not
        // return to the form.
        if (prefs.getInt("one_time_login", 0) == 1) {
            Intent main_intent = new Intent(this, ActivityStart.class);
            main_intent.putExtra("splash_ad", true);
            startActivity(main_intent);
            finish();
        } else {
            // On the registration path, automatic interstitials are turned off before the StartApp
            // splash is shown.
            StartAppAd.disableAutoInterstitial();
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.OCEAN)
                            .setAppName(getResources().getString(R.string.app_name))
                            .setLogo(R.drawable.logo)
                            .setOrientation(SplashConfig.Orientation.PORTRAIT)
            );
        }

        // The two language labels set each other's colours and backgrounds as opposites, so
        // exactly one appears selected after a tap.
        hindiLabel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setLanguage("hi");
                hindiLabel.setTextColor(getResources().getColor(R.color.white));
                englishLabel.setTextColor(getResources().getColor(R.color.light_blue));
                hindiLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_selected));
                englishLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_notselected));
            }
        });

        englishLabel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                setLanguage("en");
                englishLabel.setTextColor(getResources().getColor(R.color.white));
                hindiLabel.setTextColor(getResources().getColor(R.color.light_blue));
                englishLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_selected));
                hindiLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_notselected));
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String name = userNameField.getText().toString();
                String number = phoneField.getText().toString();
                String password = passwordField.getText().toString();
                String email = emailField.getText().toString();
                // Checks run in a fixed order and stop at the first failure, so each tap flags at
                // most one field: name of at least 4 characters, phone of at least 10, an e-mail
                // matching emailPattern, and a password of at least 8.
                if (name.equals("") || (name.length() < 4)) {
                    userNameField.setError("Enter Valid Username");
                } else if (number.equals("") || (number.length() < 10)) {
                    phoneField.setError("Enter Valid Phone Number");
                } else if (email.equals("") || !(email.matches(emailPattern)) || (email.length() < 4)) {
                    emailField.setError("Enter Proper Emailid");
                } else if (password.equals("") || (password.length() < 8)) {
                    passwordField.setError("Enter Atlist 8 Character ");
                } else {
                    // Only the name, the number (stored under "mobile_name") and the e-mail are
                    // saved; the password is checked but never written.
                    prefs.putString("user_name", name);
                    prefs.putString("mobile_name", number);
                    prefs.putString("user_email", email);

                    // Any text of exactly six characters earns the bonus, since the entry is not
                    // compared with any stored code; 120 stored coins become 620.
                    if (referalCodeField.getText().length() == 6) {
                        rewardCoins = prefs.getInt("reward_coins", 0);
                        rewardCoins = rewardCoins + 500;
                        prefs.putInt("reward_coins", rewardCoins);
                        Toast.makeText(LoginActivity.this, "You get 500 coins", Toast.LENGTH_SHORT).show();
                    }
                    // Setting this flag makes the next onCreate skip the form and forward
                    // directly.
                    prefs.putInt("one_time_login", 1);
                    Intent i = new Intent(LoginActivity.this, ActivityStart.class);
                    startActivity(i);
                    finish();
                }

            }
        });

    }
}
