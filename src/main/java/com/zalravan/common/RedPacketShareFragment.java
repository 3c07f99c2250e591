/*
 * Share panel for a red-packet reward. It inflates a fixed layout, sizes each piece as a fraction
 * of the screen width (screenWidth * n / 750), and turns taps into either closing the host
 * activity or a ShareCallback request for one platform. The screen width is read in onCreate,
 * before onCreateView uses it, and click listeners are attached in onStart. The host supplies the
 * callback through setShareCallback; without one, share taps are only tracked.
 */
package com.zalravan.common;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.meeu.R;

public class RedPacketShareFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Pixel width of the screen, read once in onCreate; every size set in onCreateView is derived
     * from it.
     */
    private int screenWidth;
    private LinearLayout shareLayout;
    private ImageView closeButton;
    private ImageView shareImage;
    private TextView tipsText1;
    private TextView tipsText2;
    private ImageView circleButton;
    private ImageView qzoneButton;

    private ShareCallback shareCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = DisplayUtil.getScreenWidth(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.red_packet_share_fragment, container, false);
        shareLayout = (LinearLayout) returnView.findViewById(R.id.llRedPacketShare);
        closeButton = (ImageView) returnView.findViewById(R.id.ivRedPacketShareClose);
        shareImage = (ImageView) returnView.findViewById(R.id.ivRedPacketShareImage);
        tipsText1 = (TextView) returnView.findViewById(R.id.tvRedPacketShareTips1);
        tipsText2 = (TextView) returnView.findViewById(R.id.tvRedPacketShareTips2);
        circleButton = (ImageView) returnView.findViewById(R.id.ivRedPacketShareCircle);
        qzoneButton = (ImageView) returnView.findViewById(R.id.ivRedPacketShareQzone);

        // Integer math multiplies first and truncates once: on a 1080 px screen the panel is
        // 1080*584/750 = 840 px wide.
        shareLayout.getLayoutParams().width = screenWidth * 584 / 750;
        // Same rule for the close button: 1080*92/750 = 132 px tall on a 1080 px screen, with the
        // padding shrinking the icon inside it.
        closeButton.getLayoutParams().height = screenWidth * 92 / 750;
        closeButton.setPadding(
                screenWidth * 26 / 750,
                screenWidth * 30 / 750,
                screenWidth * 26 / 750,
                screenWidth * 30 / 750);
        shareImage.getLayoutParams().width = screenWidth * 399 / 750;
        shareImage.getLayoutParams().height = screenWidth * 264 / 750;
        // Sizes are given in raw pixels (COMPLEX_UNIT_PX), so text follows screen width and not
        // the user's font scale: 1080*44/750 = 63 px.
        tipsText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 44 / 750);
        ((ViewGroup.MarginLayoutParams) tipsText1.getLayoutParams()).setMargins(
                0,
                screenWidth * 42 / 750,
                0,
                screenWidth * 18 / 750
        );
        tipsText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 28 / 750);
        ((ViewGroup.MarginLayoutParams) tipsText2.getLayoutParams()).setMargins(
                0,
                0,
                0,
                screenWidth * 28 / 750
        );

        // Both share buttons share one size, for example 609 x 118 px on a 1080 px screen.
        int btnWidth = screenWidth * 423 / 750;
        int btnHeight = screenWidth * 82 / 750;
        circleButton.getLayoutParams().width = btnWidth;
        circleButton.getLayoutParams().height = btnHeight;
        qzoneButton.getLayoutParams().width = btnWidth;
        qzoneButton.getLayoutParams().height = btnHeight;
        ((ViewGroup.MarginLayoutParams) qzoneButton.getLayoutParams()).setMargins(
                0,
                screenWidth * 40 / 750,
                0,
                screenWidth * 70 / 750
        );

        return returnView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached here because the views exist only after onCreateView. Each
        // restart sets the same listener again.
        closeButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Views are matched by identity against the stored fields; any other view is only tracked.
        if (v == closeButton) {
            // Closing finishes the whole host activity, not just this fragment.
            getActivity().finish();
        } else if (v == circleButton) {
            // With no callback set, a share tap does nothing beyond tracking.
            if (shareCallback != null) {
                shareCallback.onShareMediaSelected(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        } else if (v == qzoneButton) {
            if (shareCallback != null) {
                shareCallback.onShareMediaSelected(SHARE_MEDIA.QZONE);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * Implemented by the host to carry out the share. This fragment only ever passes WEIXIN_CIRCLE
     * or QZONE.
     */
    public interface ShareCallback{
        void onShareMediaSelected(SHARE_MEDIA platform);
    }

}
