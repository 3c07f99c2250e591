/*
 * The notice screen is a ViewPager of three lazily created pages: messages, call records and
 * intimacy. A MagicIndicator tab strip is bound to the pager and can show a badge on the calls
 * tab. Views are looked up in initViews. Click and page listeners are attached in onActivityReady,
 * which relies on those views already being set. Red-dot broadcasts arrive in launchIntent. They
 * are forwarded to the hosting MainFrameActivity and refresh the calls badge from
 * NoticeBadgeManager. onResume and onHiddenChanged ask NoticeBadgeManager for fresh counts
 * according to the visible page. onStop cancels pending requests tagged with TAG.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.notice.CallRecordFragment;
import com.ixdarix.knowchat.activity.notice.NoticeIntimacyFragment;
import com.ixdarix.knowchat.activity.notice.NoticeLobbyFragment;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.adapter.BadgeNavigatorAdapter;
import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;
import com.ixdarix.knowchat.common.manager.StatusBarHelper;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.network2.RequestManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class NoticeTabFragment extends BaseFragment{

    /**
     * Requests started by this screen are tagged with this value so that onStop can cancel them as
     * a group.
     */
    public static final String TAG = "NoticeFragment";

    /**
     * These constants are the ViewPager positions that getItem switches on. They must stay in the
     * same order as titles.
     */
    private static final int MESSAGE_TAB = 0;//消息
    public static final int RELATION_TAB = 1;//通话记录
    public static final int INTIMACY_TAB = 2;//亲密度

    private ImageView dynamicIcon;
    private ImageView relationIcon;
    private ImageView searchIcon;
    private View barHolder;
    ImageView intimacyAnswerIcon;

    private ViewPager viewPager;
    private NoticePagerAdapter pagerAdapter;
    private NoticeLobbyFragment messageFragment;
    private CallRecordFragment callFragment;
    private NoticeIntimacyFragment intimacyFragment;
    /**
     * The array length sets the page count, and each entry is both the page title and a tab label,
     * so its order must match the tab constants.
     */
    private String[] titles = new String[]{"消息", "通话", "亲密"};
    /**
     * Kept as a field because launchIntent later reads badge view 1 from it.
     */
    BadgeNavigatorAdapter navigatorAdapter;

    public NoticeTabFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mainframe_notice_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        dynamicIcon = rootView.findViewById(R.id.iv_notice_dynamic);
        relationIcon = rootView.findViewById(R.id.iv_notice_relation);
        searchIcon = rootView.findViewById(R.id.iv_notice_search);
        barHolder = rootView.findViewById(R.id.view_notice_bar_holder);
        intimacyAnswerIcon = rootView.findViewById(R.id.iv_intimacy_answer);
        viewPager = rootView.findViewById(R.id.vpNotice);
        // With three pages, a limit of 2 keeps every page alive from any position. From page 0,
        // pages 1 and 2 both fall within two of the current one.
        viewPager.setOffscreenPageLimit(2);
        // Pages are added as child fragments, so their lifecycle follows this fragment.
        pagerAdapter = new NoticePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        initMagicIndicator(rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        //状态栏占位
        StatusBarHelper.applyStatusBarHeight(barHolder);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        //动态
        dynamicIcon.setOnClickListener(new DynamicClickListener(this));

        relationIcon.setOnClickListener(new ContactsClickListener(this));

        //搜索
        searchIcon.setOnClickListener(new DiscoverSearchClickListener(this));

        //页面切换监听。
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));

        //亲密问卷入口
        intimacyAnswerIcon.setOnClickListener(new BrowserOpenClickListener(this));

        intimacyAnswerIcon.setOnTouchListener(new TabTouchAlphaListener(this));
    }

    @Override
    protected void initParams() {
        super.initParams();
        //未接来电相关广播
        showToast(BroadcastActions.ACTION_NOTICE_RED_DOT);
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);

        String action = intent.getAction();
        if(BroadcastActions.ACTION_NOTICE_RED_DOT.equals(action)){
            // A missing extra counts as false and takes the else branch.
            if(intent.getBooleanExtra("show_red_dot", false)){
                //未接来电的小红点
                ((MainFrameActivity)getActivity()).postMessage(102,0);
            }else {
                ((MainFrameActivity)getActivity()).postMessage(102,4);
            }

            //不在通话页时，更新通话指示器的小红点。
            if(viewPager.getCurrentItem() != 1){
                // Visibility follows NoticeBadgeManager's missed-call state, not the broadcast
                // extra.
                if(NoticeBadgeManager.getInstance().hasMissedCalls()){
                    navigatorAdapter.getBadgeView(1).setVisibility(View.VISIBLE);
                }else {
                    navigatorAdapter.getBadgeView(1).setVisibility(View.GONE);
                }
            }
        }
    }

    //顶部指示器
    private void initMagicIndicator(View rootView){
        MagicIndicator magicIndicator = rootView.findViewById(R.id.noticeMagicIndicator);

        // The navigator draws the tab titles. The adapter is kept in navigatorAdapter for later
        // badge updates.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        navigatorAdapter = new BadgeNavigatorAdapter(titles,1.6f, 1);
        navigatorAdapter.setViewPager(viewPager);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // SHOW_DIVIDER_MIDDLE draws this drawable only between titles, so three tabs get two
        // dividers.
        titleContainer.setDividerDrawable(new IndicatorPlaceholderDrawable(this));
        // Binding keeps the indicator in step with pager scrolling and selection.
        ViewPagerHelper.bind(magicIndicator,viewPager);
    }


    /**
     * Creates each page fragment once and caches it in the outer fields, so onResume and
     * onHiddenChanged can reach the same instances.
     */
    class NoticePagerAdapter extends FragmentPagerAdapter{

        public NoticePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            if(position == MESSAGE_TAB){
                //消息
                if(messageFragment == null){
                    messageFragment = new NoticeLobbyFragment();
                }
                return messageFragment;
            }else if(position == RELATION_TAB){
                //通话
                if(callFragment == null){
                    callFragment = new CallRecordFragment();
                }
                return callFragment;
            }else if(position == INTIMACY_TAB){
                //亲密度
                if(intimacyFragment == null){
                    intimacyFragment = new NoticeIntimacyFragment();
                }
                return intimacyFragment;
            }
            // getCount is 3, so the pager only asks for positions 0 to 2 and this null is not
            // reached.
            return null;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Work happens only when the fragment becomes visible, so the hidden value passed on to
        // the message page is always false.
        if (!hidden) {
            if (messageFragment != null) {
                messageFragment.onHiddenChanged(hidden);
            }
            //刷新红点
            NoticeBadgeManager.getInstance().refresh(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The calls and intimacy pages are both marked visible and only the relation unread count
        // is requested. The messages page gets a full badge refresh with true instead.
        if (viewPager.getCurrentItem() == RELATION_TAB) {
            callFragment.setUserVisibleHint(true);
            NoticeBadgeManager.getInstance().requestRelationUnreadCount();
        } else if (viewPager.getCurrentItem() == INTIMACY_TAB) {
            intimacyFragment.setUserVisibleHint(true);
            NoticeBadgeManager.getInstance().requestRelationUnreadCount();
        } else {
            //刷新红点
            NoticeBadgeManager.getInstance().refresh(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        RequestManager.getInstance().cancelRequests(TAG);
    }

    @Override
    protected boolean useBroadcastManager() {
        return true;
    }
}
