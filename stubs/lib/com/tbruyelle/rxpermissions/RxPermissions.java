// Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxJava 1): requestEach emits one Permission
// per requested name, in request order, then completes. Permissions already granted are answered at
// once; the rest are asked for together through a headless fragment, and each answer carries whether
// Android would still show a rationale (denied without "don't ask again").
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.ReplaySubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                List<String> ask = new ArrayList<>();
                for (String permission : permissions) {
                    // Permissions revoked by device policy are asked for like any other
                    // permission. RxPermissions answers them as denied without asking.
                    if (!isGranted(permission)) ask.add(permission);
                }
                if (ask.isEmpty()) {
                    List<Permission> all = new ArrayList<>();
                    for (String permission : permissions) all.add(new Permission(permission, true));
                    return Observable.from(all);
                }
                final ReplaySubject<Permission> subject = ReplaySubject.create();
                fragment().request(ask.toArray(new String[0]), new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(String[] asked, int[] grantResults) {
                        for (String permission : permissions) {
                            boolean granted = isGranted(permission);
                            for (int i = 0; i < asked.length && i < grantResults.length; i++) {
                                if (asked[i].equals(permission)) {
                                    granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                                }
                            }
                            subject.onNext(new Permission(permission, granted,
                                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)));
                        }
                        subject.onCompleted();
                    }
                });
                return subject;
            }
        });
    }
}
