/*
 * Two-tab screen that holds the withdraw (提现) and exchange (兑换) fragments in a ViewPager, with a
 * MagicIndicator tab strip bound to the pager. onCreate sets the layout and registers on EventBus.
 * It then builds the views and pager adapter, the indicator, and the listeners, in that order. The
 * indicator must come after initViews, because TitleNavigatorAdapter reads pagerAdapter for tab
 * labels. NotifyFlags events delivered on the main thread refresh one or both fragments, and the
 * subscription is dropped in onDestroy.
 */
package com.ixdarix.knowchat.group.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.event.NotifyFlags;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现 & 兑换
 */
public class MixWithDrawExchActivity extends BaseActivity{


    /**
     * Holds this activity; the indicator's CommonNavigator is built with it.
     */
    Context activityContext;
    /**
     * Package-private so TabClickListener can switch pages through TitleNavigatorAdapter.
     */
    ViewPager viewPager;
    private ImageView backButton;
    TextView detailButton;

    /**
     * The length of this array is the page count for both the pager adapter and the navigator. Its
     * order must match fragments: index 0 is withdraw and index 1 is exchange.
     */
    String[] titles = new String[]{"提现", "兑换"};

    private MagicIndicator magicIndicator;

    private InviteWithdrawFragment withdrawFragment;
    private InviteExchangeFragment exchangeFragment;

    /**
     * Filled once in initViews. The pager adapter hands out these same instances instead of
     * creating new ones.
     */
    private List<Fragment> fragments = new ArrayList<>();

    MixPagerAdapter pagerAdapter;

    public static void start(Context context){

        Intent intent = new Intent(context, MixWithDrawExchActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_withdraw_exchange);
        activityContext = this;

        // Registration comes before initViews, so the fragment fields are assigned only after the
        // subscription exists.
        EventBus.getDefault().register(this);
        initViews();
        initIndicator();
        initReserved();
        initListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMixWithdrawExchange(NotifyFlags notifyFlags) {
        // The two flags act independently: isVibrate reloads the exchange page and isSound
        // refreshes the withdraw page. One event can trigger both.
        if (notifyFlags.isVibrate())
            exchangeFragment.reload();
        if (notifyFlags.isSound()) {
            withdrawFragment.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this activity's fragments after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {


        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");
        backButton = (ImageView) findViewById(R.id.iv_back);
        detailButton = (TextView) findViewById(R.id.tv_withdraw_detail);
        viewPager = (ViewPager) findViewById(R.id.vp_withdraw_exchange);

        withdrawFragment = InviteWithdrawFragment.newInstance();
        exchangeFragment = InviteExchangeFragment.newInstance();

        fragments.add(withdrawFragment);
        fragments.add(exchangeFragment);

        // FragmentPagerAdapter keeps its fragments in the support FragmentManager and detaches
        // them when they go off-screen, rather than destroying them.
        pagerAdapter = new MixPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void initIndicator() {

        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_withdraw_exchange);
        CommonNavigator commonNavigator = new CommonNavigator(activityContext);
        // Adjust mode spreads the two titles across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TitleNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);

        // Binding forwards pager scroll and selection changes to the indicator, so the underline
        // follows swipes as well as tab taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initListeners() {

        backButton.setOnClickListener(new CloseClickListener(this));
        detailButton.setOnClickListener(new WithdrawDetailsClickListener(this));
        // Page changes are handed to PageChangeListener, which receives this activity.
        viewPager.addOnPageChangeListener(new PageChangeListener(this)
        );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On ACTION_DOWN, the keyboard is hidden first when the touch falls outside the focused
        // edit field, and then normal dispatch runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideOnTouchOutsideEditText(getCurrentFocus(), ev);
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window, and fall back to onTouchEvent when no view
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private void initReserved() {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // This only reports the click to analytics and has no other effect on the screen.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reads the outer titles and fragments, so the page count and contents follow those two
     * fields.
     */
    class MixPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public MixPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid only for positions 0 and 1, the indexes of titles.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only delegates, so the base class's detach behaviour is kept.
            super.destroyItem(container, position, object);
        }
    }

}
