/*
 * Shows one charm leaderboard period (day, week or month, from the LeaderScreenType argument) as a
 * paged list under a head view with the user's own rank. onViewCreated builds the views and
 * adapter and fires the first signed POST through loadData. CharmListResponseListener and
 * CharmListErrorListener write results back into the package-visible fields, LoadMoreListener
 * calls loadData for later pages, and ScrollListener toggles the first-row highlight. The shared
 * listRequest carries the paging cursor between calls, and each request is tagged with this
 * fragment so onDestroy can cancel them together.
 */
package com.ixdarix.knowchat.activity.discover.leaderboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.Leaderboard;
import com.ixdarix.knowchat.entity.LeaderboardTyrantCharmRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：魅力榜界面
 */
public class CharmListFragment extends BaseFragment {

    /**
     * Set in onCreate from the host activity; used for the layout manager, inflation and toasts in
     * the listeners.
     */
    Context context;
    private ImageView userIcon, progressView;
    TextView placeText, myCharmText, diffText, emptyTips;
    private TextView nickNameText;
    private RecyclerView recyclerView;
    private String screenType;
    View headView, placeholderView;
    LinearLayoutManager layoutManager;
    CharmListAdapter adapter;
    FrameLayout bodyLayout;
    /**
     * Backing list handed to the adapter; responses append to it, so each page adds rows rather
     * than replacing them.
     */
    List<Leaderboard> dataList = new ArrayList<>();
    /**
     * Stays null when no screen type argument was given, which makes loadData end paging at once.
     */
    LeaderboardTyrantCharmRequest listRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before any view work because onViewCreated and the response callbacks read it.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.charm_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#24a5e5"));
        view.findViewById(R.id.vUserIconBg).setBackground(drawable);
        placeText = view.findViewById(R.id.tvLeaderboardPlace);
        userIcon = view.findViewById(R.id.ivUserIcon);
        nickNameText = view.findViewById(R.id.tvNickName);
        myCharmText = view.findViewById(R.id.tvMyCharmValue);
        diffText = view.findViewById(R.id.tvCharmDiffValue);
        emptyTips = view.findViewById(R.id.tvListEmptyTips);
        progressView = view.findViewById(R.id.ivProgress);
        // The drawable variable is reused for a separate light-grey circle behind the spinner
        // image.
        drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#f0f0f0"));
        progressView.setBackground(drawable);
        bodyLayout = view.findViewById(R.id.flBody);
        recyclerView = view.findViewById(R.id.rvBody);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares dataList by reference, so addAll plus notifyDataSetChanged in the
        // response listener is enough to show new rows.
        adapter = new CharmListAdapter(dataList);

        // Runs after the adapter exists, since it adds the list header to it.
        addHeader(view);

        // 设置适配器
        adapter.bindToRecyclerView(recyclerView);
        // Called after binding so the adapter already has the RecyclerView it checks.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);

        recyclerView.addOnScrollListener(new ScrollListener(this));

