/*
 * Builds each row in code as a padded text view, colours the row at the stored selection blue and
 * all others black, and on a tap reads the holder's current position before calling the subclass.
 * The selection is only a stored index: select does not redraw, so the owner must notify the
 * adapter afterwards for the highlight to move.
 */
package com.brilaria.yumi.apps.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per place name for the province, city and area pickers; a tap hands the row's position
 * and name to onItemClicked. The row at the selected position is drawn highlighted.
 */
public abstract class PlaceNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<String> names;
    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    private int selection = -1;

    public PlaceNameAdapter(List<String> names) {
        this.names = names;
    }

    protected abstract void onItemClicked(int position, String name);

    protected void select(int position) {
        selection = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(names.get(position));
        // Every bind sets the colour one way or the other, so a recycled row that was highlighted
        // turns black again.
        row.setTextColor(position == selection ? Color.parseColor("#1E88E5") : Color.BLACK);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // A row tapped while being removed has no position; skipping it avoids indexing
                // names with -1.
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClicked(pos, names.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }
}
