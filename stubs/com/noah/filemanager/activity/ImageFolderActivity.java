// Stand-in for a screen of the file-manager module (not part of this code): ImageFolderActivity.
package com.noah.filemanager.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class ImageFolderActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ImageFolderActivity.class));
    }
}
