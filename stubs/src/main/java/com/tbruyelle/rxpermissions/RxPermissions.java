/* Stand-in for RxPermissions for RxJava 1 (com.tbruyelle.rxpermissions, not served by the registry): asks the platform for what is missing and emits after the user's answer. */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * request(...) emits true when every permission is granted, else false. On subscription the
 * missing ones are asked for with the system dialog, and the result is emitted after the user's
 * answer (at once when nothing is missing or the activity can't ask).
 */
public class RxPermissions {
    private static int requests;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (!isGranted(p)) {
                        missing.add(p);
                    }
                }
                if (missing.isEmpty() || !(activity instanceof ComponentActivity)) {
                    subscriber.onNext(missing.isEmpty());
                    subscriber.onCompleted();
                    return;
                }
                final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
                ActivityResultLauncher<String[]> l = ((ComponentActivity) activity).getActivityResultRegistry().register(
                        "RxPermissions#" + (++requests), new ActivityResultContracts.RequestMultiplePermissions(),
                        new ActivityResultCallback<Map<String, Boolean>>() {
                            @Override
                            public void onActivityResult(Map<String, Boolean> answer) {
                                launcher[0].unregister();
                                boolean all = true;
                                for (String p : permissions) {
                                    all &= isGranted(p);
                                }
                                subscriber.onNext(all);
                                subscriber.onCompleted();
                            }
                        });
                launcher[0] = l;
                l.launch(missing.toArray(new String[0]));
            }
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
