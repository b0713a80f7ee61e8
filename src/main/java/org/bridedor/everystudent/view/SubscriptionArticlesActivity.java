/*
 * Lists the articles of one subscription, lets the user open them, and handles unsubscribing. The
 * starting Intent carries only the subscription title and its article title. The Subscription
 * itself is loaded through SubscriptionsDAO on every onResume and delivered to
 * onSubscriptionLoaded, which builds the adapter the first time and afterwards only refreshes it.
 * Opening an article records it as viewed and remembers its position. Turning the receive switch
 * off asks for confirmation, after which the subscription is deleted and the screen closes, or the
 * switch is set back on.
 */
package org.bridedor.everystudent.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.ActivitySubscriptionArticlesBinding;
import org.bridedor.everystudent.model.Article;
import org.bridedor.everystudent.model.Subscription;
import org.bridedor.everystudent.utils.AppAnalytics;
import org.bridedor.everystudent.utils.UrlConverter;
import org.bridedor.everystudent.view.adapter.SubscriptionArticlesAdapter;
import org.bridedor.everystudent.view.dialog.ConformationDialog;

public class SubscriptionArticlesActivity extends AppCompatActivity
        implements SubscriptionArticlesAdapter.OnSpecialClickListener, CompoundButton.OnCheckedChangeListener, SubscriptionsDAO.SubscriptionLoadListener, SubscriptionsDAO.SubscriptionDeleteListener, View.OnClickListener, ConformationDialog.ConformationDialogListener{
    public static final String TITLE_KEY = "title";
    public static final String ARTICLE_TITLE_KEY = "article_title";
    public static final int UNSUBSCRIBE_DIALOG_ID = 1;

    public ActivitySubscriptionArticlesBinding binding;

    /**
     * Null until the first load arrives, and passed back into SubscriptionsDAO.load on each
     * resume; the click and confirmation handlers read it, so they rely on a load having arrived.
     */
    public Subscription subscription;
    public SubscriptionArticlesAdapter adapter;
    /**
     * -1 means no article has been opened yet; onSubscriptionLoaded uses it to choose between
     * creating the adapter and refreshing it.
     */
    public int lastClickedPosition;

    public static void start(Activity activity, String title, String articleTitle){
        Intent intent = new Intent(activity, SubscriptionArticlesActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(ARTICLE_TITLE_KEY, articleTitle);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_articles);

        setupViews();

        // Set here in onCreate; onResume, which starts the first load, runs later, so the value is
        // in place when onSubscriptionLoaded checks it.
        lastClickedPosition = -1;
    }

    public final void setupViews() {
        String articleTitle = getIntent().getStringExtra(ARTICLE_TITLE_KEY);

        binding.title.setText(articleTitle);
        binding.close.setOnClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every scroll step redraws all rows; scrolling needs rows, which exist only once
        // onSubscriptionLoaded has set the adapter.
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // refresh the items while scrolling
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload the subscription on every resume
        String title = getIntent().getStringExtra(TITLE_KEY);
        // Reloading on each resume picks up changes made while away, such as the viewed flag
        // written when an article was opened.
        SubscriptionsDAO.load(subscription, this, title, this);
    }

    @Override
    public void onSpecialClicked(int position) {
        // update the DAO
        SubscriptionsDAO.updateViewedAsync(this, subscription, position, null);

        // update the adapter
        lastClickedPosition = position;

        // For an article title "Intro" and position 3 this gives "Intro #3".
        String articleTitle = subscription.getArticleTitle() + " #" + position;

        // The link is built from the subscription and the clicked position.
        String link = UrlConverter.getSpecialUrl(subscription, position);

        Article article = new Article(articleTitle, link, null, true);

        ArticleActivity.start(this, article);
    }

    @Override
    public void onSubscriptionLoaded(Subscription subscription) {
        // this subscription has changed, lets save it for later reference
        this.subscription = subscription;

        // The adapter is created only while no article has been opened; after a click, the load
        // that follows the return only notifies the existing adapter.
        if (lastClickedPosition == -1){
            adapter = new SubscriptionArticlesAdapter(this.subscription, this);
            binding.recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

        // Registered once a subscription exists, so the confirmation below always has one to
        // delete.
        binding.receiveSwitch.setOnCheckedChangeListener(this);

        // show the "days left" only if there are more articles
        if (subscription.getCurrentSubscriptionSize() == subscription.getSize()){
            showNoMoreArticles();
        }else{
            showDaysLeft();
        }
    }

    public final void showNoMoreArticles() {
        binding.label1.setText(getString(R.string.no_more_articles));
        binding.daysLeft.setVisibility(View.GONE);
    }

    public final void showDaysLeft() {
        binding.label1.setText(getString(R.string.next_message_in));
        binding.daysLeft.setVisibility(View.VISIBLE);

        String text;
        int daysLeft = subscription.getDaysLeft();
        // 0 shows the today text and 1 the single-day text; any other value uses the plural form,
        // so 5 becomes "5 " followed by the days text.
        switch (daysLeft){
            case 0:
                binding.daysLeft.setText(getString(R.string.today));
                break;
            case 1:
                binding.daysLeft.setText(getString(R.string.day));
                break;
            default:
                text = "%d " + getString(R.string.days);
                binding.daysLeft.setText(String.format(text, daysLeft));
                break;
        }
    }

    /**
     * Sends the analytics event, then closes, since the subscription no longer exists.
     */
    @Override
    public void onSubscriptionDeleted(Subscription subscription) {
        // send the event to analytics
        AppAnalytics.sendEvent(
                this.getApplicationContext(),
                getString(R.string.analytics_action_unsubscribe, subscription.getTitle()),
                getString(R.string.analytics_category),
                subscription.getTitle()
        );

        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isSwitchOn) {
        // if the switch has been turned off
        if (!isSwitchOn) {
            // show the dialog here
            ConformationDialog dialog = ConformationDialog.getInstance(R.string.dialog_unsubscribe, UNSUBSCRIBE_DIALOG_ID);
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(), ConformationDialog.class.getSimpleName());
        }
    }

    @Override
    public void onConformation(int requestId, boolean accepted, Object[] savedObjects) {

        // unsubscribe from the Subscription
        if (accepted){
            // The request id is not checked, as this activity opens only the unsubscribe dialog.
            SubscriptionsDAO.deleteAsync(this, subscription, this);
        }else{
            // show the button as ON again!
            binding.receiveSwitch.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Compares view identity, so only the close button finishes the screen.
        if (view == binding.close){
            finish();
        }
    }
}
