/*
 * Shows a Monday-to-Sunday attendance grid where tapping today's tile, when allowed, marks it and
 * offers a 30-coin reward through a dialog. PrefsHelper holds the claimed-day flags, the coin
 * total, a week key and a "daily_once" flag. onCreate looks up every view, then checkDailyReset
 * clears all day flags when the week key changes and repaints the days already claimed. onClick
 * picks the outcome for the tapped tile and passes it to showResultDialog, whose button either
 * just closes the dialog or adds the coins, with ads shown through the manager held statically in
 * MainActivity.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import java.util.Calendar;

/**
 * Acts as the click listener for all seven day tiles, so a single onClick dispatches on the view
 * id.
 */
public class DailytAttandance extends BaseActivity implements View.OnClickListener {
    LinearLayout fridaySelect;
    ImageView backButton;
    LinearLayout mondaySelect;
    RelativeLayout fridayCheck;
    TextView thursdayText;
    LinearLayout thursdaySelect;
    RelativeLayout tuesdayCheck;
    RelativeLayout thursdayCheck;
    RelativeLayout wednesdayCheck;
    TextView saturdayText;
    /**
     * Mirrors the "daily_once" preference: loaded in checkDailyReset, set to 1 by resetWeek and
     * back to 0 by clearDailyOnce, with every change also saved.
     */
    int dailyOnceFlag = 0;
    LinearLayout tuesdaySelect;
    TextView mondayText;
    TextView tuesdayText;
    RelativeLayout saturdayCheck;
    LinearLayout wednesdaySelect;
    LinearLayout sundaySelect;
    PrefsHelper prefs;
    TextView wednesdayText;
    TextView fridayText;
    LinearLayout saturdaySelect;
    RelativeLayout mondayCheck;
    TextView totalCoinText;
    /**
     * Sunday's tile is a LinearLayout, unlike the RelativeLayout tiles of the other days, and
     * carries two labels, sundayText and sundayText1, which are always recoloured together.
     */
    LinearLayout sundayCheckSelect;
    TextView sundayText;
    TextView sundayText1;


