/*
 * Runs the app's main screen. onCreate sets up ads, reads the paid_user.json asset into
 * payedUsers, wires the navigation drawer and shows the home and navigation fragments.
 * openMenuItem turns a drawer index into a fragment swap, a new activity or a dialog, and closes
 * the drawer whenever it acts. onResume refreshes the coin count and user picture from PrefsHelper
 * and restarts a Timer whose background task posts broadcast lines to the UI thread through
 * showBroadcast; onDestroy cancels that timer. The static adManager is shared with other
 * activities such as Rate_App.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.ActivityStart;
import com.example.spc.earnmoneyusingvideo.AdAdapter;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.Category;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Grid of promoted apps inside the exit dialog; it is looked up again and given a new adapter
     * each time showExitDialog runs.
     */
    RecyclerView exitRecycler;
    AdAdapter exitAdapter;
    /**
     * Created in onResume and cancelled in onDestroy; because each onResume cancels the previous
     * one first, only one broadcast schedule is active for this activity.
     */
    Timer timer;
    TimerTask timerTask;
    TextView broadcastText;
    Context context;
    /**
     * Static so that other activities, such as Rate_App, can reuse it or create it when it is
     * null; each onCreate here replaces it with a new instance.
     */
    public static AdManager adManager;
    CircleImageView userImage;
    /**
     * Holds user_image and reward_coins, which onCreate and onResume read back to fill the header.
     */
    PrefsHelper prefs;
    TextView totalCoins;
    ImageView navigationButton;
    /**
     * Filled in onCreate from the paid_user.json asset and read later by the timer task on the
     * timer's background thread.
     */
    public ArrayList<PayedUser> payedUsers = new ArrayList<>();
    LinearLayout adContainer;

    @Override
    protected void onDestroy() {
        // Stops the broadcast task so its thread no longer posts text for this activity once it is
        // gone; nulling the field keeps later code from touching the cancelled timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    Toolbar toolbar;
    private DrawerLayout drawerLayout;

    @Override
    public void onBackPressed() {
        // The drawer opens from the start edge through the toolbar button, so an open drawer takes
        // the back key first and the exit dialog only appears when it is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    /**
     * The language the language dialog currently highlights: set from the current locale when the
     * dialog opens, flipped by its two options and read by the done button.
     */
    Boolean englishSelected = false;

    /**
     * Builds the exit dialog. Its exit button finishes ActivityStart.instance, when that is set,
     * and then this activity.
     */
    private void showExitDialog() {
        // A new dialog is built on each back press; being cancelable, the back key dismisses it as
        // well as the cancel button does.
        final Dialog dialog = new Dialog(MainActivity.this, R.style.custom_dialog_theme);
        dialog.setContentView(R.layout.exit_app_dialog);
        dialog.setCancelable(true);
        ((ImageView) dialog.findViewById(R.id.btnexitapp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the static ActivityStart instance first keeps it from staying behind
                // on the back stack after this activity finishes.
                if (ActivityStart.instance != null) {
                    ActivityStart.instance.finish();
                }
                MainActivity.this.finish();
                dialog.dismiss();
            }
        });
        ((ImageView) dialog.findViewById(R.id.btncancelexit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The recycler is looked up only after show() and gets a three-column grid backed by
        // ActivityStart.promoImages.
        exitRecycler = (RecyclerView) dialog.findViewById(R.id.exit_recycler);
        exitRecycler.setHasFixedSize(true);
        exitRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        exitAdapter = new AdAdapter(this, ActivityStart.promoImages);
        exitRecycler.setAdapter(exitAdapter);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the adapter
        // animation is never triggered by scrolling.
        if (Build.VERSION.SDK_INT >= 23) {
            exitRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    exitAdapter.runAnimation();
                }
            });
        }
        // Each promoted app in the exit dialog opens its store page
        exitAdapter.setListener(new AdClickListener() {
            // The position is the adapter position, and each case opens a fixed package's store
            // page. The order here has to follow the order of the items in
            // ActivityStart.promoImages. Positions above 14 open nothing.
            @Override
            public void onAdClick(int position, Boolean isClicked) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                switch (position) {
                    case 0:
                        intent.setData(Uri.parse("market://details?id=girls.cutegirlspic.love.girlwallpaper.cutegirlspic"));
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setData(Uri.parse("market://details?id=watchvideo.cashmoney.scratchtowin.spinmoney.earnmoney"));
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setData(Uri.parse("market://details?id=girls.bhojpuribhabhipic.love.girlwallpaper.bhojpurigirlspic"));
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setData(Uri.parse("market://details?id=com.earnvideo.earnmoney.earnvideo.spinwin.earncash"));
                        startActivity(intent);
                        break;
                    case 4:
                        intent.setData(Uri.parse("market://details?id=com.watchvideo.earnspin.scratchmoney.earnmoney"));
                        startActivity(intent);
                        break;
                    case 5:
                        intent.setData(Uri.parse("market://details?id=girls.bhabhipic.love.girlwallpaper.desibhabhipic"));
                        startActivity(intent);
                        break;
                    case 6:
                        intent.setData(Uri.parse("market://details?id=com.postermaker.flyermaker.poster.designing.banner"));
                        startActivity(intent);
                        break;
                    case 7:
                        intent.setData(Uri.parse("market://details?id=com.phototomovieeditor.movie.makerwithmusic.photo"));
                        startActivity(intent);
                        break;
                    case 8:
                        intent.setData(Uri.parse("market://details?id=com.valentine.sticker.WAStickerApps.love.lovesticker"));
                        startActivity(intent);
                        break;
                    case 9:
                        intent.setData(Uri.parse("market://details?id=com.slowmotion.trimmer.Videoediting.trim.camera.slowmotionvideo"));
                        startActivity(intent);
                        break;
                    case 10:
                        intent.setData(Uri.parse("market://details?id=com.cricketfast.liveline.ipl.bettingtips.livescore"));
                        startActivity(intent);
                        break;
                    case 11:
                        intent.setData(Uri.parse("market://details?id=girls.cutegirlspic.love.girlwallpaper.desigirlspic"));
                        startActivity(intent);
                        break;
                    case 12:
                        intent.setData(Uri.parse("market://details?id=girls.cutegirlspic.love.girlwallpaper.sweetgirlspic"));
                        startActivity(intent);
                        break;
                    case 13:
                        intent.setData(Uri.parse("market://details?id=stepbet.runnur.walkingmoney.cashwalkingin.walk.tracker.pedometer"));
                        startActivity(intent);
                        break;
                    case 14:
                        intent.setData(Uri.parse("market://details?id=earnsharevideo.giftcard.scratchmoney.spinmoney.earnmoney"));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Restores the saved profile picture, kept in prefs as a string and turned back into a
        // bitmap by decodeImage, only when a non-empty value is stored.
        if (userImage != null) {
            if (prefs != null && !prefs.getString("user_image").equals("")) {
                if (!prefs.getString("user_image").equals(null)) {
                    userImage.setImageBitmap(decodeImage(prefs.getString("user_image")));
                }
            }
        }
        // The coin total can change in other screens, so it is reread each time this screen comes
        // back to the front.
        if (prefs != null && totalCoins != null) {
            totalCoins.setText(String.valueOf(prefs.getInt("reward_coins", 0)));
        }
        try {
            // Cancelling the old timer first keeps repeated resumes from stacking several
            // schedules that would each post broadcasts.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // Shows a random paid user's win in the broadcast text every 10 seconds
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Random random = new Random();
                    // The bounds make the pick cover every index inclusive: with 5 users, b is 4,
                    // nextInt(5) returns 0 to 4 and adding a leaves it unchanged.
                    int a = 0, b = payedUsers.size() - 1;
                    int randomNum = random.nextInt((b - a) + 1) + a;
                    if (broadcastText != null) {
                        if (payedUsers != null) {
                            String s = payedUsers.get(randomNum).getName() + " won " + payedUsers.get(randomNum).getAmount() + " today";
                            showBroadcast(s);
                        }
                    }
                }
            };
            // The first broadcast waits 5 seconds after the screen resumes, then the 10-second
            // period starts.
            timer.schedule(timerTask, 5000, 10000);
        } catch (IllegalStateException e) {
            Log.i("Damn", "resume error");
        }
        super.onResume();
    }

    /**
     * Parses the asset text into PayedUser objects from its payed_user array; each entry must
     * carry name, mobile_number, amount, user_image and transaction_id, and a missing key or
     * malformed JSON ends parsing there while keeping the users added so far.
     */
    private void loadPayedUsers() {
        try {
            JSONObject obj = new JSONObject(loadPaidUserJson());
            JSONArray jsonArray = obj.getJSONArray("payed_user");
            for (int i = 0; i < jsonArray.length(); i++) {
                PayedUser payedUser = new PayedUser();
                JSONObject json = jsonArray.getJSONObject(i);
                payedUser.setName(json.getString("name"));
                payedUser.setMobileNumber(json.getString("mobile_number"));
                payedUser.setAmount(json.getString("amount"));
                payedUser.setUserImage(json.getString("user_image"));
                payedUser.setTransactionId(json.getString("transaction_id"));
                payedUsers.add(payedUser);
                // The list is shuffled after every addition, so the order the timer task sees is
                // random on each launch.
                Collections.shuffle(payedUsers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole paid_user.json asset into one UTF-8 string in a single read, or returns null
     * when opening or reading fails.
     */
    public String loadPaidUserJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("paid_user.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * The timer task runs on the timer's own thread, and Android views may only be changed on the
     * UI thread, so the text update is posted there.
     */
    private void showBroadcast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                broadcastText.setText(text);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set on the window before the content view is inflated, so the
        // layout is drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigationview);
        prefs = new PrefsHelper(this);
        adContainer = findViewById(R.id.ad_view);
        // The new manager preloads an interstitial and shows a banner in ad_view straight away.
        adManager = new AdManager(this);
        adManager.loadInterstitial();
        adManager.showBanner(this,adContainer);
        // The splash ad is shown only when the launching intent carries splash_ad set to true;
        // automatic interstitials are turned off before it.
        boolean adRequired = getIntent().getBooleanExtra("splash_ad", false);
        if (adRequired) {
            StartAppAd.disableAutoInterstitial();
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.OCEAN)
                            .setAppName(getResources().getString(R.string.app_name))
                            .setLogo(R.drawable.logo)
                            .setOrientation(SplashConfig.Orientation.PORTRAIT)
            );
        }
        // Users are loaded here, before onResume starts the timer that reads them.
        loadPayedUsers();
        navigationButton = findViewById(R.id.toolbar_ivNavigation);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        broadcastText = findViewById(R.id.broad_cast_txt);
        // drawerLayout has to be assigned before openMenuItem below, because every case that acts
        // closes the drawer through it.
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        navigationButton = findViewById(R.id.toolbar_ivNavigation);
        totalCoins = findViewById(R.id.total_coin);
        totalCoins.setText(String.valueOf(prefs.getInt("reward_coins",0)));
        setSupportActionBar(toolbar);
        // Index 0 puts HomeFragment into the main content area as the first screen.
        openMenuItem(0);
        showNavigationFragment();

    }

    public void showNavigationFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.flContainerNavigationMenu, NavigationFragment.newInstance(), "Navigation").commit();
    }

    /**
     * 0 shows the home fragment, 1 user details, 2 VideoStatus, 3 Category, 4 Invite_User, 5 the
     * language dialog and 6 Redeem_Activity; any other index does nothing. Indexes 2 and 3 need a
     * connection and otherwise only show a toast, leaving the drawer open.
     */
    public void openMenuItem(int index) {
        switch (index) {
            case 0:
                replaceFragment(HomeFragment.newInstance(), "Home");
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case 1:
                openUserDetail();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case 2:
                if (NetworkUtils.isConnected()) {
                    Intent intent = new Intent(this, VideoStatus.class);
                    intent.putExtra("is_download_fragment", false);
                    startActivity(intent);
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (NetworkUtils.isConnected()) {
                    Intent intent = new Intent(this, Category.class);
                    startActivity(intent);
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                startActivity(new Intent(MainActivity.this, Invite_User.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case 5:
                showLanguageDialog();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case 6:
                openRedeem();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
        }
    }

    /**
     * Highlights the current language, lets the user switch the highlight between the two options,
     * and applies the choice only when done is pressed; dismissing the dialog any other way
     * changes nothing.
     */
    private void showLanguageDialog() {
        final Dialog dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.language_change_dialog);
        final TextView englishText = dialog.findViewById(R.id.english);
        final TextView hindiText = dialog.findViewById(R.id.hindi);
        TextView doneButton = dialog.findViewById(R.id.done);
        // Any locale other than hi is shown as English selected.
        String localeString = getCurrentLanguage().toString();
        if(localeString.equals("hi")){
            hindiText.setTextColor(getResources().getColor(R.color.white));
            englishText.setTextColor(getResources().getColor(R.color.dark_blue));
            hindiText.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_selected_drawable));
            englishText.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_drawable));
            englishSelected = false;
        } else {
            englishText.setTextColor(getResources().getColor(R.color.white));
            hindiText.setTextColor(getResources().getColor(R.color.dark_blue));
            englishText.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_selected_drawable));
            hindiText.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_drawable));
            englishSelected = true;
        }
        englishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                englishText.setTextColor(getResources().getColor(R.color.white));
                hindiText.setTextColor(getResources().getColor(R.color.dark_blue));
                englishText.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_selected_drawable));
                hindiText.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_drawable));
                englishSelected = true;
            }
        });
        hindiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hindiText.setTextColor(getResources().getColor(R.color.white));
                englishText.setTextColor(getResources().getColor(R.color.dark_blue));
                hindiText.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_selected_drawable));
                englishText.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_drawable));
                englishSelected = false;
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // englishSelected holds whichever option was tapped last, or the locale-based
                // default if neither was tapped.
                if(englishSelected){
                    setLanguage("en");
                } else {
                    setLanguage("hi");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Swaps the main content area, keeping the tag for later lookup, then closes a right-side
     * drawer if one is open.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flContainerFragment, fragment, tag).commit();
        closeDrawer();
    }

    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    private void openUserDetail() {
        Intent intent = new Intent(this, User_Detail.class);
        startActivity(intent);
    }

    private void openRedeem() {
        Intent intent = new Intent(MainActivity.this, Redeem_Activity.class);
        startActivity(intent);
    }
}