        // 获取跳转参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            screenType = bundle.getString("LeaderScreenType");
            // Without a screen type no request is built and nothing loads; the avatar and nickname
            // below are still filled.
            if(screenType != null) {
                // Member id and the Charm board type are fixed per fragment; only the cursor is
                // changed later, by the response listener.
                listRequest = new LeaderboardTyrantCharmRequest(PrefsCache.getMemberId(), "Charm", screenType);
                // 加载数据
                showProgress();
                loadData();
            }
        }

        mGlideManager.load(PreferenceHelper.getString(ConfigKeys.ICON_IMAGE3))
                .dontAnimate().circleCrop()
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head)
                .into(userIcon);
        nickNameText.setText(PreferenceHelper.getString(ConfigKeys.NICKNAME));
    }

    private void showProgress() {
        // One full turn around the view centre every 1000 ms, repeated without end until
        // hideProgress clears it.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置播放速度，均匀
        animation.setInterpolator(new LinearInterpolator());
        //设置动画执行时间
        animation.setDuration(1000);
        //设置旋转重复次数
        animation.setRepeatCount(Animation.INFINITE);
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation(animation);
    }

    final void hideProgress() {
        // The null check covers onDestroy running when onViewCreated never set progressView.
        if (progressView != null) {
            progressView.clearAnimation();
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * 添加头部控件
     *
     * @param view 父控件
     */
    private void addHeader(View view) {
        View header = LayoutInflater.from(context).inflate(R.layout.charm_list_head, null);
        headView = view.findViewById(R.id.vHead);
        headView.addOnLayoutChangeListener(new HeadLayoutListener(this));
        // UNSPECIFIED specs with size 0 let the head view report its natural height before the
        // first layout pass.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        headView.measure(w, h);
        placeholderView = header.findViewById(R.id.vPlaceholder);
        // The list header's placeholder takes that height, so list rows start as far down as the
        // head view is tall.
        placeholderView.getLayoutParams().height = headView.getMeasuredHeight();
        adapter.addHeaderView(header);
    }

    final void loadData() {
        // No request means no data source; loadMoreEnd(true) stops further load-more calls and
        // hides the end footer.
        if(listRequest == null) {
            adapter.loadMoreEnd(true);
            return;
        }
        // Each call reuses listRequest, whose cursor the response listener updates between pages.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, listRequest.buildUrl(),
                new CharmListResponseListener(this), new CharmListErrorListener(this), null);
        request.setBody(listRequest.toXml());
        // The tag pairs with cancelRequests in onDestroy.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    @Override
    public void onDestroy() {
        // Stops the endless spin and cancels pending requests tagged with this fragment before
        // teardown.
        hideProgress();
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    /**
     * 类描述：魅力信息填充列表适配器
     */
    class CharmListAdapter extends BaseQuickAdapter<Leaderboard, BaseViewHolder> {

        /**
         * Icons for ranks 1 to 3, indexed by rank minus one.
         */
        private int[] rankIcons = {R.drawable.charisma_icon_one, R.drawable.charisma_icon_two, R.drawable.charisma_icon_three};
        /**
         * Toggled by ScrollListener: true while the top of the list is in view.
         */
        private boolean highlightFirst = true;
        private List<Leaderboard> items;


        public CharmListAdapter(@Nullable List<Leaderboard> data) {
            super(R.layout.charm_list_item, data);
            this.items = data;
        }

        public void setHighlightFirst(boolean highlightFirst) {
            this.highlightFirst = highlightFirst;
            // Rebinds every row so the background change shows at once.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, Leaderboard item) {
            bindItem(helper, item);
        }

        /**
         * 填充列表item视图
         *
         * @param holder 列表项的ViewHolder
         * @param entity 相关参数
         */
        protected void bindItem(BaseViewHolder holder, Leaderboard entity) {
            View itemRoot = holder.getView(R.id.vItemRoot);
            TextView rankText = holder.getView(R.id.tvRank);
            ImageView rankIcon = holder.getView(R.id.ivRank);
            ImageView userIcon = holder.getView(R.id.ivUserIcon);
            TextView nickName = holder.getView(R.id.tvNickname);
            TextView charmValue = holder.getView(R.id.tvCharmValue);

            // Position within the data list, not counting the header, so index 0 is the first
            // ranked user.
            int index = items.indexOf(entity);
            // With highlighting on, row 0 gets the board background and the rest white; with it
            // off all rows are transparent and the body layout carries the background.
            if (highlightFirst) {
                if (index == 0) {
                    itemRoot.setBackgroundResource(R.drawable.charm_list_bg);
                } else {
                    itemRoot.setBackgroundColor(Color.WHITE);
                }
            } else {
                itemRoot.setBackgroundColor(Color.TRANSPARENT);
            }
            try {
                // Example: "2" shows rankIcons[1]; "15" shows the text 15; a non-numeric or null
                // rank throws into the catch, which also shows the text.
                int rank = Integer.valueOf(entity.rank);
                if (rank >= 1 && rank <= 3) {
                    rankIcon.setImageResource(rankIcons[rank - 1]);
                    rankIcon.setVisibility(View.VISIBLE);
                    rankText.setVisibility(View.GONE);
                } else {
                    rankIcon.setVisibility(View.GONE);
                    rankText.setText(entity.rank);
                    rankText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                rankIcon.setVisibility(View.GONE);
                rankText.setText(entity.rank);
                rankText.setVisibility(View.VISIBLE);
            }

            mGlideManager.load(entity.iconImage)
                    .dontAnimate().circleCrop()
                    .placeholder(R.drawable.news_bg_head)
                    .error(R.drawable.news_bg_head)
                    .into(userIcon);

            try {
                // Masks the nickname to its first character plus an asterisk, so "Alice" becomes
                // "A*"; a null or empty nickname throws and shows just "*".
                nickName.setText(entity.nickname.substring(0, 1) + "*");
            } catch (Exception e) {
                nickName.setText("*");
            }
            charmValue.setText(entity.getFormattedCharmValue());
        }
    }
}
