/*
 * Feeds a RecyclerView from a list of VideoItem entries, where a null entry shows a loading row
 * instead of a video. getItemViewType picks the row type from the entry, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills video rows with a Glide thumbnail, the
 * title and a readable file size. Taps on video rows are passed by position to the listener set
 * through setOnItemClickListener.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private static final DecimalFormat sizeFormat = new DecimalFormat("#.##");
   private final int TYPE_ITEM = 0;
   private final int TYPE_LOADING = 1;
   private Context context;
   private VideoListAdapter.OnItemClickListener listener;
   /**
    * The caller's list itself, not a copy. After the caller adds or removes entries, the adapter
    * must be notified.
    */
   private ArrayList<VideoItem> items;

   public VideoListAdapter(Context context, ArrayList<VideoItem> items) {
      this.context = context;
      this.items = items;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      // These view types must match the values returned by getItemViewType(int position).
      if(viewType == TYPE_ITEM) {
         // Inflated without attaching to parent, because RecyclerView adds the row itself.
         holder = new VideoListAdapter.VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_related, parent, false));
      } else {
         if(viewType == TYPE_LOADING) {
            return new VideoListAdapter.LoadingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_loading_more, parent, false));
         }

         holder = null;
      }

      return holder;
   }

   // A null entry stands for the loading row
   @Override
   public int getItemViewType(int position) {
      int viewType;
      if(this.items.get(position) == null) {
         viewType = TYPE_LOADING;
      } else {
         viewType = TYPE_ITEM;
      }

      return viewType;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Loading rows have nothing to bind, so only video holders are filled.
      if(holder instanceof VideoListAdapter.VideoViewHolder) {
         VideoListAdapter.VideoViewHolder videoHolder = (VideoListAdapter.VideoViewHolder)holder;
         VideoItem item = this.items.get(position);
         Glide.with(this.context).load(item.getThumbnail()).centerCrop().dontAnimate().into(videoHolder.thumbView);
         videoHolder.titleView.setText(item.getTitle());
         long size = item.getSize();
         String sizeText;
         // Sizes below 1024 show raw bytes. Larger ones are rounded to two decimals by scaling by
         // 100, rounding and dividing back. Example: 1536 gives "1.5KB", 1024 gives "1.0KB", and
         // 5500000 bytes is 5.2452 MB, shown as "5.25MB".
         if(size < 1024L) {
            sizeText = String.valueOf(size).concat("B");
         } else if(size < 1048576L) {
            double kilobytes = size / 1024.0;
            double rounded = Math.round(kilobytes * 100.0);
            sizeText = String.valueOf(rounded / 100.0).concat("KB");
         } else {
            double megabytes = size / 1048576.0;
            double rounded = Math.round(megabytes * 100.0);
            sizeText = String.valueOf(rounded / 100.0).concat("MB");
         }
         videoHolder.sizeView.setText(sizeText);
      }
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public void setOnItemClickListener(VideoListAdapter.OnItemClickListener listener) {
      this.listener = listener;
   }

   private class LoadingViewHolder extends RecyclerView.ViewHolder {
      public LoadingViewHolder(View itemView) {
         super(itemView);
      }
   }

   public interface OnItemClickListener {
      void onItemClick(int position);
   }

   private class VideoViewHolder extends RecyclerView.ViewHolder {
      ImageView thumbView;
      TextView sizeView;
      TextView titleView;

      public VideoViewHolder(View itemView) {
         super(itemView);
         this.thumbView = itemView.findViewById(R.id.imgThumbVideoReleased);
         this.titleView = itemView.findViewById(R.id.txtVideoTitleReleased);
         this.sizeView = itemView.findViewById(R.id.txtVideoSize);
         itemView.setBackgroundResource(ThemeUtils.getItemBackground(VideoListAdapter.this.context));
         itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Taps before a listener is set are ignored. The position is read at click time, so
               // it stays correct after the list shifts.
               if(VideoListAdapter.this.listener != null) {
                  VideoListAdapter.this.listener.onItemClick(VideoViewHolder.this.getAdapterPosition());
               }

            }
         });
      }
   }
}
