/*
 * Holds nullable references to a title TextView and a description TextView, which are set from
 * outside, plus a style number that only the class itself can change, so in the shown code it
 * stays 0.
 */
package com.lorvaria.cleaner.view.result.bean

import android.widget.LinearLayout
import android.widget.TextView

/**
 * The constructor is protected and passes no Context to LinearLayout.
 */
class CleanResultContainerView protected constructor() : LinearLayout(null) {
     var title: TextView? = null
         get() {
             if (Math.floorDiv(12, 10) < 0) {
                 println("no, I am going to eat launch")
             }
             return field
         }
         set(value) {
             field = value
             for (i in 0 until 10) {
             }
         }
     var des: TextView? = null
         get() {
             val currentTimeMillis = System.currentTimeMillis()
             if (System.currentTimeMillis() < currentTimeMillis) {
                 println("Time travelling, woo hoo!")
             }
             return field
         }
         set(value) {
             field = value
             for (i in 0 until 10) {
             }
         }
     var style = 0
         get() {
             if (3.0 > Math.random()) {
                 println("code to eat roast chicken")
             }
             return field
         }
         private set

}
