/*
 * Hosts the second complaint step, where the detail is written and submitted. It is launched from
 * a fragment for a result and carries the complaint info, the chosen report-type code and the
 * source the complaint started from as extras; the detail fragment does the work.
 */
package com.ixdarix.knowchat.group.complain.detail;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcStatusBarActivity;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.group.complain.ComplainSource;

/**
 * 举报第二步的主页
 */
public class ComplainDetailActivity extends KcStatusBarActivity {

    public static final String EXTRA_ENTER_COMPLAIN_TYPE = "key_enter_complain_type";
    public static final String EXTRA_COMPLAIN_INFO = "key_complain_info";
    public static final String EXTRA_REPORT_TYPE_CODE = "key_report_type_code";

    /**
     * 0x0FF is 255; the calling fragment gets it back in onActivityResult when this screen
     * finishes.
     */
    public static final int REQUEST_CODE = 0x0FF;

    public static void start(Fragment fragment, NormalComplainBean complainBean,
                             String reportTypeCode, ComplainSource enterType) {
        Intent intent = new Intent(fragment.getActivity(), ComplainDetailActivity.class);
        intent.putExtra(EXTRA_COMPLAIN_INFO, complainBean);
        intent.putExtra(EXTRA_REPORT_TYPE_CODE, reportTypeCode);
        intent.putExtra(EXTRA_ENTER_COMPLAIN_TYPE, enterType);
        // Started from the fragment rather than its activity, so the result is delivered to that
        // fragment.
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected Fragment createFragment() {

        return ComplainDetailFragment.newInstance();

    }

    @Override
    protected boolean isTouchInterceptEnabled() {
        return true;
    }

}
