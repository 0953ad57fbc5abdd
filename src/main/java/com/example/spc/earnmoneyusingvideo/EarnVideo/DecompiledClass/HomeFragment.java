/*
 * Turns the five entries of the home_fragment layout into buttons. Each one starts its own screen.
 * onCreateView inflates the layout and hands each entry view, with the activity class it should
 * open, to openOnClick, which attaches a listener that starts that class.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.spc.earnmoneyusingvideo.ScratchActivity;
import com.example.spc.earnmoneyusingvideo.SpinActivity;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

/**
 * Home content: one entry for each earning screen.
 */
public class HomeFragment extends Fragment {

    /**
     * The fragment takes no arguments and keeps no state of its own, so a plain constructor call
     * is enough.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        openOnClick(view.findViewById(R.id.home_daily_attandance), DailytAttandance.class);
        openOnClick(view.findViewById(R.id.home_lucky_wheel), Spin_And_Win.class);
        openOnClick(view.findViewById(R.id.home_spin_wheel), SpinActivity.class);
        openOnClick(view.findViewById(R.id.home_scratch_card), ScratchActivity.class);
        openOnClick(view.findViewById(R.id.home_rate_app), Rate_App.class);
        return view;
    }

    /**
     * screen is captured per call, so each entry keeps its own target. getActivity() is read on
     * each tap, not when the listener is set.
     */
    private void openOnClick(View entry, final Class<?> screen) {
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
    }
}
