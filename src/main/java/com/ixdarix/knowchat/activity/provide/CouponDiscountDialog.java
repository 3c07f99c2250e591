/*
 * Shows a coupon offer as a dialog with the discount number, a time-limit text and a horizontal
 * strip of member cover pictures. The constructor sets the layout, then runs initViews, bindData
 * and bindListeners in that order. Binding needs the views found first, and the item listener
 * needs the adapter that bindData creates. The close button, the generate button and item clicks
 * each get a listener built with the dialog itself. The chosen option is handed back through the
 * caller's OptionSelectListener.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.Members;
import com.ixdarix.knowchat.network.topack.CouponPopQueryToPack;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.List;

/**
 * 优惠券折扣 Dialog
 */

public class CouponDiscountDialog extends Dialog {

    private Context context;
    private TextView discountText, limitTimeText;
    private ImageView closeImage;
    private Button generateButton;
    private RecyclerView pictureList;
    CouponMembersAdapter adapter;
    private CouponPopQueryToPack coupon;
    List<Members> members;
    /**
     * Callback supplied by the caller that receives an int type together with the coupon id and
     * coupon type strings.
     */
    public interface OptionSelectListener {
        void onOptionSelected(int type, String couponId, String couponType);
    }

    OptionSelectListener listener;
    /**
     * Starts at -1, which is outside any list index, and couponType starts empty; both fields are
     * package-visible to code in this package.
     */
    int selectedIndex = -1;
    String couponId = "";
    String couponType = "";

    public CouponDiscountDialog(Context context, CouponPopQueryToPack coupon, OptionSelectListener listener) {
        super(context);
        this.setContentView(R.layout.holder_discount_dialog);
        // Replaces the default dialog window background with a transparent colour so only the
        // inflated layout is drawn.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.context = context;
        this.listener = listener;
        this.coupon = coupon;
        initViews();
        bindData();
        bindListeners();
    }

    private void initViews() {
        discountText = findViewById(R.id.tv_coupon_discount);
        limitTimeText = findViewById(R.id.tv_limit_time);
        closeImage = findViewById(R.id.iv_close_dialog);
        generateButton = findViewById(R.id.btn_generating_coupons);
        pictureList = findViewById(R.id.rv_optional_picture);

        pictureList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    private void bindData() {
        // Overwrites the empty default with the id from the coupon passed to the constructor.
        couponId = coupon.getCouponID();
        // The discount string is scaled by ten and truncated, e.g. "0.85" gives 8.5 and is shown
        // as 8.
        int discount = (int) (NumberUtils.toFloat(coupon.getDiscount()) * 10);
        discountText.setText(discount + "");
        limitTimeText.setText(coupon.getTimeLimitText());
        // The same list reference is kept in the field and handed to the adapter.
        members = coupon.getMembers();
        adapter = new CouponMembersAdapter(members);
        // Enables BaseQuickAdapter's item animation as rows first appear.
        adapter.openLoadAnimation();
        pictureList.setAdapter(adapter);
    }

    private void bindListeners() {
        closeImage.setOnClickListener(new DismissClickListener(this));
        generateButton.setOnClickListener(new CallClickListener(this));
        adapter.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Each row uses holder_discount_rv_item, and convert delegates to bindItem for every member.
     */
    class CouponMembersAdapter extends BaseQuickAdapter<Members, BaseViewHolder> {

        public CouponMembersAdapter(List<Members> members) {
            super(R.layout.holder_discount_rv_item, members);
        }

        @Override
        protected void convert(BaseViewHolder helper, Members members) {
            bindItem(helper, members);

        }

        protected void bindItem(BaseViewHolder helper, Members members) {
            RoundedImageView iconImage = (RoundedImageView) helper.getView(R.id.iv_cover_image);
            // The default provide background shows while the cover loads and stays if loading
            // fails.
            Glide.with(mContext).load(members.getCoverImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.provide_def_bg)
                            .error(R.drawable.provide_def_bg))
                    .into(iconImage);
            ImageView selectedImage = (ImageView) helper.getView(R.id.iv_selected_picture);
            // Both branches set the visibility because recycled row views keep whatever state the
            // previous member left.
            if (members.isSelected()) {
                selectedImage.setVisibility(View.VISIBLE);
            } else {
                selectedImage.setVisibility(View.GONE);
            }
        }
    }
}
