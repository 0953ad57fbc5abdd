/*
 * Shows drawable resource ids as tappable images in a RecyclerView, each starting a rotate
 * animation when bound. The framework callbacks only delegate to inflateHolder and bindImage, and
 * runAnimation rebinds the rows so their animations restart. A tap passes the row position to the
 * listener, so setListener must run before any image can be tapped.
 */
package com.example.spc.earnmoneyusingvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.AdClickListener;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

import java.util.ArrayList;

public class AdAdapter extends RecyclerView.Adapter {

    ArrayList<Integer> imageIds;
    Context context;
    Animation animation;
    AdClickListener listener;

    public AdAdapter(Context context,ArrayList<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder, the only place holders are made, returns an
        // AdViewHolder.
        bindImage((AdViewHolder)holder, position);
    }

    public AdViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_list, parent, false);
        return new AdViewHolder(view);
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public AdViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ad_image);

        }
    }

    /** Binds the shown rows again, so each image starts its animation anew. */
    public void runAnimation() {
        notifyDataSetChanged();
    }

    public void setListener(AdClickListener listener) {
        this.listener = listener;
    }

    public void bindImage(AdViewHolder holder, int position) {
        // Loaded fresh on each bind, so rows never share one animation instance; the field keeps
        // only the latest.
        animation = AnimationUtils.loadAnimation(context, R.anim.ad_rotate);
        holder.image.startAnimation(animation);
        holder.image.setImageResource(imageIds.get(position));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the second argument is always false
                // here.
                listener.onAdClick(position,false);
            }
        });
    }
}
