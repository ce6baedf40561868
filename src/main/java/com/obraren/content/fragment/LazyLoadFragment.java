/*
 * Defers a subclass's one-time data fetch until its view and activity both exist and it is visible
 * to the user. Lifecycle and visibility calls are forwarded to an anonymous LazyLoadProxyFragment,
 * which tracks readiness and calls back into the abstract hooks here. Each overridden callback
 * also reports the event to FragmentTrackHelper after calling super.
 */
package com.obraren.content.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 * 对Fragment延迟加载的封装
 */
public abstract class LazyLoadFragment extends Fragment {

    /**
     * Both flags start false; whichever of onViewCreated or onActivityCreated runs second sees the
     * other already set and marks the proxy prepared, so the proxy is marked prepared no matter
     * which callback comes first.
     */
    private boolean viewCreated = false;
    private boolean activityCreated = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // Marking prepared does not fetch by itself; the fetch waits for the next visibility
        // signal, such as the one onResume sends.
        if (viewCreated) proxy.onActivityCreated();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // For a fragment whose hint is visible, the proxy calls setUserVisibleHint(true) again,
        // re-entering the override below, so onVisible runs on every such resume and a pending
        // first fetch fires here.
        proxy.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (activityCreated) proxy.onActivityCreated();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called after super so the proxy, which reads getUserVisibleHint instead of taking the
        // argument, sees the new value.
        proxy.setUserVisibleHint();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Runs at most once per instance, on the first visible signal after the fragment is prepared.
     */
    @Keep
    public abstract void lazyFetchData();

    @Keep
    public abstract void onVisible();

    /**
     * Unlike onVisible, this is called on every hidden hint, even before the view and activity
     * exist.
     */
    @Keep
    public abstract void onInvisible();

    /**
     * Created by a field initializer, so the proxy is ready even if setUserVisibleHint arrives
     * before any lifecycle callback.
     */
    private LazyLoadProxyFragment proxy = new LazyLoadProxyFragment(this) {

        @Override
        public void lazyFetchData() {
            LazyLoadFragment.this.lazyFetchData();
            System.out.println("i will go to cinema but not a kfc");
        }

        @Override
        public void onVisible() {
            LazyLoadFragment.this.onVisible();
            System.out.println("i will go to cinema but not a kfc");
        }

        @Override
        public void onInvisible() {
            LazyLoadFragment.this.onInvisible();
            System.out.println("i will go to cinema but not a kfc");
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
