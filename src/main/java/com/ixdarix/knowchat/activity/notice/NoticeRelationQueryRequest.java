/*
 * Network listener for the relation query: on success it maps the grade to a badge image and then
 * chooses between the follow prompt and the grade badge from the attention relation.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.topack.notice.RelationQueryToPack;

class NoticeRelationQueryRequest extends NetworkResponseListener<RelationQueryToPack> {

    final NoticePersonActivity activity;

    /**
     * The response type and API name are passed on unchanged to NetworkResponseListener.
     */
    NoticeRelationQueryRequest(NoticePersonActivity activity, Class responseType, String apiName) {
        super(responseType, apiName);
        this.activity = activity;
    }

    @Override
    public void onSuccess(RelationQueryToPack response) {
        String gradeType = response.getGrade();
        String relationType = response.getAttentionRelation();

        // Only grades "1" to "7" set a drawable; any other value, such as "8", keeps whatever
        // image was there before.
        if ("1".equals(gradeType)) {
            activity.relationGrade.setImageResource(R.drawable.notice_relation_grade_1);
        } else if ("2".equals(gradeType)) {
            activity.relationGrade.setImageResource(R.drawable.notice_relation_grade_2);
        } else if ("3".equals(gradeType)) {
            activity.relationGrade.setImageResource(R.drawable.notice_relation_grade_3);
        } else if ("4".equals(gradeType)) {
            activity.relationGrade.setImageResource(R.drawable.notice_relation_grade_4);
        } else if ("5".equals(gradeType)) {
            activity.relationGrade.setImageResource(R.drawable.notice_relation_grade_5);
        } else if ("6".equals(gradeType)) {
            activity.relationGrade.setImageResource(R.drawable.notice_relation_grade_6);
        } else if ("7".equals(gradeType)) {
            activity.relationGrade.setImageResource(R.drawable.notice_relation_grade_7);
        }

        // For a friend or a followed user, the follow prompt is hidden and the badge shows only
        // when the grade is non-null.
        if ("Friend".equals(relationType) || "Attention".equals(relationType)) {
            activity.attentionText.setVisibility(View.GONE);

            // A null grade clears and hides the badge; a non-null grade outside 1 to 7 is made
            // visible with its earlier image.
            if (gradeType == null) {
                activity.relationGrade.setImageDrawable(null);
                activity.relationGrade.setVisibility(View.GONE);
            } else {
                activity.relationGrade.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other relation, including null, shows the add-attention prompt and clears the
            // badge image without changing its visibility.
            activity.attentionText.setVisibility(View.VISIBLE);
            activity.attentionText.setText(R.string.kc_add_attention);
            activity.relationGrade.setImageDrawable(null);
        }
    }
}
