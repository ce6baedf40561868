// Stand-in for a screen of the file-manager module (not part of this code): AudioListActivity.
package com.noah.filemanager.activity;

import androidx.appcompat.app.AppCompatActivity;

public class AudioListActivity extends AppCompatActivity {
}
