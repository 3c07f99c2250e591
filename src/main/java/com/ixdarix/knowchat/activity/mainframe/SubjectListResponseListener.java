/*
 * Parses the subject browse reply. When the return flag is exactly #SUCCESS# and a subject list
 * exists, an AnswerActivityLauncher is queued on the fragment's popupQueue instead of the activity
 * starting at once. Queuing lets it wait its turn among other pending popups.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.entity.SubjectContent;
import com.ixdarix.knowchat.entity.SubjectContentBrowseResponse;

import java.util.ArrayList;

/**
 * 题目列表响应监听器
 */
class SubjectListResponseListener implements com.android.volley.Response.Listener<String> {
    final ProvideFragment fragment;

    SubjectListResponseListener( ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse( String response) {
        this.handleSubjectResponse(response);
    }

    public void handleSubjectResponse( String response) {
        // ## 题目浏览集合对象反馈
        SubjectContentBrowseResponse subjectContentBrowse = SubjectContentBrowseResponse.parseSubjectContentBrowse(response);

        if (subjectContentBrowse != null) {
            // ## 返回码
            String returnFlag = subjectContentBrowse.returnFlag;
            // Only an exact match counts, so a flag with a suffix is ignored here, unlike the
            // startsWith checks in the emoticon and submit listeners.
            if ("#SUCCESS#".equals(returnFlag)) {
                // ### 题目集合
                ArrayList<SubjectContent> subjectContents = subjectContentBrowse.subjectContents;
                // An empty but non-null list still queues the launcher.
                if (subjectContents != null) {
                    // getActivity is read when the task is queued, but the launcher later builds
                    // its intent from owner.fragment.getActivity().
                    this.fragment.popupQueue.addTask(new AnswerActivityLauncher(
                            this,
                            this.fragment.getActivity(),
                            subjectContents));
                }
            }
        }
    }
}
