/*
 * Shows the activity_test layout and reports each tap on its button to the Sensors Data analytics
 * helper.
 */
package com.lorvaria.cleaner.test

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        val button = findViewById<Button>(R.id.button)

        button.setOnClickListener {
            // Passes the clicked view so the analytics SDK records the click against that view.
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken")
            }
        }

        val v = Math.floorDiv(12,10)
        if (v < 0) {
            println("no, I am going to eat launch")
        }
    }
}
