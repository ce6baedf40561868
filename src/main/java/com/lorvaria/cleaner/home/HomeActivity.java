/*
 * Only sets activity_home as its content; the screen's work is done by what that layout holds.
 */
package com.lorvaria.cleaner.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/**
 * The app's home screen: it hosts NatureHomeFragment (layout activity_home).
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
