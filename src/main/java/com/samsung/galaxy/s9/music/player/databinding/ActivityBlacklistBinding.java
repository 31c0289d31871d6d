/*
 * Binding for the blacklist screen: the constructor looks up its four views once by id and tags
 * the root with itself, and the binding hooks do nothing because the layout has no variables.
 */
package com.samsung.galaxy.s9.music.player.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.samsung.galaxy.s9.music.player.R;

/**
 * Stands for the binding the data-binding compiler generates for activity_blacklist: its views,
 * and no variables.
 */
public class ActivityBlacklistBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final View emptyView;
    public final View listFooter;

    public ActivityBlacklistBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Each field is null if the layout has no view with that id.
        recyclerView = root.findViewById(R.id.recycler_view);
        toolbar = root.findViewById(R.id.toolbar);
        emptyView = root.findViewById(R.id.empty_view);
        listFooter = root.findViewById(R.id.list_footer);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
