/*
 * Shows the saved favorite articles in a list and lets the user open or remove them. onCreateView
 * inflates the layout, then setupRecyclerView builds the adapter and starts an asynchronous load
 * through FavoritesDAO. The result comes back in onFavoritesLoaded, which fills the adapter or
 * shows the empty view. Removal goes through a confirmation dialog that carries the chosen
 * Article, and the row leaves the adapter only after the DAO reports the delete in
 * onFavoriteDelete.
 */
package org.bridedor.everystudent.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.FavoritesDAO;
import org.bridedor.everystudent.databinding.FragmentFavoritesBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.view.adapter.FavoritesAdapter;
import org.bridedor.everystudent.view.dialog.ConformationDialog;

public class FavoritesFragment extends Fragment implements FavoritesDAO.FavoritesDAOListener, FavoritesAdapter.OnFavoriteSelectedListener, ConformationDialog.ConformationDialogListener {
    /**
     * Request id handed to the confirmation dialog; onConformation here does not check it, since
     * this fragment opens only this one kind of dialog.
     */
    public static final int DELETE_FAVORITE_DIALOG_ID = 1;

    /**
     * Set in onCreateView; every view method below reads it, so none of them may run before that.
     */
    public FragmentFavoritesBinding binding;
    /**
     * Created in setupRecyclerView with this fragment as click listener; the DAO callbacks fill it
     * and remove entries from it.
     */
    public FavoritesAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, container, false);

        // Must follow the inflate, because setupRecyclerView reads the binding's views.
        setupRecyclerView();

        return binding.getRoot();
    }

    public final void setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter exists before loadFavorites starts, so onFavoritesLoaded always has one to
        // fill.
        adapter = new FavoritesAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        loadFavorites();
    }

    /**
     * Shows the progress bar first, then asks the DAO for all favorites with this fragment as
     * listener; the reply arrives in onFavoritesLoaded.
     */
    public final void loadFavorites(){
        showLoading();
        FavoritesDAO.loadAll(getActivity(), this);
    }

    /**
     * Each of the three show methods leaves exactly one of list, empty text and progress bar
     * visible.
     */
    public final void showEmptyState(){
        binding.recyclerView.setVisibility(View.GONE);
        binding.empty.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    public final void showFavoritesList(){
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.empty.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    public final void showLoading(){
        binding.recyclerView.setVisibility(View.GONE);
        binding.empty.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onArticleClicked(Article article) {
        ArticleActivity.start(getActivity(), article);
    }

    @Override
    public void onFavoritesLoaded(ArrayList<Article> favorites) {
        // An empty result shows the empty view and leaves the adapter untouched.
        if (favorites.isEmpty()){
            showEmptyState();
        }else{
            adapter.setFavorites(favorites);
            showFavoritesList();
        }
    }

    @Override
    public void onFavoriteInsert(Article article) {
        // not interested!
    }

    @Override
    public void onFavoriteButtonClicked(Article article) {
        // The article is stored in the dialog so onConformation can read it back as
        // savedObjects[0].
        ConformationDialog dialog = ConformationDialog.getInstance(R.string.remove_from_favorites, DELETE_FAVORITE_DIALOG_ID);
        dialog.setListener(this);
        dialog.saveObjects(article);
        dialog.show(getChildFragmentManager(), ConformationDialog.class.getSimpleName());
    }

    @Override
    public void onIsFavorite(boolean isFavorite) {
    }

    /**
     * The adapter drops the entry matching the url, and when that leaves no items the empty view
     * replaces the list.
     */
    @Override
    public void onFavoriteDelete(String url) {
        adapter.deleteFavorite(url);
        if (adapter.getItemCount() == 0){
            showEmptyState();
        }
    }

    @Override
    public void onConformation(int requestId, boolean accepted, Object[] savedObjects) {
        // A declined dialog does nothing and the favorite stays; an accepted one deletes by the
        // article's link, and the DAO reports back in onFavoriteDelete.
        if (accepted){
            Article article = (Article) savedObjects[0];
            FavoritesDAO.deleteAsync(getActivity(), article.getLink(), this);
        }
    }
}
