/*
 * Hosts the first complaint step and chooses its fragment from the type extra. A call complaint
 * gets a call fragment, a sound complaint gets a normal-complaint fragment, and any other type or
 * none gets the report-type list. Call complaints are opened for a result with the caller's
 * request code, while normal complaints are opened without one. The back key is ignored while a
 * held call or sound fragment reports that it is submitting.
 */
package com.ixdarix.knowchat.group.complain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcStatusBarActivity;
import com.ixdarix.knowchat.bean.CallComplainBean;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.group.complain.call.CallComplainFragment;
import com.ixdarix.knowchat.group.complain.normal.NormalComplainFragment;
import com.ixdarix.knowchat.group.complain.report.ReportTypeFragment;

/**
 * 举报主页
 */
public class ComplainActivity extends KcStatusBarActivity {

    /**
     * Set from the intent in handleIntent and read by createFragment, so the fragment choice
     * relies on handleIntent having run first.
     */
    private String complainType;

    public static void startNormalComplain(Context context, String normalComplainType, ComplainSource complainSource, NormalComplainBean normalComplainBean) {
        Intent intent = new Intent(context, ComplainActivity.class);
        intent.putExtra(EXTRA_TYPE, normalComplainType);
        intent.putExtra(EXTRA_NORMAL_COMPLAIN_INFO, normalComplainBean);
        intent.putExtra(EXTRA_COMPLAIN_SOURCE, complainSource);
        // Plain startActivity, so the caller gets no result back from a normal complaint.
        context.startActivity(intent);
    }

    public static void startCallComplain(Activity activity,int requestCode, CallComplainBean callComplainBean) {
        Intent intent = new Intent(activity, ComplainActivity.class);
        // Call complaints carry no complain-source extra, unlike startNormalComplain.
        intent.putExtra(EXTRA_TYPE, TYPE_CALL_COMPLAIN);
        intent.putExtra(EXTRA_CALL_COMPLAIN_INFO, callComplainBean);
        activity.startActivityForResult(intent,requestCode);
    }

    public static final String TYPE_CALL_COMPLAIN = "type_call_complain";
    public static final String TYPE_SOUND_COMPLAIN = "type_sound_complain";
    public static final String TYPE_NORMAL_COMPLAIN = "type_normal_complain";

    public static final String EXTRA_COMPLAIN_SOURCE = "complain_source";

    public static final String EXTRA_TYPE = "type_complain";

    public static final String EXTRA_CALL_COMPLAIN_INFO = "call_complain_info";

    public static final String EXTRA_NORMAL_COMPLAIN_INFO = "normal_complain_info";

    private CallComplainFragment callFragment;

    /**
     * Holds the fragment created for the sound type, although its class is the normal-complaint
     * fragment.
     */
    private NormalComplainFragment soundFragment;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        complainType = intent.getStringExtra(EXTRA_TYPE);
    }

    @Override
    protected Fragment createFragment() {

        if (TYPE_CALL_COMPLAIN.equals(complainType)) {
            this.callFragment = CallComplainFragment.newInstance();
            return callFragment;
        } else if (TYPE_SOUND_COMPLAIN.equals(complainType)) {
            this.soundFragment = NormalComplainFragment.newInstance();
            return soundFragment;
        }
        // Reached for TYPE_NORMAL_COMPLAIN, for unknown values and for a missing type.
        return ReportTypeFragment.initTypeList();

    }

    /**
     * 是否有加载的视图
     */
    private boolean setupLoadingView(){

        // Only the fragment created for this activity's type is non-null, so at most one of the
        // two checks can be true.
        if (callFragment != null && callFragment.isSubmitting()){

            return true;

        }
        return soundFragment != null && soundFragment.isSubmitting();

    }

    @Override
    public void onBackPressed() {
        // A true result swallows the back press so an in-flight submission is not left behind.
        if(!setupLoadingView()){
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isLightStatusBarEnabled() {
        return true;
    }

}
