/*
 * Fixes the order in which subclasses set up: getBinding supplies the root view in onCreateView,
 * and then initView and initData run, in that order, once the view exists.
 */
package com.obraren.tool.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view comes from its view binding; once the view exists it sets up its views, then its data.
 */
abstract class AbstractFragment<VB : ViewBinding> : Fragment() {

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is not kept here; a subclass that needs its views must store it inside
        // getBinding.
        return getBinding(inflater, container).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
