/*
 * Shows a grid of the gifts another member has received, with each gift's image, name and count,
 * in cells sized for four columns. initData needs a non-empty member id from the EXTRA_MEMBER_ID
 * extra; without it the screen shows a toast and finishes before any view is set up. initViews
 * attaches a GiftAdapter over the activity's gifts list, shows the loading view and posts the gift
 * summary request, whose response and error go to listener objects given this activity. The
 * adapter's setGifts swaps in a new list and refreshes the grid.
 */
package com.ixdarix.knowchat.activity.person;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.MemberReceiveGiftSumBrowse;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.ViewCacheUtils;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonHomeReceiveGiftsActivity extends BaseActivity {

    //打赏界面上下文
    Context context;

    //组件
    private LinearLayout statusBar;
    LoadingFishFrameLayout progressView;//加载动画

    //常量和变量
    public static final String EXTRA_MEMBER_ID = "memberID";

    private String memberId = "";

    /**
     * The adapter starts out wrapping this same list instance; setGifts later replaces only the
     * adapter's reference, not this field.
     */
    private List<Gift> gifts = new ArrayList<>();
    GiftAdapter adapter;
    private String placeholder = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.person_home_receive_gifts_activity);
        initData();
    }

    private void initData() {
        memberId = getIntent().getStringExtra(EXTRA_MEMBER_ID);
        // Views, the adapter and the request are only created when the id passes this check, so
        // the failure path finishes with none of them set up.
        if (StringUtils.isNotEmpty(memberId)) {
            initViews();
        } else {
            ToastUtils.showToastText(context, "礼物查询失败");
            finish();
        }
    }

    /**
     * 初始化界面组件
     */
    private void initViews() {
        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");
        progressView = (LoadingFishFrameLayout) findViewById(R.id.flPersonHomeReceivedGiftProgress);
        ImageView backImageView = (ImageView) findViewById(R.id.ivPersonHomeReceiveGiftBack);
        TextView titleTextView = (TextView) findViewById(R.id.tvPersonHomeReceiveGiftTitle);
        GridView receiveGiftGridView = (GridView) findViewById(R.id.gvPersonHomeReceiveGift);

        // The loading view is only shown here; hiding it is left to code outside this class.
        progressView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(this);
        titleTextView.setText("TA收到的打赏");
        adapter = new GiftAdapter(context, gifts);
        receiveGiftGridView.setAdapter(adapter);
        loadReceivedGifts();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPersonHomeReceiveGiftBack:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadReceivedGifts() {
        MemberReceiveGiftSumBrowse sumBrowse = new MemberReceiveGiftSumBrowse(memberId);
        SignedStringRequest request = new SignedStringRequest(1, sumBrowse.getUrl(),
                new GiftListResponseListener(this),
                new ReceiveGiftsErrorListener(this),
                new RetryParams(10000, 1, 1f));
        // The body is the XML from the summary entity, and the request is tagged with the activity
        // so onDestroy can cancel it.
        request.setBody(sumBrowse.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, here after the superclass teardown.
        RequestManager.getInstance().cancelRequests(this);
    }

    /**
     * 礼物列表数据适配器
     */
    class GiftAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        /**
         * Both the column width and the square size each gift image is loaded at.
         */
        private int itemWidth; //列表项图片宽度

        private List<Gift> gifts;

        /**
         * 构造列表数据适配器
         *
         * @param context 上下文
         * @param gifts   礼物列表
         */
        public GiftAdapter(Context context, List<Gift> gifts) {
            super();
            inflater = LayoutInflater.from(context);
            this.gifts = gifts;

            // Columns share the screen width minus 60 dp of total spacing: a 1080 px screen with
            // 60 dp at 180 px gives (1080 - 180) / 4 = 225 px, integer division dropping any
            // remainder.
            int horSpace = DisplayUtil.dipToPx(context, 60); //总水平间距
            int columnWidth = (DisplayUtil.getScreenWidth(context) - horSpace) / 4; //横向排列的GridView列宽度
            itemWidth = columnWidth;
        }

        @Override
        public int getCount() {
            // Counts whichever list the adapter holds now, which after setGifts is no longer the
            // activity's field.
            return gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids carry no meaning across a setGifts.
            return position;
        }

        /**
         * 设置礼物列表
         *
         * @param gifts 礼物列表
         */
        public void setGifts(List<Gift> gifts) {
            // Keeps the passed reference rather than copying it, then asks the grid to redraw.
            this.gifts = gifts;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid supplies one and inflates a new one only
            // otherwise.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.person_home_receivegift_item, parent, false);

            ImageView imageView = (ImageView) ViewCacheUtils.findViewCached(convertView, R.id.ivPersonHomeGiftItemIcon);
            TextView nameView = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.tvPersonHomeGiftItemName);
            TextView number = (TextView) ViewCacheUtils.findViewCached(convertView, R.id.tvPersonHomeGiftItemSum);

            Gift gift = gifts.get(position);

            // Requests the image as an itemWidth square, with gift_default shown both while
            // loading and on failure.
            mGlideManager.load(gift.giftImageUrl).placeholder(R.drawable.gift_default)
                    .error(R.drawable.gift_default).override(itemWidth, itemWidth)
                    .into(imageView);

            nameView.setText(gift.giftName);
            // Prefixes the count with an x, so giftSum 3 shows as "x 3".
            number.setText("x "+gift.giftSum);
             return convertView;
         }
     }
}
