/*
 * Shows the video list in a RecyclerView built in code, with no layout file. onCreateView loads
 * the list and hands it to VideoListAdapter, then wraps it in a vertical LinearLayoutManager. The
 * click listener reads the same list, so the position the adapter reports indexes straight into
 * it. A tap becomes an ACTION_VIEW intent with the entry's url and a video MIME type.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The video list from assets/videos.json; a tap plays the video in the device's player.
 */
public class VideoStatusFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so the listener can index the very list the adapter shows. A failed load gives an
        // empty list, and so an empty screen.
        final ArrayList<VideoItem> videos = loadVideos();
        VideoListAdapter adapter = new VideoListAdapter(inflater.getContext(), videos);
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(videos.get(position).getUrl()), "video/*");
                startActivity(intent);
            }
        });
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    private ArrayList<VideoItem> loadVideos() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        try (InputStream is = requireContext().getAssets().open("videos.json")) {
            // The whole asset goes into one buffer sized by available(), and the bytes are then
            // decoded as UTF-8.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            // The file must be an object whose videos array holds objects with title, thumbnail,
            // size and url. A missing key throws JSONException.
            JSONArray array = new JSONObject(new String(buffer, StandardCharsets.UTF_8)).getJSONArray("videos");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                videos.add(new VideoItem(json.getString("title"), json.getString("thumbnail"),
                        json.getLong("size"), json.getString("url")));
            }
        } catch (IOException | JSONException e) {
            // Read and parse errors are only logged. Entries added before the error stay in the
            // list, so if the fifth entry is bad, the first four still show.
            e.printStackTrace();
        }
        return videos;
    }
}
