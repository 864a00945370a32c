/*
 * Binds a caller's list of VideoModel entries to rows of the item_video layout, one row per entry,
 * and passes taps back through OnItemClickListener. The list is kept as given, not copied, and
 * getItemCount and binding read it directly.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.VideoModel;
import piper.videoprojector.hdvideo.R;

/**
 * One row per video with its title, duration and size. A tap reports the row's position.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final ArrayList<VideoModel> videos;
    private final OnItemClickListener listener;

    public VideoAdapter(Context context, ArrayList<VideoModel> videos, OnItemClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    /**
     * Looks up the three text views once per inflated row, so rebinding a recycled row only sets
     * text.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        final TextView title, duration, size;

        VideoHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
            duration = view.findViewById(R.id.tvDuration);
            size = view.findViewById(R.id.tvSize);
        }
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        VideoModel video = videos.get(position);
        holder.title.setText(video.getTitle());
        holder.duration.setText(video.getDuration());
        holder.size.setText(video.getSize());
        // A new listener is attached on every bind and replaces the one from the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's position at tap time, not the position it was bound at, so a
                // row that moved since binding reports where it is now.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
