package com.xm.ark.adcore.logout;

/**
 * Stand-in for the maker's ad SDK (not served): what the SDK runs before the user logs out.
 */
public interface IBeforeLogoutHint {

    void run();
}
