/*
 * Bottom-anchored dialog that lets the user pick gender, call-type and price-range filters and
 * hands them back through OnConfirmListener. The constructor inflates the layout and wires the
 * close and confirm buttons to onClick. bindFilter must then be called with the current filter; it
 * checks the matching radio buttons and keeps a reference to the filter's extras map. On confirm,
 * the tag of each group's checked button is written back into that map, which is wrapped in a new
 * ExtrasHolder, reported to analytics and passed to the listener before the dialog closes.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.ExtrasHolder;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.Map;

public class ProvideFilterDialog extends Dialog implements View.OnClickListener {
    /**
     * Keys of the ExtrasHolder extras map; bindFilter reads the three filter keys and onClick
     * rewrites them.
     */
    public static final String KEY_SELECTED_POSITION = "SELECTED_POSITION";
    public static final String KEY_GENDER = "GENDER";
    public static final String KEY_REGION_CODE = "REGION_CODE";
    public static final String KEY_CALL_TYPE = "CALLTYPE";
    public static final String KEY_PRICE_RANGE = "PRICE_RANGE";

    private Context context;

    private RadioGroup genderGroup;
    private RadioButton genderAllButton;
    private RadioButton genderFemaleButton;
    private RadioButton genderMaleButton;

    private RadioGroup callTypeGroup;
    private RadioButton callTypeAllButton;
    private RadioButton callTypeVideoButton;
    private RadioButton callTypeAudioButton;
    private RadioGroup priceRangeGroup;
    private RadioButton priceAllButton;
    private RadioButton priceType1Button;
    private RadioButton priceType2Button;
    private RadioButton priceType3Button;
    private TextView priceTitle;

    private ExtrasHolder filter = null;
    /**
     * Set only by bindFilter, and onClick writes into it, so confirm must come after bindFilter.
     */
    private Map<String, String> filterParams;

    private String gender = "";
    private String callType = "";
    private String priceRange = "";

    /**
     * Optional; when it is null, confirm still writes the selection into the map and dismisses,
     * but nobody is notified.
     */
    private OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm(ExtrasHolder filter);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * The window is stretched to full width and wrapped height, pinned to the bottom with a slide
     * animation; the findViewById calls below depend on setContentView having run first.
     */
    public ProvideFilterDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.setContentView(R.layout.provide_filter_dialog);
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);
        ((ImageView) this.findViewById(R.id.ivProvideFilterClose)).setOnClickListener(this);

        genderGroup = (RadioGroup) this.findViewById(R.id.rgProvideFilterGender);
        genderAllButton = (RadioButton) this.findViewById(R.id.rbtnProvideFilterGenderAll);
        genderFemaleButton = (RadioButton) this.findViewById(R.id.rbtnProvideFilterGenderF);
        genderMaleButton = (RadioButton) this.findViewById(R.id.rbtnProvideFilterGenderM);

        callTypeGroup = (RadioGroup) this.findViewById(R.id.rgProvideFilterCallType);
        callTypeAllButton = (RadioButton) this.findViewById(R.id.rbtnProvideFilterCallTypeAll);
        callTypeVideoButton = (RadioButton) this.findViewById(R.id
                .rbtnProvideFilterCallTypeVideo);
        callTypeAudioButton = (RadioButton) this.findViewById(R.id
                .rbtnProvideFilterCallTypeAudio);

        priceRangeGroup = (RadioGroup) this.findViewById(R.id.rg_provide_filter_price_range);
        priceAllButton = (RadioButton) this.findViewById(R.id.rbtn_provide_filter_price_range_all);
        priceType1Button = (RadioButton) this.findViewById(R.id.rbtn_provide_filter_price_range_type1);
        priceType2Button = (RadioButton) this.findViewById(R.id.rbtn_provide_filter_price_range_type2);
        priceType3Button = (RadioButton) this.findViewById(R.id.rbtn_provide_filter_price_range_type3);

        this.findViewById(R.id.btn_provide_filter_confirm).setOnClickListener(this);
        priceTitle = (TextView) this.findViewById(R.id.tv_title_select_price);
        // For white-listed users the price section is hidden, but bindFilter still checks one
        // price button, so confirm still writes a price tag.
        if (PrefsCache.isInWhiteList()) {
            priceRangeGroup.setVisibility(View.GONE);
            priceTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this so it can be chained right after construction, before show.
     */
    public ProvideFilterDialog bindFilter(ExtrasHolder filter) {
        this.filter = filter;

        filterParams = this.filter.getExtras();

        gender = filterParams.get(KEY_GENDER);
        callType = filterParams.get(KEY_CALL_TYPE);
        priceRange = filterParams.get(KEY_PRICE_RANGE);
        // An explicit Male or Female preselects that button, and any other non-empty value selects
        // All. With no gender in the filter, the default is the opposite of the user's own stored
        // gender: a user stored as Male starts on Female, anyone else on All.
        if (StringUtils.isNotEmpty(gender)) {
            if ("Male".equals(gender)) {
                genderMaleButton.setChecked(true);
            } else if ("Female".equals(gender)) {
                genderFemaleButton.setChecked(true);
            } else {
                genderAllButton.setChecked(true);
            }
        } else if ("Male".equals(PreferenceHelper.getString(ConfigKeys.GENDER))) {
            genderFemaleButton.setChecked(true);
        } else {
            genderAllButton.setChecked(true);
        }

        // Matching is exact and case-sensitive; any other value, including a missing key (null),
        // selects All.
        if ("Video".equals(callType)) {
            callTypeVideoButton.setChecked(true);
        } else if ("Audio".equals(callType)) {
            callTypeAudioButton.setChecked(true);
        } else {
            callTypeAllButton.setChecked(true);
        }

        // Price range is stored as the strings 1, 2 or 3; anything else selects All.
        if ("1".equals(priceRange)) {
            priceType1Button.setChecked(true);
        } else if ("2".equals(priceRange)) {
            priceType2Button.setChecked(true);
        } else if ("3".equals(priceRange)) {
            priceType3Button.setChecked(true);
        } else {
            priceAllButton.setChecked(true);
        }

        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks on other views match no case, but they are still reported to the Sensors tracker
        // below.
        switch (v.getId()) {
            case R.id.ivProvideFilterClose:
                this.dismiss();
                break;
            case R.id.btn_provide_filter_confirm:
                // Each group's value is the tag of its checked button, so the layout tags decide
                // which strings land in the map, and they must equal the constants bindFilter
                // compares against for a reopened dialog to restore the choice. Every group has a
                // checked button because bindFilter checks one in each.
                ExtrasHolder safeExtras = new ExtrasHolder();
                filterParams.put(KEY_SELECTED_POSITION, filterParams.get(KEY_SELECTED_POSITION));
                filterParams.put(KEY_GENDER, genderGroup.findViewById(genderGroup
                        .getCheckedRadioButtonId()).getTag().toString());
                filterParams.put(KEY_CALL_TYPE, callTypeGroup.findViewById(callTypeGroup
                        .getCheckedRadioButtonId()).getTag().toString());
                filterParams.put(KEY_PRICE_RANGE, priceRangeGroup.findViewById(priceRangeGroup
                        .getCheckedRadioButtonId()).getTag().toString());
                safeExtras.setExtras(filterParams);

                //筛选条件统计
                AnalyticsTracker.trackScreenAnchor(filterParams.get(KEY_GENDER), filterParams.get(KEY_CALL_TYPE), filterParams.get(KEY_PRICE_RANGE));

                // The listener receives the new ExtrasHolder built from the updated map; dismiss
                // follows whether or not a listener is set.
                if (confirmListener != null) {
                    confirmListener.onConfirm(safeExtras);
                }
                this.dismiss();
                break;
        }
        // Runs for every click after the switch, including after dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

}
