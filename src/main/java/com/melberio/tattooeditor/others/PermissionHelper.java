/*
 * Checks and requests a fixed list of runtime permissions for an activity through a single shared
 * instance. hasAllPermissions fills the required list and reports whether every entry is granted.
 * requestPermissions then collects the denied entries, may show a rationale dialog, and asks the
 * system for them with request code 1. The required list is filled only inside hasAllPermissions,
 * so that method must run before getDeniedPermissions or requestPermissions.
 */
package com.melberio.tattooeditor.others;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melberio.tattooeditor.R;

import java.util.ArrayList;

public final class PermissionHelper {

    /**
     * Created on the first getInstance call and reused afterwards; the activity given to later
     * calls is ignored, which is why setActivity exists.
     */
    private static PermissionHelper instance;
    private Activity activity;
    private ArrayList<String> requiredPermissions;
    /**
     * Replaced on each requestPermissions call by the permissions still denied at that moment.
     */
    private ArrayList<String> missingPermissions = new ArrayList<String>();

    private PermissionHelper(Activity activity){
        this.activity = activity;

    }

    private void requestMissingPermissions(){
        if(missingPermissions.size() > 0){
            // The 1 is the request code that comes back in the activity's permission-result
            // callback.
            ActivityCompat.requestPermissions(this.activity,missingPermissions.toArray(new String[missingPermissions.size()]),1);
        }
    }

    public static synchronized PermissionHelper getInstance(Activity activity){
        if(instance == null){
            instance = new PermissionHelper(activity);
		}
        return instance;
    }

    private void initRequiredPermissions(){
        requiredPermissions = new ArrayList<String>();
        requiredPermissions.add("android.permission.INTERNET");
        requiredPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        requiredPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        requiredPermissions.add("android.permission.ACCESS_NETWORK_STATE");
        requiredPermissions.add("android.permission.CAMERA");
    }

    private void showRationaleDialog(String message, DialogInterface.OnClickListener onOkClick){
        new AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.ok, onOkClick)
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which){
                }
            }).create().show();
    }

    public boolean shouldShowRationale(){
        boolean show = false;
        for(String permission : missingPermissions){
            // The result becomes true as soon as any missing permission qualifies, and later
            // iterations cannot turn it back to false.
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity,permission)){
                show = true;
            }
        }
        return show;
    }

    public ArrayList<String> getDeniedPermissions(){
        ArrayList<String> deniedPermissions = new ArrayList<String>();
        for(String permission : requiredPermissions){
            if(ContextCompat.checkSelfPermission(activity,permission) != PackageManager.PERMISSION_GRANTED)
                deniedPermissions.add(permission);
        }
        return deniedPermissions;
    }

    public boolean hasAllPermissions(){
        boolean hasAllPermissions = true;
        // The list is rebuilt on each call, so repeated checks do not add duplicate entries.
        initRequiredPermissions();
        for(String permission : requiredPermissions){
            if(ContextCompat.checkSelfPermission(activity,permission) != PackageManager.PERMISSION_GRANTED){
                hasAllPermissions = false;
            }
        }
        return hasAllPermissions;
    }

    public void requestPermissions(){
        // Example: if only CAMERA is denied, the list becomes [CAMERA] and a one-element array is
        // requested.
        missingPermissions = getDeniedPermissions();

        if(shouldShowRationale()){
            showRationaleDialog(activity.getResources().getString(R.string.permission_message),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which){
                    // Only the OK button goes on to the request; Cancel closes the dialog without
                    // asking.
                    requestMissingPermissions();
                }
            });
        }else{
            requestMissingPermissions();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
