/*
 * Feeds a GridView from two parallel arrays, preview drawable resource ids and theme names, where
 * index i of each describes the same theme. The cell count comes from previews, getItem answers
 * the name, and a tap calls the listener with the position and the name.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import piper.videoprojector.hdvideo.R;

/**
 * One grid cell per theme, its preview over its name. A tap reports the theme's position and name.
 */
public class ThemeGridAdapter extends BaseAdapter {
    public interface OnThemeClickListener {
        void onThemeClick(int position, String themeName);
    }

    private final Context context;
    private final int[] previews;
    private final String[] names;
    private final OnThemeClickListener listener;

    public ThemeGridAdapter(Context context, int[] previews, String[] names, OnThemeClickListener listener) {
        this.context = context;
        this.previews = previews;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // names must be at least as long as previews, because getView and getItem index it with
        // the same positions.
        return previews.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since cells have no other identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, so the image, text and click listener below are all
        // set again and nothing of its previous theme remains.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        ((ImageView) view.findViewById(R.id.ivItem)).setImageResource(previews[position]);
        ((TextView) view.findViewById(R.id.tvItem)).setText(names[position]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when the cell was last bound, so the
                // theme reported matches the one the cell shows.
                listener.onThemeClick(position, names[position]);
            }
        });
        return view;
    }
}
