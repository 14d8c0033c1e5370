package com.calnonex.vidlyvibe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnonex.vidlyvibe.pojo.games.Content;

import java.util.List;

/*
 * This is where Games objects are mapped to content_item layout , loaded up with Glide and views clicks implemented
 */
public class GamesAdapter extends RecyclerView.Adapter<GamesAdapter.ViewHolder> {
    //Member Variables.
    private List<Content> games;
    /**
     * Receives the content string of the tapped game.
     */
    private ContentClick listener;


    //Constructor.
    public GamesAdapter(List<Content> games, ContentClick listener) {
        // The list is stored as given, not copied, so later changes to it show up here after a
        // notify call.
        this.games = games;
        this.listener=listener;
    }

    /* ViewHolder stores each of the component views in the content_item layout for future reference and use using findViewById
       during every recycling. That way an additional findViewById call is prevented while scrolling the recycler view.
       Instead the actual views are recycled much like lists being scrolled.
    */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView video_thumbnail;
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root is kept so the whole cell, not just the image, responds to taps.
            this.itemView=itemView;
            video_thumbnail = itemView.findViewById(R.id.video_thumbnail);
        }

        //Load the game into the image shell.
        public void bindView(final Content game){
            //Uses Glide to load and Cache the images for us.
            Glide.with(video_thumbnail.getContext()).load(game.getThumbnail_large()).into(video_thumbnail);
            // A new listener is set on every bind, so a recycled cell always opens its current
            // game.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the game's content field, which the list screen treats as the URL to
                    // open.
                    listener.onContentClick(game.getContent());
                }
            });
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_item,parent,false);
        return new GamesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Content game = games.get(position);
        // A null entry leaves the recycled cell showing its previous game's thumbnail and click
        // target.
        if (game!=null){
        holder.bindView(game);
        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Nested callback, separate from the top-level ContentClick, and the one the games screen
     * implements.
     */
    public interface ContentClick {

        void onContentClick(String url);
    }
}
