/*
 * Error view for the nearby screen that shows one of two states: location permission denied or
 * location failed. The constructor inflates the layout, hooks the retry text to
 * LocationRetryClickListener and starts hidden. setErrorType picks the icon and title by index and
 * sets the message and action text. errorType and errorListener are package-visible fields that
 * the retry listener, which receives this layout, can reach.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;

/**
 * 附近页面错误视图
 */
public class LocationErrorLayout extends LinearLayout {
    private ImageView logoView;
    private TextView titleView;
    private TextView msgView;
    private TextView tryAgainView;

    /**
     * Indexed by the listener's TYPE constants: index 0 is permission denied and index 1 is locate
     * failed. The order must match those constants and errorTexts.
     */
    private int[] errorIcons = new int[]{
            R.drawable.condition_bg_no_find_location,//位置权限
            R.drawable.condition_bg_location_failure//定位失败
    };
    private String[] errorTexts = new String[]{
            "从身边发现TA",
            "定位失败"
    };

    /**
     * The type last accepted by setErrorType. It is left unchanged when an out-of-range type hides
     * the view.
     */
    int errorType;

    /**
     * Stays null until setOnLocationErrorListener is called.
     */
    OnLocationErrorListener errorListener;

    /**
     * 定位错误事件接口
     */
    public interface OnLocationErrorListener {

        /**
         * 位置权限错误
         */
        int TYPE_PERMISSION_DENIED = 0;

        /**
         * 定位失败
         */
        int TYPE_LOCATE_FAILED = 1;

        /**
         * Receives one of the two TYPE constants defined here.
         */
        void onLocationError(int errorType);
    }

    public LocationErrorLayout(Context context) {
        this(context, null);
    }

    public LocationErrorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationErrorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this LinearLayout puts the inflated children inside it, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.location_error_layout, this, true);
        logoView = (ImageView) findViewById(R.id.ivErrorLogo);
        titleView = (TextView) findViewById(R.id.tvErrorTitle);
        msgView = (TextView) findViewById(R.id.tvErrorMsg);
        tryAgainView = (TextView) findViewById(R.id.tvErrorTryAgain);
        tryAgainView.setOnClickListener(new LocationRetryClickListener(this));
        // Hidden until setErrorType receives a valid type.
        setVisibility(GONE);
    }

    /**
     * 设置错误类型
     *
     * @param errorType 错误类型
     */
    public void setErrorType(int errorType) {
        // Any type outside 0–1, for example 2 or −1, hides the view and returns before the arrays
        // are indexed. The previous errorType and texts are kept.
        if (errorType < OnLocationErrorListener.TYPE_PERMISSION_DENIED
                || errorType > OnLocationErrorListener.TYPE_LOCATE_FAILED) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        this.errorType = errorType;
        logoView.setImageResource(errorIcons[errorType]);
        titleView.setText(errorTexts[errorType]);

        // Both extra views are reset to hidden before the switch. Each of the two cases shows them
        // again with its own message and button label.
        msgView.setVisibility(GONE);
        tryAgainView.setVisibility(GONE);

        switch (errorType) {
            case OnLocationErrorListener.TYPE_PERMISSION_DENIED:
                msgView.setVisibility(VISIBLE);
                tryAgainView.setVisibility(VISIBLE);
                msgView.setText("打开位置权限，我们才能获取附近信息哦！");
                tryAgainView.setText("前往开启");
                break;
            case OnLocationErrorListener.TYPE_LOCATE_FAILED:
                msgView.setVisibility(VISIBLE);
                tryAgainView.setVisibility(VISIBLE);
                msgView.setText("定位失败，我们无法获取到附近的信息");
                tryAgainView.setText("刷新定位");
                break;
        }
    }

    /**
     * 设置附近功能错误视图的事件接口
     *
     * @param errorListener 附近页面错误视图的事件接口
     */
    public void setOnLocationErrorListener(OnLocationErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
