// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): the headless fragment that
// asks the system for permissions on RxPermissions' behalf and hands each answer to the subject that
// waits for it.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private final Map<String, PublishSubject<Boolean>> mSubjects = new HashMap<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    PublishSubject<Boolean> getSubject(String permission) {
        return mSubjects.get(permission);
    }

    void setSubject(String permission, PublishSubject<Boolean> subject) {
        mSubjects.put(permission, subject);
    }

    void requestPermissionsFromFragment(String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Boolean> subject = mSubjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            subject.onNext(i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            subject.onComplete();
        }
    }
}
