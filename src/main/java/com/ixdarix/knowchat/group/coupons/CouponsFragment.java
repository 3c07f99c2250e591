/*
 * Shows the signed-in member's coupons and starts a discounted video call from one that is usable.
 * onResume posts a GetMyCouponsBrowse request: CouponsResponseListener parses the reply, builds a
 * new CouponsAdapter and toggles the empty view, and CouponsNetworkErrorListener handles failures.
 * The permission helpers, ending in AudioPermissionCallback or in the pre-Marshmallow branch, call
 * sendCouponRequest, and DiscountResponseListener passes the OfferCallVerify reply to
 * launchVideoDialer. The package-private fields (views, context, coupons, adapter and extraInfo)
 * are shared state that those listener classes read and replace.
 */
package com.ixdarix.knowchat.group.coupons;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends BaseFragment {

    private ImageView backButton;
    /**
     * Package-private so that CouponsResponseListener can attach a new adapter after each
     * successful load.
     */
    RecyclerView recyclerView;
    /**
     * Read once from PrefsCache in onCreate and used as the caller in sendCouponRequest and
     * launchVideoDialer; loadCoupons reads PrefsCache again instead.
     */
    private String memberID = "";
    CouponsAdapter adapter;
    /**
     * Shown at the start of each load and hidden by either the response listener or the network
     * error listener.
     */
    FrameLayout progressRing;
    /**
     * Set to the host activity in onCreate; the listener classes use it for toasts, dialogs, the
     * settings screen and the dialer.
     */
    Context context;
    /**
     * Forwarded as the last argument of startDialerWithCoupon; it starts as an empty string.
     */
    String extraInfo = "";
    TextView emptyView;
    private RxPermissions permissions;
    /**
     * Replaced as a whole by CouponsResponseListener after a successful load, then handed to the
     * new adapter as its data.
     */
    List<CouponsBean> coupons = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        memberID = PrefsCache.getMemberId();
        // Created in onCreate, before any permission request this fragment makes.
        permissions = new RxPermissions(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupons;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        backButton = (ImageView) contentView.findViewById(R.id.iv_back);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_coupons);
        // The layout manager is set here, but the adapter is attached only when a load succeeds.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressRing = (FrameLayout) contentView.findViewById(R.id.fmProgressRing);
        emptyView = (TextView) contentView.findViewById(R.id.tvEmptyView);
    }

    public static CouponsFragment newInstance() {
        Bundle args = new Bundle();
        CouponsFragment fragment = new CouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume refreshes the list, and so the coupon states, every time the screen
        // comes back to the foreground.
        loadCoupons();
    }

    private void loadCoupons() {
        // The ring stays visible until one of the two listeners hides it.
        progressRing.setVisibility(View.VISIBLE);
        // The member ID is read fresh from PrefsCache; the request object supplies both the JSON
        // body and a URL with a new random Unid.
        GetMyCouponsOnPack onPack = new GetMyCouponsOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST,
                onPack.getGetMyCouponsUrl(),
                new CouponsResponseListener(this),
                new CouponsNetworkErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Shows the empty-state text only when the list has no entries. The list must not be null,
     * which is why CouponsResponseListener checks before calling this.
     */
    final void showEmptyState(List<CouponsBean> coupons) {
        if (coupons.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A multi-item adapter: the type from CouponsBean.getItemType picks the row layout. Usable
     * coupons get holder_discount; used and expired coupons share holder_discount_grey.
     */
    public class CouponsAdapter extends BaseMultiItemQuickAdapter {

        /**
         * Lets code that holds the adapter, such as the CouponItemClickListener built in bindItem,
         * reach the enclosing fragment.
         */
        final CouponsFragment fragment = CouponsFragment.this;

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The adapter is raw-typed, so items arrive as Object and are cast back to
            // CouponsBean; the constructor's list holds only CouponsBean.
            bindItem(helper, (CouponsBean) item);
        }

        public CouponsAdapter(List<CouponsBean> coupons) {
            super(coupons);
            // Both grey states reuse one layout; bindItem then sets the used or expired badge
            // image on it.
            addItemType(CouponsBean.COUPONS_CAN_USER, R.layout.holder_discount);
            addItemType(CouponsBean.COUPONS_HAVE_USED, R.layout.holder_discount_grey);
            addItemType(CouponsBean.COUPONS_EXPIRED, R.layout.holder_discount_grey);
        }

        protected void bindItem(BaseViewHolder helper, CouponsBean coupon) {
            RelativeLayout couponsRoot = (RelativeLayout) helper.getView(R.id.rl_coupons_item);
            TextView beNickname = (TextView) helper.getView(R.id.tv_be_nickname);
            TextView expirationDate = (TextView) helper.getView(R.id.tv_expiration_date);
            ImageView causeOfFailure = (ImageView) helper.getView(R.id.iv_cause_of_failure);

            // Produces text of the form 仅限与“nickname”使用, with curly quotes around the nickname.
            beNickname.setText("仅限与\u201c" + coupon.getBeNickname() + "\u201d使用");
            expirationDate.setText(coupon.getExpirationDate());

            // A null state stops binding after the nickname and date, so the discount, colours,
            // badge and click listener stay as the reused view holder last had them.
            String type = coupon.getCouponState();
            if (type == null) {
                return;
            }

            TextView discount = (TextView) helper.getView(R.id.tv_discount_num);
            TextView discountTag = (TextView) helper.getView(R.id.tv_discount_zhe);

            if (StringUtils.isNotEmpty(coupon.getDiscount())) {
                // The fraction is scaled to an integer. "0.75" gives 75, shown as 75. "0.8" gives
                // 80, a multiple of 10, so it is shown as 8. An empty discount leaves the text
                // unchanged.
                int discountValue = (int) (NumberUtils.toFloat(coupon.getDiscount()) * 100);
                if (discountValue % 10 == 0) {
                    discount.setText(discountValue / 10 + "");
                } else {
                    discount.setText(discountValue + "");
                }
            }

            // State "1" is drawn in white. Every other state is drawn in grey, with a badge only
            // for "2" (used) or "3" (expired).
            if (coupon.getCouponState().equals("1")) {
                discount.setTextColor(Color.parseColor("#FFFFFF"));
                discountTag.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                discount.setTextColor(Color.parseColor("#C7C7C7"));
                discountTag.setTextColor(Color.parseColor("#C7C7C7"));

                if (type.equals("2")) {
                    causeOfFailure.setImageResource(R.drawable.common_mine_discount_used);
                } else if (type.equals("3")) {
                    causeOfFailure.setImageResource(R.drawable.common_mine_discount_expired);
                }
            }

            // Only state "1" rows get a click listener, built from this adapter and the coupon.
            if (type.equals("1")) {//可以使用
                couponsRoot.setOnClickListener(new CouponItemClickListener(this, coupon));
            }
        }
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // The back button closes the host activity through BackClickListener.
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Before Marshmallow there are no runtime permissions, so the request is sent at once.
     * Otherwise, if the camera or record-audio permission is missing, the rationale dialog is
     * shown; if both are already granted, control goes to requestCameraPermission.
     */
    final void requestVideoPermissions(CouponsBean coupon) {
        if (!PermissionUtils.isOverMarshmallow()) {
            sendCouponRequest(coupon);
        } else if (!permissions.isGranted(Manifest.permission.CAMERA) || !permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            showPermissionRationale(coupon);
        } else {
            requestCameraPermission(coupon);
        }
    }

    private void showPermissionRationale(CouponsBean coupon) {
        // The dialog's open button runs a CouponFragmentClickListener that holds this fragment and
        // the coupon.
        PermissionDialog dialog = new PermissionDialog(getActivity()).build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new CouponFragmentClickListener(this, coupon));
        if (dialog != null) {
            dialog.show();
        }
    }

    final void requestCameraPermission(CouponsBean coupon) {
        // The permission result is delivered to a CameraPermissionCallback that holds this
        // fragment and the coupon.
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(this, coupon));
    }

    /**
     * The Disposable returned by subscribe is not kept, hence the CheckResult suppression.
     * AudioPermissionCallback sends the request on grant and offers the settings dialog on denial.
     */
    @SuppressLint("CheckResult")
    final void requestAudioPermission(CouponsBean coupon) {
        permissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new AudioPermissionCallback(this, coupon));
    }

    /**
     * Asks the server to verify a call backed by a coupon. OfferCallVerify receives the caller,
     * the coupon's beMemberID as target, the literal "PV", three "0" values and "Coupon".
     * DiscountResponseListener launches the dialer on success, and CouponsErrorListener handles
     * transport errors.
     */
    final void sendCouponRequest(CouponsBean coupon) {
        OfferCallVerify onPack = new OfferCallVerify(memberID,
                coupon.getBeMemberID(),
                "PV",
                "0",
                "0",
                "0",
                "Coupon");
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                onPack.buildRequestUrl(),
                new DiscountResponseListener(this, coupon),
                new CouponsErrorListener(this),
                null);
        request.setBody(onPack.buildXml());
        // Unlike loadCoupons, this request is queued with this fragment as its tag.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Starts the video dialer toward the coupon's owner, using the coupon's nickname and
     * iconImage2. An imType of "NIM", taken from the verify reply, opens
     * NimOfferVideoDialerActivity. Any other value, including null, goes to startDialerWithCoupon
     * with the label 我的卡券 and extraInfo.
     */
    final void launchVideoDialer(CouponsBean coupon, String imType) {
        ProvideCallInfo provideCallInfo = new ProvideCallInfo(memberID,
                coupon.getBeMemberID(),
                coupon.getBeNickname(),
                coupon.getIconImage2());
        if ("NIM".equals(imType)) {
            NimOfferVideoDialerActivity.launchActivity(context,provideCallInfo);
        }else {
            NimVideoDialerActivity.startDialerWithCoupon(context, provideCallInfo,"我的卡券",extraInfo);
        }
    }
}
