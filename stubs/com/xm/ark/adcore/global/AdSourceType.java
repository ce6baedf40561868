package com.xm.ark.adcore.global;

/**
 * Stand-in for the maker's ad SDK (not served): the kind of an ad source. The app only carries it.
 */
public enum AdSourceType {
}
