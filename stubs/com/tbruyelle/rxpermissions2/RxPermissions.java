// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2, not served): asks the activity for
// runtime permissions through a headless fragment and emits the answer through RxJava 2.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();

    // one of the two owners is set; a fragment's manager and context are read when first needed,
    // since callers may build this before the fragment is attached
    private final FragmentActivity mActivity;
    private final Fragment mOwnerFragment;
    private RxPermissionsFragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mOwnerFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mOwnerFragment = fragment;
    }

    private RxPermissionsFragment getFragment() {
        if (mFragment == null) {
            FragmentManager manager = mActivity != null ? mActivity.getSupportFragmentManager()
                    : mOwnerFragment.getChildFragmentManager();
            mFragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
            if (mFragment == null) {
                mFragment = new RxPermissionsFragment();
                manager.beginTransaction().add(mFragment, TAG).commitNow();
            }
        }
        return mFragment;
    }

    /** Emits true once every permission is granted (asking for those that are not yet), else false. */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one permission");
        }
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                return ask(permissions);
            }
        }).toList().map(new Function<List<Boolean>, Boolean>() {
            @Override
            public Boolean apply(List<Boolean> results) {
                for (Boolean granted : results) {
                    if (!granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    private Observable<Boolean> ask(String[] permissions) {
        List<Observable<Boolean>> answers = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(true));
                continue;
            }
            RxPermissionsFragment fragment = getFragment();
            PublishSubject<Boolean> subject = fragment.getSubject(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.setSubject(permission, subject);
                unrequested.add(permission);
            }
            answers.add(subject);
        }
        if (!unrequested.isEmpty()) {
            getFragment().requestPermissionsFromFragment(unrequested.toArray(new String[0]));
        }
        return Observable.concat(answers);
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Context context() {
        return mActivity != null ? mActivity : mOwnerFragment.requireContext();
    }
}
