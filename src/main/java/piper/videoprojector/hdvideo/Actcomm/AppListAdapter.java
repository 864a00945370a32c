package piper.videoprojector.hdvideo.Actcomm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppItem;

import java.util.List;

import piper.videoprojector.hdvideo.R;

/**
 * One cell per more-apps entry. A tap opens that app's store page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {
    private final Activity activity;
    /**
     * Only read here; the wildcard lets callers pass a list of any AppItem subtype.
     */
    private final List<? extends AppItem> apps;

    public AppListAdapter(Activity activity, List<? extends AppItem> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final TextView name;

        AppHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvAppName);
        }
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(activity.getLayoutInflater().inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        // Captured for the click listener below; a later rebind of this holder installs a new
        // listener with the new item.
        final AppItem app = apps.get(position);
        holder.name.setText(app.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
