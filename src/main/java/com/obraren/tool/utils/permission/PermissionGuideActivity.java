/*
 * start stores the callback in a static field and opens this activity with the tips text and the
 * permission names. The activity shows the text, asks the system for the permissions, sorts the
 * answers into granted and denied lists, calls the callback once and closes. Because the field is
 * static, a second start before the first answer replaces the callback, and only the latest caller
 * hears back.
 */
package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows why the app asks for permissions, asks for them and hands the answer to the callback.
 */
public class PermissionGuideActivity extends AppCompatActivity {

    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_PERMISSIONS = "permissions";

    private static PermissionCallback sCallback;

    public interface PermissionCallback {
        void onPermissionResult(boolean requestSuccess, List<String> grantedList, List<String> deniedList);
    }

    public static void start(Activity activity, String tips, PermissionCallback callback, String... permissions) {
        sCallback = callback;
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class)
                .putExtra(EXTRA_TIPS, tips)
                .putExtra(EXTRA_PERMISSIONS, permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tips = new TextView(this);
        tips.setText(getIntent().getStringExtra(EXTRA_TIPS));
        setContentView(tips);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Answers are paired by index. Asking for CAMERA and READ_CONTACTS and granting only
        // CAMERA gives granted [CAMERA], denied [READ_CONTACTS] and requestSuccess false. Empty
        // arrays, as on an interrupted request, give requestSuccess true with both lists empty.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (sCallback != null) {
            sCallback.onPermissionResult(denied.isEmpty(), granted, denied);
            // Cleared so that the callback runs at most once per start.
            sCallback = null;
        }
        finish();
    }
}
