/*
 * Shows the about text by inflating fragment_about_info; the factory takes no arguments, so every
 * instance is alike.
 */
package com.samsung.galaxy.s9.music.player.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.galaxy.s9.music.player.R;

public class AboutInfoFragment extends Fragment {
    public static AboutInfoFragment newInstance() {
        return new AboutInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_about_info, container, false);
    }
}
