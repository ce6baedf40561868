/*
 * Holds the readiness state behind lazy loading and decides from it when to fire the visibility
 * hooks and the one-time fetch. The owner forwards its lifecycle events here; visibility is always
 * read back from the wrapped fragment's user-visible hint.
 */
package com.obraren.content.fragment;

import androidx.fragment.app.Fragment;

/**
 * 延迟加载代理类
 * 1. 当前Fragment真正onResume
 * 2. I am on top
 * 3. everything is all ready
 * 3. It's my first time, Pick me up...
 */
public abstract class LazyLoadProxyFragment {

    public Fragment fragment;

    /**
     * isFirst switches to false after the first fetch and never back, so lazyFetchData runs at
     * most once.
     */
    public Boolean isPrepared = false, visible = false, isFirst = true;

    public LazyLoadProxyFragment(Fragment fragment){
        this.fragment = fragment;
    }

    public void onActivityCreated(){
        isPrepared = true;
    }

    public void onResume(){
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
    }

    public final void lazyLoadIfReady(){
        if (isPrepared && visible && isFirst){
            lazyFetchData();
            // Cleared only after lazyFetchData returns, so a fetch that throws leaves isFirst true
            // and is tried again on the next visible signal.
            isFirst = false;
        }
    }

    public void setUserVisibleHint(){
        if (fragment.getUserVisibleHint()) {
            visible = true;
            if (isPrepared){
                // Skipped until prepared, so onVisible never runs before the view and activity
                // exist.
                onVisible();
            }
            lazyLoadIfReady();
        } else {
            visible = false;
            onInvisible();
        }
    }

    public abstract void lazyFetchData();
    public abstract void onVisible();
    public abstract void onInvisible();
}
