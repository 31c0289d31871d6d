/*
 * Feeds a RecyclerView from a list of Track objects, each row a two-line platform layout; Holder
 * caches the two text views so binding a row only sets text.
 */
package com.samsung.galaxy.s9.music.player.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.galaxy.s9.music.player.models.Track;

import java.util.List;

/**
 * One row a blacklisted track: its title and artist.
 */
public class BlacklistAdapter extends RecyclerView.Adapter<BlacklistAdapter.Holder> {
    private final Context context;
    private List<Track> items;

    public BlacklistAdapter(List<Track> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row; a null list shows no rows.
     */
    public void setItems(List<Track> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(items.get(position).title);
        holder.artist.setText(items.get(position).artist);
    }

    @Override
    public int getItemCount() {
        // Null counts as empty, so an adapter built with null items shows nothing.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView artist;

        Holder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            artist = view.findViewById(android.R.id.text2);
        }
    }
}
