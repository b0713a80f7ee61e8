/*
 * Base adapter for rows of a single line of text. It inflates the platform's simple_list_item_1
 * layout for each row, fills it from getText on bind and routes row taps to onRowClicked. A
 * subclass therefore only supplies the count, the text and the tap handling.
 */
package org.bridedor.everystudent.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the adapters whose rows are one line of text: a row shows getText(position), and a tap
 * on it calls onRowClicked(position).
 */
public abstract class TextRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract String getText(int position);

    public abstract void onRowClicked(int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // Reads the holder's adapter position at tap time, since the holder is rebound to other
        // positions after it is created.
        view.setOnClickListener(v -> onRowClicked(holder.getAdapterPosition()));
        return holder;
    }

    /**
     * The cast holds because the root view of simple_list_item_1 is itself a TextView.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getText(position));
    }
}
