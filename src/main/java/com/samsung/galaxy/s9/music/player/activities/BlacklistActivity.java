/*
 * Manages a list of blacklisted tracks: it loads them from BlacklistRepository into a
 * BlacklistAdapter shown in a RecyclerView, and switches between that list and an empty view.
 * Clear all opens a confirmation dialog backed by DeleteConfirmListener. Add opens
 * SelectMultipleTrackActivity; on returning with request code 219, RESULT_OK and a true
 * blacklist_refresh_required extra, the list is reloaded from the repository. Each load passes
 * through updateVisibility, so the visible view follows whether the loaded list has items. The
 * binding field is set in onCreate, and every view method uses it afterward.
 */
package com.samsung.galaxy.s9.music.player.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.note9.player.main.ScreenLogger;
import com.samsung.galaxy.s9.music.player.ActivityTracker;
import com.samsung.galaxy.s9.music.player.R;
import com.samsung.galaxy.s9.music.player.adapters.BlacklistAdapter;
import com.samsung.galaxy.s9.music.player.data.BlacklistRepository;
import com.samsung.galaxy.s9.music.player.databinding.ActivityBlacklistBinding;
import com.samsung.galaxy.s9.music.player.fragments.SelectMultipleTrackActivity;
import com.samsung.galaxy.s9.music.player.models.Track;
import com.samsung.galaxy.s9.music.player.utils.ConfirmDialog;
import com.samsung.galaxy.s9.music.player.utils.ThemeHelper;
import com.samsung.galaxy.s9.music.player.utils.WindowStyler;
import com.samsung.galaxy.s9.music.player.widget.DividerItemDecoration;

import java.util.List;

public class BlacklistActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Null until onCreate assigns it; onActivityResult checks for that before reloading.
     */
    BlacklistAdapter adapter;
    private ActivityBlacklistBinding binding;
    private boolean                    refreshRequired = false;

    /**
     * With a light theme the activity opens with no transition animation; with a dark theme the
     * default animation is kept.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BlacklistActivity.class);
        if (!ThemeHelper.getInstance(context).isDarkTheme()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenLogger.logScreen(this, "BlacklistActivity");
        super.onCreate(savedInstanceState);

        // The binding gives typed access to toolbar, recyclerView, emptyView and listFooter, which
        // the methods below use.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blacklist);
        setupToolbar();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The loaded list passes through updateVisibility first, so the initial visibility is set
        // and the same list reaches the adapter.
        adapter = new BlacklistAdapter(updateVisibility(BlacklistRepository.load(this)), this);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);

        TextView tvClear = findViewById(R.id.ttv_clear);
        // The label is built by joining the two string resources with a single space.
        tvClear.setText(getString(R.string.clear)+" "+getString(R.string.all));
        tvClear.setOnClickListener(this);

        findViewById(R.id.ttv_add).setOnClickListener(this);

        WindowStyler.applyListStyle(this, binding.recyclerView);
		initBanner();

        ActivityTracker.trackActivity(this, "BlackList Activity");
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // The toolbar background and the status bar share the accent color.
        binding.toolbar.setBackgroundColor(ThemeHelper.getInstance(this).getAccentColor());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WindowStyler.setStatusBarColor(this, ThemeHelper.getInstance(this).getAccentColor());
        WindowStyler.styleToolbar(this, binding.toolbar);
    }

    @Override
    public void onClick(View v) {

        // One listener serves both footer buttons, told apart by view id.
        if (v.getId() == R.id.ttv_clear){
            ConfirmDialog.show(this, getString(R.string.are_you_sure_you_want_to) + " " + getString(R.string.delete), new DeleteConfirmListener(this));
        } else if (v.getId() == R.id.ttv_add){
            SelectMultipleTrackActivity.start(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code or result code are ignored.
        if (requestCode == 219) {
            if (resultCode == RESULT_OK) {

                // A missing extra defaults to false, so the list is then not reloaded.
                boolean blacklistChanged = data.getBooleanExtra("blacklist_refresh_required", false);
                if (blacklistChanged && adapter != null)
                    adapter.setItems(updateVisibility(BlacklistRepository.load(this)));
            }
        }
    }

    /**
     * A null or empty list shows the empty state; any other list shows the list. The input comes
     * back unchanged, so the call can wrap a load inline.
     */
    private List<Track> updateVisibility(List<Track> tracks) {
        if (tracks != null && tracks.size() > 0) {
            showList();
        } else {
            showEmptyState();
        }
        return tracks;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow returns true, consuming the event; other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hides both the list and its footer; showList below is its exact inverse.
     */
    final void showEmptyState() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.listFooter.setVisibility(View.GONE);
    }

    private void showList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.listFooter.setVisibility(View.VISIBLE);
    }

    private void initBanner() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Any running scroll or fling is stopped before the activity is torn down.
        if (binding.recyclerView != null)
            binding.recyclerView.stopScroll();

        super.onDestroy();
    }

}
