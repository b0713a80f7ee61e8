/*
 * Shows favorite articles in rows inflated from item_favorite and sends taps to a listener. A tap
 * on the row opens the article, and a tap on its favorite button reports the article for removal.
 * setFavorites replaces the whole list, while deleteFavorite removes one entry, and each tells the
 * RecyclerView what changed so the rows stay in step.
 */
package org.bridedor.everystudent.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.model.Article;

/**
 * Lists the favorite articles, each with its title and a favorite button.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnFavoriteSelectedListener {
        void onArticleClicked(Article article);

        void onFavoriteButtonClicked(Article article);
    }

    public final OnFavoriteSelectedListener listener;
    public ArrayList<Article> favorites = new ArrayList<>();

    public FavoritesAdapter(OnFavoriteSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The given list itself is kept, not copied, so later deleteFavorite calls also change the
     * caller's list.
     */
    public void setFavorites(ArrayList<Article> favorites) {
        this.favorites = favorites;
        notifyDataSetChanged();
    }

    /**
     * Removes only the first article whose link equals the given one and reports its position for
     * an animated removal. An unknown link changes nothing.
     */
    public void deleteFavorite(String link) {
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).getLink().equals(link)) {
                favorites.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // Both listeners read the holder's current adapter position at tap time, because a holder
        // is reused for other rows and positions shift after a removal.
        view.setOnClickListener(v -> listener.onArticleClicked(favorites.get(holder.getAdapterPosition())));
        view.findViewById(R.id.favorite).setOnClickListener(
                v -> listener.onFavoriteButtonClicked(favorites.get(holder.getAdapterPosition())));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(favorites.get(position).getTitle());
    }
}
