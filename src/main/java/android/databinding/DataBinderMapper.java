/*
 * Maps a layout id to its binding object: only activity_blacklist has one, built over a single
 * root view, and every other lookup answers null or 0.
 */
package android.databinding;

import android.view.View;

import com.samsung.galaxy.s9.music.player.R;
import com.samsung.galaxy.s9.music.player.databinding.ActivityBlacklistBinding;

/**
 * Stands for the class the data-binding compiler generates: it maps the one bound layout to its
 * binding.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.activity_blacklist ? new ActivityBlacklistBinding(component, view) : null;
    }

    /**
     * Always null, because no layout here binds over several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
