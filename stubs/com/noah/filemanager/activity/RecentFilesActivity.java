// Stand-in for a screen of the file-manager module (not part of this code): RecentFilesActivity.
package com.noah.filemanager.activity;

import androidx.appcompat.app.AppCompatActivity;

public class RecentFilesActivity extends AppCompatActivity {
}
