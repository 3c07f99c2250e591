/*
 * Runs the notice tab, made of a horizontal title strip and one shared container that holds a
 * child fragment per section: messages, calls, intimacy, contacts, and guard only for a female
 * user not on the whitelist. initViews builds the titles and adds every section fragment in one
 * transaction, with only messages shown. onActivityReady then wires title taps to selectTab, which
 * shows the chosen fragment and hides the rest. currentTab records the choice, so onResume can
 * tell the call or intimacy page it is visible and refresh the matching badge counts through
 * NoticeBadgeManager.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.notice.CallRecordFragment;
import com.ixdarix.knowchat.activity.notice.NoticeIntimacyFragment;
import com.ixdarix.knowchat.activity.notice.NoticeLobbyFragment;
import com.ixdarix.knowchat.activity.notice.guardlist.GuardListFragment;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.bean.PlpNoticeTitleBean;
import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.StatusBarHelper;
import com.ixdarix.knowchat.group.notice.contact.ContactsPagerFragment;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment{

    /**
     * These indices are also the title positions: the click listener passes the tapped position
     * straight to selectTab, so initTitles must add titles in this order.
     */
    public static final int TAB_MESSAGE = 0, TAB_CALL = 1, TAB_INTIMACY = 2,TAB_CONTACT = 3,TAB_GUARD = 4;
    private View noticeBarHolder;
    private Context context;
    private FrameLayout searchContainer;
    private RecyclerView titleRecycler;
    /**
     * Package-visible, like titles, so NoticeTitleItemClickListener can change the selection and
     * redraw the strip.
     */
    NoticeTitleAdapter titleAdapter;
    private NoticeLobbyFragment messageFragment;
    private CallRecordFragment callFragment;
    private NoticeIntimacyFragment intimacyFragment;
    private ContactsPagerFragment contactFragment;
    private GuardListFragment guardFragment;
    /**
     * Holds four titles, or five when the guard tab is added; each bean's selected flag drives its
     * colour and icon in the strip.
     */
    List<PlpNoticeTitleBean> titles = new ArrayList<>();

    /**
     * Starts on messages, matching the first title being preselected and the message fragment
     * being the only one shown at start.
     */
    private int currentTab = TAB_MESSAGE;

    @Override
    protected void initViews(View mainView) {
        super.initViews(mainView);

        context = getActivity();
        noticeBarHolder = mainView.findViewById(R.id.view_notice_bar_holder);
        StatusBarHelper.applyStatusBarHeight(noticeBarHolder);

        // Titles are filled before the adapter is created, so setNewData receives the complete
        // list.
        initTitles();
        titleRecycler = (RecyclerView) mainView.findViewById(R.id.rv_plp_notice_title);
        titleRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        titleAdapter = new NoticeTitleAdapter();
        titleRecycler.setAdapter(titleAdapter);
        titleAdapter.setNewData(titles);

        searchContainer = (FrameLayout) mainView.findViewById(R.id.fl_plp_notice_search);

        // All section fragments are attached up front, so later tab switches normally only toggle
        // visibility.
        initChildFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Call and intimacy pages are marked visible again on resume, and only the relation unread
        // count is refreshed; any other tab gets a full badge refresh with true.
        if (currentTab == TAB_CALL){
            callFragment.setUserVisibleHint(true);
            //刷新关系红点
            NoticeBadgeManager.getInstance().requestRelationUnreadCount();
        }else if (currentTab == TAB_INTIMACY){
            intimacyFragment.setUserVisibleHint(true);
            //刷新关系红点
            NoticeBadgeManager.getInstance().requestRelationUnreadCount();
        }else {
            //刷新小红点
            NoticeBadgeManager.getInstance().refresh(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the show transition is handled: the message child is forwarded the shown state
        // explicitly, and badges refresh with false; hiding does nothing beyond super.
        if(!hidden){
            if(null != messageFragment){
                messageFragment.onHiddenChanged(hidden);
            }
            //刷新小红点
            NoticeBadgeManager.getInstance().refresh(false);
        }
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // A title tap goes to NoticeTitleItemClickListener, which updates the selection flags and
        // then calls selectTab; a tap on the search box opens the search screen.
        titleAdapter.setOnItemClickListener(new NoticeTitleItemClickListener(this));
        searchContainer.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.holder_new_notice_fragment;
    }

    /**
     * Builds the titles in tab order with only the first selected, and each titlePosition equals
     * the bean's index in the list.
     */
    private void initTitles(){
        PlpNoticeTitleBean titleBean = new PlpNoticeTitleBean();
        titleBean.setSelected(true);
        titleBean.setTitleName("消息");
        titleBean.setTitlePosition(0);

        PlpNoticeTitleBean titleBean2 = new PlpNoticeTitleBean();
        titleBean2.setSelected(false);
        titleBean2.setTitleName("通话");
        titleBean2.setTitlePosition(1);

        PlpNoticeTitleBean titleBean3 = new PlpNoticeTitleBean();
        titleBean3.setSelected(false);
        titleBean3.setTitleName("亲密");
        titleBean3.setTitlePosition(2);

        PlpNoticeTitleBean titleBean4 = new PlpNoticeTitleBean();
        titleBean4.setSelected(false);
        titleBean4.setTitleName("关系");
        titleBean4.setTitlePosition(3);

        titles.add(titleBean);
        titles.add(titleBean2);
        titles.add(titleBean3);
        titles.add(titleBean4);

        // This is the same test used in initChildFragments, so the fifth title and the guard
        // fragment appear together or not at all.
        if (!PrefsCache.isInWhiteList() && PrefsCache.isFemale()){
            PlpNoticeTitleBean titleBean5 = new PlpNoticeTitleBean();
            titleBean5.setSelected(false);
            titleBean5.setTitleName("守护");
            titleBean5.setTitlePosition(4);
            titles.add(titleBean5);
        }
    }

    /**
     * Adds every section to the same container in one transaction, then hides all but the message
     * page, so only one is visible.
     */
    private void initChildFragments(){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        messageFragment = new NoticeLobbyFragment();
        fragmentTransaction.add(R.id.fl_plp_notice_container,messageFragment);

        callFragment = new CallRecordFragment();
        fragmentTransaction.add(R.id.fl_plp_notice_container,callFragment);

        intimacyFragment = new NoticeIntimacyFragment();
        fragmentTransaction.add(R.id.fl_plp_notice_container,intimacyFragment);

        contactFragment = new ContactsPagerFragment();
        fragmentTransaction.add(R.id.fl_plp_notice_container, contactFragment);

        fragmentTransaction.show(messageFragment);
        hideFragment(fragmentTransaction,callFragment);
        hideFragment(fragmentTransaction, intimacyFragment);
        hideFragment(fragmentTransaction,contactFragment);

        if (!PrefsCache.isInWhiteList() && PrefsCache.isFemale()){
            guardFragment = GuardListFragment.newInstance();
            fragmentTransaction.add(R.id.fl_plp_notice_container, guardFragment);
            // Otherwise guardFragment stays null, which hideFragment and the guard case of
            // selectTab both handle.
            hideFragment(fragmentTransaction,guardFragment);
        }

        // commitAllowingStateLoss lets this run even after the state has been saved; the change is
        // then lost if that saved state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Records the tab, creates the target fragment if its field is null, shows it and hides the
     * other four in one transaction; an index outside 0–4 only updates currentTab and commits an
     * empty transaction.
     */
    final void selectTab(int index) {
        currentTab = index;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // For example, a tap on the third title passes 2, so the intimacy page is shown while
        // messages, calls, contacts and guard are hidden.
        switch (index){
            case TAB_MESSAGE:
                if(null == messageFragment){
                    messageFragment = new NoticeLobbyFragment();
                    fragmentTransaction.add(R.id.fl_plp_notice_container,messageFragment);
                }

                fragmentTransaction.show(messageFragment);
                hideFragment(fragmentTransaction,callFragment);
                hideFragment(fragmentTransaction,intimacyFragment);
                hideFragment(fragmentTransaction,contactFragment);
                hideFragment(fragmentTransaction,guardFragment);
                break;
            case TAB_CALL:
                if(null == callFragment){
                    callFragment = new CallRecordFragment();
                    fragmentTransaction.add(R.id.fl_plp_notice_container,callFragment);
                }

                fragmentTransaction.show(callFragment);
                hideFragment(fragmentTransaction,messageFragment);
                hideFragment(fragmentTransaction,intimacyFragment);
                hideFragment(fragmentTransaction,contactFragment);
                hideFragment(fragmentTransaction,guardFragment);
                break;
            case TAB_INTIMACY:
                if(null == intimacyFragment){
                    intimacyFragment = new NoticeIntimacyFragment();
                    fragmentTransaction.add(R.id.fl_plp_notice_container, intimacyFragment);
                }
                fragmentTransaction.show(intimacyFragment);
                hideFragment(fragmentTransaction,messageFragment);
                hideFragment(fragmentTransaction,callFragment);
                hideFragment(fragmentTransaction,contactFragment);
                hideFragment(fragmentTransaction,guardFragment);
                break;
            case TAB_CONTACT:
                if(null == contactFragment){
                    contactFragment = new ContactsPagerFragment();
                    fragmentTransaction.add(R.id.fl_plp_notice_container, contactFragment);
                }
                fragmentTransaction.show(contactFragment);
                hideFragment(fragmentTransaction,messageFragment);
                hideFragment(fragmentTransaction,callFragment);
                hideFragment(fragmentTransaction, intimacyFragment);
                hideFragment(fragmentTransaction,guardFragment);
                break;
            case TAB_GUARD:
                if (null == guardFragment){
                    guardFragment = GuardListFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_plp_notice_container, guardFragment);
                }
                fragmentTransaction.show(guardFragment);
                hideFragment(fragmentTransaction,messageFragment);
                hideFragment(fragmentTransaction,callFragment);
                hideFragment(fragmentTransaction,intimacyFragment);
                hideFragment(fragmentTransaction,contactFragment);
                break;
        }
        // A plain commit throws IllegalStateException if the state has already been saved, unlike
        // the commitAllowingStateLoss used during setup.
        fragmentTransaction.commit();
    }

    /**
     * Skips null, which covers the guard fragment when that tab was never created.
     */
    private void hideFragment(FragmentTransaction transaction,Fragment fragment){
        if(null != fragment){
            transaction.hide(fragment);
        }
    }

    /**
     * Binds each title bean to its text and icon: a selected item gets white text and the "_s"
     * icon, and any other item gets grey text and the "_n" icon.
     */
    class NoticeTitleAdapter extends BaseQuickAdapter<PlpNoticeTitleBean,BaseViewHolder>{

        public NoticeTitleAdapter() {
            super(R.layout.holder_notice_title_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlpNoticeTitleBean item) {

            TextView title = helper.getView(R.id.tv_notice_title);
            ImageView icon = helper.getView(R.id.iv_notice_title);

            // An empty or null name leaves whatever text the recycled view already showed.
            if(StringUtils.isNotEmpty(item.getTitleName())){
                title.setText(item.getTitleName());
            }

            // Icons are chosen by layout position, not by the bean's titlePosition; the two agree
            // because initTitles sets titlePosition to each index.
            int position = helper.getLayoutPosition();
            if(item.isSelected()){


                title.setTextColor(Color.parseColor("#FFFFFF"));
                // The branches are mutually exclusive, so checking 4 before 3 does not change the
                // outcome.
                if(position == 0){
                    GlideHelper.withContext(mContext)
                            .load(R.drawable.icon_notice_message_s)
                            .into(icon);
                }else if(position == 1){
                    GlideHelper.withContext(mContext)
                            .load(R.drawable.icon_notice_called_s)
                            .into(icon);
                }else if(position ==2){
                    GlideHelper.withContext(mContext)
                            .load(R.drawable.icon_notice_intimacy_s)
                            .into(icon);
                } else if (position == 4){
                    GlideHelper.withContext(mContext).load(R.drawable.icon_notice_guard_s)
                            .into(icon);
                }else if (position == 3){
                    GlideHelper.withContext(mContext).load(R.drawable.icon_notice_relation_s)
                            .into(icon);
                }
            }else{

                title.setTextColor(Color.parseColor("#BBBBBB"));
                if(position == 0){
                    GlideHelper.withContext(mContext)
                            .load(R.drawable.icon_notice_message_n)
                            .into(icon);
                }else if(position == 1){
                    GlideHelper.withContext(mContext)
                            .load(R.drawable.icon_notice_called_n)
                            .into(icon);
                }else if(position ==2){
                    GlideHelper.withContext(mContext)
                            .load(R.drawable.icon_notice_intimacy_n)
                            .into(icon);
                }else if (position == 4){
                    GlideHelper.withContext(mContext).load(R.drawable.icon_notice_guard_n)
                            .into(icon);
                }else if (position == 3){
                    GlideHelper.withContext(mContext).load(R.drawable.icon_notice_relation_n)
                            .into(icon);
                }
            }
        }
    }
}
