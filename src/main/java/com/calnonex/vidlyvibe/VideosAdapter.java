package com.calnonex.vidlyvibe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnonex.vidlyvibe.pojo.videos.Video;

import java.util.List;

/*
 * This is where Video objects are mapped to content_item layout , loaded up with Glide and views clicks implemented
 */
public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {
    //Member Variables.
    private List<Video> videos;
    /**
     * Receives the content string of the tapped video.
     */
    private VideoClick listener;


    //Constructor.
    public VideosAdapter(List<Video> videos, VideoClick listener) {
        // The list is held by reference, not copied.
        this.videos = videos;
        this.listener=listener;
    }

    /* ViewHolder stores each of the component views in the content_item layout for future reference and use using findViewById
       during every recycling. That way an additional findViewById call is prevented while scrolling the recycler view.
       Instead the actual views are recycled much like lists being scrolled.
    */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView video_thumbnail;
        private View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView=itemView;
            video_thumbnail = itemView.findViewById(R.id.video_thumbnail);
        }

        //Load the Video into the image shell.
        public void bindView(final Video video){
            //Uses Glide to load and Cache the images for us.
            Glide.with(video_thumbnail.getContext()).load(video.getThumbnail()).into(video_thumbnail);
            // Rebinding replaces the listener, so recycled cells open the right video.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onVideoClick(video.getContent());
                }
            });
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_item,parent,false);
        return new VideosAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Video video = videos.get(position);
        // A null entry leaves the recycled cell's old thumbnail and click in place.
        if (video!=null){
        holder.bindView(video);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public interface VideoClick {

        void onVideoClick(String url);
    }
}