    @Override
    public void onResume() {
        // The guard skips the refresh while these fields are unassigned; once onCreate has set
        // them, each return to the screen reloads the label from "reward_coins" and picks up any
        // change made since the last visit.
        if (prefs != null && totalCoinText != null) {
            totalCoinText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));
        }
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flags are set on the window before super.onCreate and setContentView run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_attandance);
        prefs = new PrefsHelper(this);
        LinearLayout ad_view = (LinearLayout) findViewById(R.id.ad_view);
        // When the shared manager already exists, an interstitial is shown at once. Otherwise a
        // new manager is created and an interstitial is only loaded here, while the banner is
        // requested in both cases.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showInterstitial();
            MainActivity.adManager.showBanner(this, ad_view);
        } else {
            MainActivity.adManager = new AdManager(this);
            MainActivity.adManager.loadInterstitial();
            MainActivity.adManager.showBanner(this, ad_view);
        }

        backButton = (ImageView) findViewById(R.id.back);
        totalCoinText = (TextView) findViewById(R.id.total_coin);
        mondayText = (TextView) findViewById(R.id.txt_monday);
        tuesdayText = (TextView) findViewById(R.id.txt_tuesday);
        wednesdayText = (TextView) findViewById(R.id.txt_wednesday);
        thursdayText = (TextView) findViewById(R.id.txt_thursday);
        fridayText = (TextView) findViewById(R.id.txt_friday);
        saturdayText = (TextView) findViewById(R.id.txt_saturday);
        sundayText = (TextView) findViewById(R.id.txt_sunday);
        sundayText1 = (TextView) findViewById(R.id.txt_sunday1);

        mondayCheck = (RelativeLayout) findViewById(R.id.monday_check);
        tuesdayCheck = (RelativeLayout) findViewById(R.id.tuesday_check);
        wednesdayCheck = (RelativeLayout) findViewById(R.id.wednesday_check);
        thursdayCheck = (RelativeLayout) findViewById(R.id.thursday_check);
        fridayCheck = (RelativeLayout) findViewById(R.id.friday_check);
        saturdayCheck = (RelativeLayout) findViewById(R.id.saturday_check);
        sundayCheckSelect = (LinearLayout) findViewById(R.id.sunday_check);
        mondayCheck.setOnClickListener(this);
        tuesdayCheck.setOnClickListener(this);
        wednesdayCheck.setOnClickListener(this);
        thursdayCheck.setOnClickListener(this);
        fridayCheck.setOnClickListener(this);
        saturdayCheck.setOnClickListener(this);
        sundayCheckSelect.setOnClickListener(this);
        mondaySelect = (LinearLayout) findViewById(R.id.monday_select);
        tuesdaySelect = (LinearLayout) findViewById(R.id.tuesday_select);
        wednesdaySelect = (LinearLayout) findViewById(R.id.wednesday_select);
        thursdaySelect = (LinearLayout) findViewById(R.id.thursday_select);
        fridaySelect = (LinearLayout) findViewById(R.id.friday_select);
        saturdaySelect = (LinearLayout) findViewById(R.id.saturday_select);
        sundaySelect = (LinearLayout) findViewById(R.id.sunday_select);
        // This call must come after every tile, label and select view has been found, because
        // resetWeek hides the select views and restoreRedeemedDays recolours tiles and labels; an
        // earlier call would use unassigned fields.
        checkDailyReset();


        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds a key for the current Monday-started week. When that key differs from the stored
     * "redeem_week", it clears the week and saves the new key, and then it always repaints the
     * claimed days.
     */
    private void checkDailyReset() {
        dailyOnceFlag = prefs.getInt("daily_once", 0);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // The week runs from Monday; it is reset on its first opening, whichever day that is.
        calendar.add(Calendar.DAY_OF_YEAR, -((day + 5) % 7));
        // The key is year times 1000 plus the Monday's day of year, so a Monday on day 45 gives
        // year*1000 + 45. Day of year never exceeds 366, so two weeks cannot share a key. YEAR is
        // read after the shift, which keeps a late-December Monday with its own year.
        int week = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        // A missing key reads as 0, which matches no real week, so the very first visit also takes
        // the reset path.
        if (prefs.getInt("redeem_week", 0) != week) {
            resetWeek();
            // The new key is saved only after resetWeek has zeroed the day flags.
            prefs.putInt("redeem_week", week);
        }
        // Runs on every opening; straight after a reset all flags are 0, so nothing gets
        // recoloured.
        restoreRedeemedDays();
    }

    /**
     * Only paints tiles whose flag is exactly 1 and never reverts a tile, so unclaimed days keep
     * the look of the freshly inflated layout.
     */
    private void restoreRedeemedDays() {
        if (prefs.getInt("monday_redeem", 0) == 1) {
            mondayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
            mondayText.setTextColor(getResources().getColor(R.color.white));
        }
        if (prefs.getInt("tuesday_redeem", 0) == 1) {
            tuesdayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
            tuesdayText.setTextColor(getResources().getColor(R.color.white));
        }
        if (prefs.getInt("wednesday_redeem", 0) == 1) {
            wednesdayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
            wednesdayText.setTextColor(getResources().getColor(R.color.white));
        }
        if (prefs.getInt("thursday_redeem", 0) == 1) {
            thursdayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
            thursdayText.setTextColor(getResources().getColor(R.color.white));
        }
        if (prefs.getInt("friday_redeem", 0) == 1) {
            fridayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
            fridayText.setTextColor(getResources().getColor(R.color.white));
        }
        if (prefs.getInt("saturday_redeem", 0) == 1) {
            saturdayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
            saturdayText.setTextColor(getResources().getColor(R.color.white));
        }
        if (prefs.getInt("sunday_redeem", 0) == 1) {
            sundayCheckSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
            sundayText.setTextColor(getResources().getColor(R.color.white));
            sundayText1.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Hides all seven select views, writes 0 to every day's redeem flag and sets "daily_once" to
     * 1. The caller stores the new week key afterwards.
     */
    private void resetWeek() {
        mondaySelect.setVisibility(View.GONE);
        tuesdaySelect.setVisibility(View.GONE);
        wednesdaySelect.setVisibility(View.GONE);
        thursdaySelect.setVisibility(View.GONE);
        fridaySelect.setVisibility(View.GONE);
        saturdaySelect.setVisibility(View.GONE);
        sundaySelect.setVisibility(View.GONE);
        prefs.putInt("monday_redeem", 0);
        prefs.putInt("tuesday_redeem", 0);
        prefs.putInt("wednesday_redeem", 0);
        prefs.putInt("thursday_redeem", 0);
        prefs.putInt("friday_redeem", 0);
        prefs.putInt("saturday_redeem", 0);
        prefs.putInt("sunday_redeem", 0);
        dailyOnceFlag = 1;
        prefs.putInt("daily_once", dailyOnceFlag);
    }

    /**
     * Every day case follows one pattern. A tile other than today's shows the today_day message.
     * On today's tile, the sorry_string message appears when isTaskCompleted("daily_attandance")
     * is true; otherwise the tile is marked, its flag saved and the reward dialog opened. Only
     * isTaskCompleted decides whether today was already claimed, since the redeem flags are read
     * back only for repainting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friday_check:
                if (isToday(Calendar.FRIDAY)) {
                    if (!isTaskCompleted("daily_attandance")) {
                        fridayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
                        fridayText.setTextColor(getResources().getColor(R.color.white));
                        // The day is recorded as claimed before any coins are credited; the 30
                        // coins are added only when the dialog's button is pressed.
                        prefs.putInt("friday_redeem", 1);
                        showResultDialog(false, false);
                        clearDailyOnce();
                        return;
                    }
                    showResultDialog(true, true);
                    return;
                }
                showResultDialog(true, false);
                return;
            case R.id.monday_check:
                if (isToday(Calendar.MONDAY)) {
                    if (!isTaskCompleted("daily_attandance")) {
                        mondayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
                        mondayText.setTextColor(getResources().getColor(R.color.white));
                        prefs.putInt("monday_redeem", 1);
                        showResultDialog(false, false);
                        return;
                    }
                    showResultDialog(true, true);
                    return;
                }
                showResultDialog(true, false);
                return;
            case R.id.saturday_check:
                if (isToday(Calendar.SATURDAY)) {
                    if (!isTaskCompleted("daily_attandance")) {
                        saturdayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
                        saturdayText.setTextColor(getResources().getColor(R.color.white));
                        prefs.putInt("saturday_redeem", 1);
                        showResultDialog(false, false);
                        clearDailyOnce();
                        return;
                    }
                    showResultDialog(true, true);
                    return;
                }
                showResultDialog(true, false);
                return;
            case R.id.sunday_check:
                if (isToday(Calendar.SUNDAY)) {
                    if (!isTaskCompleted("daily_attandance")) {
                        sundayCheckSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
                        sundayText.setTextColor(getResources().getColor(R.color.white));
                        sundayText1.setTextColor(getResources().getColor(R.color.white));
                        prefs.putInt("sunday_redeem", 1);
                        showResultDialog(false, false);
                        clearDailyOnce();
                        return;
                    }
                    showResultDialog(true, true);
                    return;
                }
                showResultDialog(true, false);
                return;
            case R.id.thursday_check:
                if (isToday(Calendar.THURSDAY)) {
                    if (!isTaskCompleted("daily_attandance")) {
                        thursdayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
                        thursdayText.setTextColor(getResources().getColor(R.color.white));
                        prefs.putInt("thursday_redeem", 1);
                        showResultDialog(false, false);
                        clearDailyOnce();
                        return;
                    }
                    showResultDialog(true, true);
                    return;
                }
                showResultDialog(true, false);
                return;
            case R.id.tuesday_check:
                if (isToday(Calendar.TUESDAY)) {
                    if (!isTaskCompleted("daily_attandance")) {
                        tuesdayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
                        tuesdayText.setTextColor(getResources().getColor(R.color.white));
                        prefs.putInt("tuesday_redeem", 1);
                        showResultDialog(false, false);
                        clearDailyOnce();
                        return;
                    }
                    showResultDialog(true, true);
                    return;
                }
                showResultDialog(true, false);
                return;
            case R.id.wednesday_check:
                if (isToday(Calendar.WEDNESDAY)) {
                    if (!isTaskCompleted("daily_attandance")) {
                        wednesdayCheck.setBackgroundDrawable(getResources().getDrawable(R.drawable.selected_background));
                        wednesdayText.setTextColor(getResources().getColor(R.color.white));
                        prefs.putInt("wednesday_redeem", 1);
                        showResultDialog(false, false);
                        clearDailyOnce();
                        return;
                    }
                    showResultDialog(true, true);
                    return;
                }
                showResultDialog(true, false);
                return;
            // Ids other than the seven tiles fall through here without any action.
            default:
                return;
        }
    }

    /**
     * Writes 0 to both the field and the "daily_once" preference so the two stay in step.
     */
    private void clearDailyOnce() {
        dailyOnceFlag = 0;
        prefs.putInt("daily_once", dailyOnceFlag);
    }

    /**
     * When sorry is true, the dialog shows the sorry title with sorry_string or today_day, picked
     * by sorryStringText, and its OK button only closes it. When sorry is false, the title and
     * message stay as the layout supplies them, sorryStringText is ignored, and the button credits
     * the reward.
     */
    private void showResultDialog(boolean sorry, boolean sorryStringText) {
        final Dialog dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.attandance_dialog);
        // Because the dialog cannot be cancelled, back presses and outside taps do nothing. The
        // button is the only way out and, on the reward path, the only place where coins are
        // added.
        dialog.setCancelable(false);
        LinearLayout ad_view = (LinearLayout) dialog.findViewById(R.id.ad_view);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.dialog_button);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);
        // Uses the same create-if-absent pattern as onCreate, but fills the dialog's ad_view with
        // a native ad instead of a banner.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showNativeAd(this, ad_view, 400);
        } else {
            MainActivity.adManager = new AdManager(this);
            MainActivity.adManager.loadInterstitial();
            MainActivity.adManager.showNativeAd(this, ad_view, 400);
        }
        if (sorry) {
            dialogTitle.setText(getResources().getString(R.string.sorry));
            if (sorryStringText) {
                dialogMessage.setText(getResources().getString(R.string.sorry_string));
            } else {
                dialogMessage.setText(getResources().getString(R.string.today_day));
            }
            dialogButton.setText(getResources().getString(R.string.ok));
            dialogButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (MainActivity.adManager != null) {
                        MainActivity.adManager.showInterstitial();
                    } else {
                        MainActivity.adManager = new AdManager(DailytAttandance.this);
                        MainActivity.adManager.loadInterstitial();
                    }
                    dialog.dismiss();
                }
            });
        } else {
            dialogButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The total is read fresh from preferences rather than from the label, then
                    // raised by 30 and both shown and saved; 120 stored coins become 150.
                    int coins = 30;
                    coins = prefs.getInt("reward_coins", 0) + coins;
                    totalCoinText.setText(String.valueOf(coins));
                    prefs.putInt("reward_coins", coins);
                    if (MainActivity.adManager != null) {
                        MainActivity.adManager.showInterstitial();
                    } else {
                        MainActivity.adManager = new AdManager(DailytAttandance.this);
                        MainActivity.adManager.loadInterstitial();
                    }
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Compares against the weekday of a new Calendar in the default time zone. The answer can
     * therefore change while the screen stays open past midnight.
     */
    private boolean isToday(int day) {
        return day == Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }
}
