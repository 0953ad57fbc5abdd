/*
 * Builds the drawer menu and forwards each row tap to the hosting MainActivity by the row's
 * position in ROWS. The cast means the fragment must be hosted by MainActivity; the home row sends
 * 0 and the redeem row sends 6.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

/**
 * The drawer menu. Row i opens MainActivity.openMenuItem(i).
 */
public class NavigationFragment extends Fragment {
    /**
     * Order is the contract: an id's index here is the number openMenuItem receives, so inserting
     * or reordering ids changes which screen every later row opens.
     */
    private static final int[] ROWS = {R.id.menu_home, R.id.menu_profile, R.id.menu_video_status,
            R.id.menu_categories, R.id.menu_invite, R.id.menu_language, R.id.menu_redeem};

    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.navigation_fragment, container, false);
        for (int i = 0; i < ROWS.length; i++) {
            // A final copy per pass gives each anonymous listener its own fixed index instead of
            // the changing loop variable.
            final int index = i;
            view.findViewById(ROWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).openMenuItem(index);
                }
            });
        }
        return view;
    }
}
