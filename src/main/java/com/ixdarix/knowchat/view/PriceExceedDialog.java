/*
 * Shows a fixed-width dialog that lists graded charges from gradeCharges, splits remindMsg into up
 * to two lines and shows one of two action texts chosen by dialogType. All clicks go through one
 * onClick. The close icon dismisses; the become action opens a web page or a VIP purchase screen,
 * and the raise-level action opens a rights web page. Both actions dismiss the dialog afterwards.
 * Touching outside the dialog does not close it.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.bean.KeyValueBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ViewCacheUtils;

import java.util.List;

/**
 * 收费超标临时
 * @ClassName PriceExceedDialog
 */
public class PriceExceedDialog  extends Dialog implements View.OnClickListener{

    private Context context;
    private List<KeyValueBean> gradeCharges;
    private String remindMsg;
    private String dialogType;
    /**
     * vipType is compared with equals at click time, and only "v" and "a" start a purchase screen.
     */
    private String vipType = "";

    public PriceExceedDialog(Context context, String vipType, List<KeyValueBean> gradeCharges, String remindMsg,String dialogType) {
        // All fields are assigned before setContentView and initViews run, because initViews reads
        // context, remindMsg and dialogType.
        super(context,R.style.custom_dialog);
        this.context = context;
        this.vipType = vipType;
        this.gradeCharges = gradeCharges;
        this.remindMsg = remindMsg;
        this.dialogType = dialogType;
        setContentView(R.layout.price_exceed_dialog);
        initViews();
        // Outside touches do not dismiss; the close icon or an action does, and back-key
        // cancelling is left at the Dialog default.
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        FrameLayout mllDialogRoot = findViewById(R.id.llDialogRoot);
        // Width is 85% of the screen width (918 px on a 1080 px screen), and height wraps.
        mllDialogRoot.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (DisplayUtil.getScreenWidth(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView mivPriceClose = findViewById(R.id.ivPriceClose);
        mivPriceClose.setOnClickListener(this);

        // 40 dp is converted to pixels and set as the content's top margin; the cast needs the
        // content's parent to be a FrameLayout.
        int marginTop = DisplayUtil.dipToPx(context,40f);
        LinearLayout mllPriceContent = findViewById(R.id.llPriceContent);
        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) mllPriceContent.getLayoutParams();
        flParams.setMargins(0,marginTop,0,0);
        mllPriceContent.setLayoutParams(flParams);

        TextView tvRemandMsg1 = findViewById(R.id.tvRemandMsg1);
        TextView tvRemandMsg2 = findViewById(R.id.tvRemandMsg2);
        ListView mlvGradeCharge = findViewById(R.id.lvGradeCharge);

        TextView mtvBecomeHonor = findViewById(R.id.tvBecomeHonor);
        mtvBecomeHonor.setOnClickListener(this);
        TextView tvRaiseHonorLevel = findViewById(R.id.tvRaiseHonorLevel);
        tvRaiseHonorLevel.setOnClickListener(this);

        //填充分级收费
        GradeChargeAdapter adapter = new GradeChargeAdapter();
        // The adapter reads the gradeCharges field whenever it is asked for rows.
        mlvGradeCharge.setAdapter(adapter);

        // With an empty remindMsg neither message view is touched.
        if (StringUtils.isNotEmpty(remindMsg)){
            // remindMsg is split on a literal "$", escaped because split takes a regex. "A$B"
            // fills both lines, while "A" or "A$" hides the second line because trailing empty
            // parts are dropped. A third part, as in "A$B$C", is not shown.
            String buildMsg[] = remindMsg.split("\\$");
            tvRemandMsg1.setText(remindMsg.split("\\$")[0]);
            if (buildMsg.length > 1){
                tvRemandMsg2.setText(remindMsg.split("\\$")[1]);
            }else{
                tvRemandMsg2.setVisibility(View.GONE);
            }
        }

        // setFlags replaces the paint's flags with the underline flag alone, so anti-aliasing is
        // turned on again right after.
        tvRaiseHonorLevel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRaiseHonorLevel.getPaint().setAntiAlias(true);

        // Each of the five known dialogType values makes one action text visible: the three become
        // values use tvBecomeHonor and the two raise values use tvRaiseHonorLevel. Any other value
        // changes neither.
        if ("BecomeGod".equals(dialogType)){//【我要当大神】
            mtvBecomeHonor.setText(context.getString(R.string.kc_become_honor_mr));
            mtvBecomeHonor.setVisibility(View.VISIBLE);

        }else if ("BecomeGoddess".equals(dialogType)){//【我要当女神】
            mtvBecomeHonor.setText(context.getString(R.string.kc_become_honor_ms));
            mtvBecomeHonor.setVisibility(View.VISIBLE);

        }else if ("BecomeVIP".equals(dialogType)) {//开通会员
            mtvBecomeHonor.setText(context.getString(R.string.kc_mine_visitor_openVIP));
            mtvBecomeHonor.setVisibility(View.VISIBLE);

        }else if ("RaiseGodLevel".equals(dialogType)){//【提升大神等级】
            tvRaiseHonorLevel.setText(context.getString(R.string.kc_raise_honor_mr_level));
            tvRaiseHonorLevel.setVisibility(View.VISIBLE);

        }else if ("RaiseGoddessLevel".equals(dialogType)){//提升女神等级】
            tvRaiseHonorLevel.setText(context.getString(R.string.kc_raise_honor_ms_level));
            tvRaiseHonorLevel.setVisibility(View.VISIBLE);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only these three ids are handled; any other view that reaches this listener only gets
        // the tracking call.
        switch (v.getId()){
            case R.id.ivPriceClose:
                dismiss();
                break;
            case R.id.tvBecomeHonor://当大神或当女神或开通会员
                if ("BecomeGod".equals(dialogType)){//【我要当大神】
                    Intent godIntent = new Intent(context, HonorQueryWebviewActivity.class);
                    godIntent.putExtra("H5_TITLE", context.getString(R.string.kc_honor_mr_apply));
                    godIntent.putExtra("H5_URL", ServerConfig.HONOR_MR_APPLY_URL);
                    context.startActivity(godIntent);

                }else if ("BecomeGoddess".equals(dialogType)){//【我要当女神】
                    Intent godIntent = new Intent(context, HonorQueryWebviewActivity.class);
                    godIntent.putExtra("H5_TITLE", context.getString(R.string.kc_honor_ms_apply));
                    godIntent.putExtra("H5_URL", ServerConfig.HONOR_MS_APPLY_URL);
                    context.startActivity(godIntent);

                }else if ("BecomeVIP".equals(dialogType)){//开通会员

                    // Only "v" or "a" start a purchase, with pay channels 8 and 7. Any other
                    // vipType opens nothing, though the dialog is still dismissed.
                    if(vipType.equals("v")){
                        startVipPay(8);
                    }else if(vipType.equals("a")){
                        startVipPay(7);
                    }
                }
                // Dismisses after any start attempt, also when dialogType matched no branch.
                dismiss();
                break;
            case R.id.tvRaiseHonorLevel://【提升大神等级】或【提升女神等级】
                if ("RaiseGodLevel".equals(dialogType)){//【提升大神等级】
                    Intent raiseGodIntent = new Intent(context, HonorQueryWebviewActivity.class);
                    raiseGodIntent.putExtra("H5_TITLE", context.getString(R.string.kc_honor_mr_rights));
                    raiseGodIntent.putExtra("H5_URL", ServerConfig.HONOR_MR_RIGHTS_URL);
                    context.startActivity(raiseGodIntent);

                }else if ("RaiseGoddessLevel".equals(dialogType)){//提升女神等级】
                    Intent raiseGoddessIntent = new Intent(context, HonorQueryWebviewActivity.class);
                    raiseGoddessIntent.putExtra("H5_TITLE", context.getString(R.string.kc_honor_ms_rights));
                    raiseGoddessIntent.putExtra("H5_URL", ServerConfig.HONOR_MS_RIGHTS_URL);
                    context.startActivity(raiseGoddessIntent);
                }
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 会员开通页面
     */
    private void startVipPay(int pay_channel) {
        // The pay screen is chosen by PrefsCache.isFemale, and the channel is passed through
        // unchanged.
        if (PrefsCache.isFemale()) {
            SVipPayPackageDialogActivity.start(context, pay_channel);
        }else{
            VipPayPackageDialogActivity.start(context, pay_channel);
        }
    }

    /**
     * 分级收费适配器
     */
    class GradeChargeAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list shows no rows instead of failing.
            return gradeCharges == null ? 0 : gradeCharges.size();
        }

        @Override
        public Object getItem(int position) {
            return gradeCharges.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           KeyValueBean keyValueBean = gradeCharges.get(position);
            // Rows are reused, with a new row inflated only when convertView is null. Both texts
            // are rewritten on every call, so a recycled row does not keep old values.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.grade_charge_item,parent,false);
            }
            TextView tvGrade = (TextView) ViewCacheUtils.findViewCached(convertView,R.id.tvGrade);
            TextView tvPrice = (TextView) ViewCacheUtils.findViewCached(convertView,R.id.tvPrice);
            tvGrade.setText(keyValueBean.getKey());
            tvPrice.setText(keyValueBean.getValue());
            return convertView;
        }
    }
}
