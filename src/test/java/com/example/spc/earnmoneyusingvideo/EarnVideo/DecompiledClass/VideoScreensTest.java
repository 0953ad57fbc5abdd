/*
 * Robolectric tests that start the video screens and check what their list shows and what tapping
 * a row starts. A further test checks that the adapter's size text switches between bytes,
 * kilobytes and megabytes. Each screen test builds its activity through the full lifecycle, then
 * drains the main looper so the RecyclerView is laid out before its rows are read. The two helpers
 * below do that draining and find the list by walking the window's view tree.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.FullScreenVideo.Category;
import com.google.android.material.tabs.TabLayout;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * Depth-first search that returns the first RecyclerView met in child order, or null when the
     * tree holds none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Idling the main looper first runs posted work such as layout, so the list has child rows
     * when the test reads them.
     */
    private static RecyclerView shownList(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return findList(activity.getWindow().getDecorView());
    }

    @Test
    public void videoStatusTabListsTheVideosAndPlaysTheTappedOne() {
        // The static ad manager on MainActivity is given a value before VideoStatus is built; the
        // Category test builds its screen without it.
        MainActivity.adManager = new AdManager(RuntimeEnvironment.getApplication());
        VideoStatus activity = Robolectric.buildActivity(VideoStatus.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Video Status", tabs.getTabAt(0).getText().toString());

        RecyclerView list = shownList(activity);
        assertEquals(5, list.getAdapter().getItemCount());
        // Child 0 is the row for adapter position 0 only because the freshly laid-out list has not
        // been scrolled.
        View row = list.getChildAt(0);
        assertEquals("Big Buck Bunny", ((TextView) row.findViewById(R.id.txtVideoTitleReleased)).getText().toString());
        assertEquals("150.69MB", ((TextView) row.findViewById(R.id.txtVideoSize)).getText().toString());

        row.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("https://commondatastorage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4", play.getDataString());
    }

    @Test
    public void categoryShowsTheVideoList() {
        Category activity = Robolectric.buildActivity(Category.class).setup().get();
        assertEquals(5, shownList(activity).getAdapter().getItemCount());
    }

    @Test
    public void sizeTextUsesBytesKilobytesAndMegabytes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Worked limits: 1023 stays in bytes and 1024 becomes 1.0KB. 1048575 is one byte short of
        // a megabyte, so it shows 1024.0KB (1023.999 rounded to one decimal). 1048576 shows 1.0MB,
        // and 1234567 / 1048576 ≈ 1.177 shows 1.18MB.
        long[] sizes = {500, 1023, 1024, 1536, 1048575, 1048576, 1234567};
        String[] shown = {"500B", "1023B", "1.0KB", "1.5KB", "1024.0KB", "1.0MB", "1.18MB"};
        ArrayList<VideoItem> items = new ArrayList<>();
        for (long size : sizes) {
            items.add(new VideoItem("clip", "", size, ""));
        }
        VideoListAdapter adapter = new VideoListAdapter(activity, items);
        FrameLayout parent = new FrameLayout(activity);
        for (int i = 0; i < sizes.length; i++) {
            // Rows are made and bound by hand, with a fresh holder per position and no layout
            // pass; the assertion message lists every size.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            assertEquals(Arrays.toString(sizes), shown[i],
                    ((TextView) holder.itemView.findViewById(R.id.txtVideoSize)).getText().toString());
        }
    }
}
