package com.example.spc.earnmoneyusingvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.MainActivity;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Start screen between the login and the home screen.
 */
public class ActivityStart extends LocalizationActivity {
    /** The running start screen, which the home screen's exit dialog finishes. */
    public static ActivityStart instance;
    /** Images of the promoted apps, in the order of MainActivity's exit-dialog switch. */
    public static ArrayList<Integer> promoImages = new ArrayList<>(Arrays.asList(
            R.drawable.promo_1, R.drawable.promo_2, R.drawable.promo_3, R.drawable.promo_4,
            R.drawable.promo_5, R.drawable.promo_6, R.drawable.promo_7, R.drawable.promo_8,
            R.drawable.promo_9, R.drawable.promo_10, R.drawable.promo_11, R.drawable.promo_12,
            R.drawable.promo_13, R.drawable.promo_14, R.drawable.promo_15));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        instance = this;
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityStart.this, MainActivity.class);
                intent.putExtra("splash_ad", getIntent().getBooleanExtra("splash_ad", false));
                startActivity(intent);
            }
        });
    }
}
