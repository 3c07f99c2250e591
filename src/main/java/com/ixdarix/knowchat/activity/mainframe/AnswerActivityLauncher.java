/*
 * A popup-queue task that opens AnswerActivity with a list of subject contents. It starts the
 * activity through the fragment held by the SubjectListResponseListener that created it.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Activity;
import android.content.Intent;

import com.ixdarix.knowchat.activity.provide.AnswerActivity;
import com.ixdarix.knowchat.common.dialog.ActivityHolder;

import java.util.ArrayList;

class AnswerActivityLauncher extends ActivityHolder {
    final SubjectListResponseListener owner;
    final ArrayList subjects;

    AnswerActivityLauncher( SubjectListResponseListener owner, Activity activity, ArrayList subjects) {
        super(activity);
        this.owner = owner;
        this.subjects = subjects;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(this.owner.fragment.getActivity(), AnswerActivity.class);
        // The list goes in as a parcelable array-list extra under the key SubjectContents, so its
        // elements must be Parcelable.
        intent.putParcelableArrayListExtra("SubjectContents", this.subjects);
        this.owner.fragment.startActivity(intent);
    }

    @Override
    public int getCode() {
        // A fixed code for this task kind; PriorityDialogTask returns 1.
        return 5;
    }
}
