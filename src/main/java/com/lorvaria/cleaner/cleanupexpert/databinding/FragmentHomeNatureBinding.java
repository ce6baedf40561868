/*
 * Wraps the inflated fragment_home_nature root so it can serve as a ViewBinding, and exposes only
 * that root view.
 */
package com.lorvaria.cleaner.cleanupexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.cleanupexpert.R;

/**
 * View binding of layout fragment_home_nature (written by hand: this build has no view-binding generator).
 */
public final class FragmentHomeNatureBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private FragmentHomeNatureBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeNatureBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not applied; the view
        // gets layout parameters when a container adds it.
        return new FragmentHomeNatureBinding(inflater.inflate(R.layout.fragment_home_nature, null, false));
    }
}
