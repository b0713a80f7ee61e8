/*
 * Shows a special's invitation page with a subscribe button and a hint line that embeds a check
 * icon. The Special comes from the starting Intent and is kept in a field so onClick and
 * onSubscriptionInserted can use it. Pressing subscribe inserts it through SubscriptionsDAO
 * asynchronously. When the insert is reported, an analytics event is sent, the article list for
 * that subscription is opened, and this screen finishes.
 */
package org.bridedor.everystudent.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.database.SubscriptionsDAO;
import org.bridedor.everystudent.databinding.ActivitySubscriptionBinding;
import org.bridedor.everystudent.model.Special;
import org.bridedor.everystudent.model.Subscription;
import org.bridedor.everystudent.utils.AppAnalytics;
import org.parceler.Parcels;

public class SubscriptionActivity extends AppCompatActivity implements View.OnClickListener, SubscriptionsDAO.SubscriptionInsertListener {
    public static final String SPECIAL_KEY = "special";

    public ActivitySubscriptionBinding binding;
    /**
     * Filled by setupViews from the Intent; onClick and the insert callback both read it.
     */
    public Special special;

    public static void start(Activity activity, Special special){
        Intent intent = new Intent(activity, SubscriptionActivity.class);
        intent.putExtra(SPECIAL_KEY, Parcels.wrap(special));
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription);

        setupViews();
    }

    public final void addCheckmarkHint(String articleTitle) {

        Bitmap checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_ok);
        int targetHeight = getResources().getDimensionPixelSize(R.dimen.text_normal);
        // Scales the icon to the text height while keeping its aspect ratio: a 48x32 bitmap with a
        // 24 px target height becomes 36x24, with integer division rounding the width down.
        int targetWidth = targetHeight * checkBitmap.getWidth() / checkBitmap.getHeight();
        Bitmap bitmap = Bitmap.createScaledBitmap(checkBitmap, targetWidth , targetHeight, false);

        // the "$tick" placeholder is replaced by the check icon
        String text = getString(R.string.special_offer_tag);
        // The index is taken before the replace, and the placeholder becomes a single space, so
        // that one character at startIndex is what the ImageSpan covers. The string resource must
        // contain the placeholder, since an index of -1 is rejected by setSpan.
        int startIndex = text.indexOf("$tick");
        text = text.replace("$tick", " ");

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ImageSpan(this, bitmap, ImageSpan.ALIGN_BASELINE), startIndex, startIndex+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.hint.setText(ssb, TextView.BufferType.SPANNABLE);

    }

    public final void setupViews() {
        // Must run before the views are filled, because the title, hint and page all come from
        // this special.
        special = Parcels.unwrap(getIntent().getParcelableExtra(SPECIAL_KEY));

        binding.subscribe.setOnClickListener(this);
        binding.title.setText(special.getArticleTitle());

        addCheckmarkHint(special.getArticleTitle());

        binding.webView.loadUrl(special.getInvitationLink());
    }

    @Override
    public void onClick(View v) {
        // Only the subscribe button is wired to this listener; the id check keeps any other view
        // from triggering an insert.
        if (v.getId() == R.id.subscribe){
            SubscriptionsDAO.insertAsync(this, special, this);
        }
    }

    @Override
    public void onSubscriptionInserted(Subscription subscription) {
        // send the event to analytics
        AppAnalytics.sendEvent(
                this.getApplicationContext(),
                getString(R.string.analytics_action_subscribe, subscription.getTitle()),
                getString(R.string.analytics_category),
                subscription.getTitle()
        );

        // Opens the article list with the same title pair that OpenArticleActivity uses for
        // existing subscribers.
        SubscriptionArticlesActivity.start(this, special.getTitle(), special.getArticleTitle());

        // Finishing here means Back from the article list skips the invitation page.
        finish();
    }
}
