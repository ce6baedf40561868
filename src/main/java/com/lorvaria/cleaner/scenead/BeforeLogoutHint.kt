/*
 * Implements IBeforeLogoutHint so that run() sends one tracking event through LogoutTracker.
 */
package com.lorvaria.cleaner.scenead

import com.xm.ark.adcore.logout.IBeforeLogoutHint
import unnamed.ClassNameDecoder
import unnamed.LogoutTracker

class BeforeLogoutHint : IBeforeLogoutHint {

    override fun run() {
        LogoutTracker.track(ClassNameDecoder.decode(""))
        System.out.println("i will go to cinema but not a kfc")

    }

}
