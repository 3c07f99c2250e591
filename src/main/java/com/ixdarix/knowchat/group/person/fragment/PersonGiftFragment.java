/*
 * Fragment that shows a member's received gifts in a four-column grid and opens a gift-shop dialog
 * on request. Gifts and person details arrive through the argument bundle built by newInstance,
 * and handleArguments reads them back. handleIntent decides whether the profile is the user's own,
 * and updateVisibility uses both of these to choose which layouts are shown. Events from the
 * EventBus reach onMessageEvent and are posted to a main-looper handler as MSG_SHOW_GIFT messages.
 * onDestroy dismisses the dialog, unregisters from the bus and clears the handler queue.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;
import com.ixdarix.knowchat.activity.gift.GiftShopNoticeFragment;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.group.person.adapter.PersonGiftAdapter;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.GlideRequestManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonGiftFragment extends BaseFragment {

    /**
     * The message "what" code that onMessageEvent posts to the handler.
     */
    public static final int MSG_SHOW_GIFT = 2;
    private LinearLayout rootLayout;
    private LinearLayout emptyLayout;
    private TextView seeMoreView;
    private RecyclerView giftList;
    private PersonGiftAdapter adapter;

    private ArrayList<Gift> gifts;
    private String personId;
    private String nickName;
    private String iconImage;

    private GlideRequestManager userInfoHelper;
    /**
     * Set in handleIntent by comparing the cached member ID with the intent's member ID, and read
     * by updateVisibility.
     */
    boolean isSelf;
    private String myMemberId;
    String memberId;
    GiftAnimDialog giftDialogTarget;
    private GiftShopNoticeFragment giftDialog;

    private final int REQUEST_CODE = 502;

    ArrayList<NoticeBodyGiftNotice> noticeList = new ArrayList<>();
    /**
     * The handler is bound to the main looper, so messages posted from onMessageEvent, which runs
     * on the publisher's thread under ThreadMode.POSTING, are handled on the main thread.
     */
    Handler handler = new GiftNoticeHandler(this, Looper.getMainLooper());

    /**
     * The bundle keys written here must match the keys that handleArguments reads back.
     */
    public static PersonGiftFragment newInstance(ArrayList<Gift> gifts, String personId, String nickName, String
            personIconImage) {

        PersonGiftFragment f = new PersonGiftFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("Gift", gifts);
        args.putString("PersonID", personId);
        args.putString("NickName", nickName);
        args.putString("PersonIconImage", personIconImage);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoHelper = GlideHelper.withFragment(this);
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        myMemberId = PrefsCache.getMemberId();
        memberId = intent.getStringExtra("key_member_id");
        // equals is called on the cached ID, so a missing key_member_id extra gives null for
        // memberId and makes isSelf false.
        isSelf = myMemberId.equals(memberId);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);

        // With a null bundle, all four fields stay null, and initViews then skips building the
        // adapter.
        if (arguments != null) {
            gifts = arguments.getParcelableArrayList("Gift");
            personId = arguments.getString("PersonID");
            nickName = arguments.getString("NickName");
            iconImage = arguments.getString("PersonIconImage");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_gift;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_gift_root);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_gift_empty);
        seeMoreView = (TextView) view.findViewById(R.id.tv_see_more);
        // Paint.setFlags replaces the whole flag set, so the next line turns anti-aliasing back on
        // after the underline flag is applied.
        seeMoreView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        seeMoreView.getPaint().setAntiAlias(true);
        giftList = (RecyclerView) view.findViewById(R.id.recycler_view_gift);
        giftList.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        giftList.setFocusableInTouchMode(false);

        // updateVisibility reads gifts.size(), so it must stay inside this null check. With null
        // gifts, the layouts keep the visibility set in the XML.
        if (gifts != null) {
            adapter = new PersonGiftAdapter(getActivity(),
                    userInfoHelper,
                    gifts);

            giftList.setAdapter(adapter);
            updateVisibility();
        }

    }


    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        seeMoreView.setOnClickListener(new ReceivedGiftsClickListener(this));
        emptyLayout.setOnClickListener(new ShowMoreClickListener(this));
    }

    // Marks the event as handled here and forwards gift notices to the main-thread handler
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NotificationHelper event) {
        // Every delivered event is marked muted, whatever its kind. Priority 50 makes this
        // subscriber run before lower-priority subscribers on the same delivery thread.
        event.muted = true;
        if (event.kind == 2) {
            // Message.obtain takes a message from the shared pool, with event.detail as its obj.
            handler.sendMessage(Message.obtain(handler, MSG_SHOW_GIFT, event.detail));
        }
    }

    /**
     * The dialog is created once and then reused on later calls that show it. Hiding it does
     * nothing unless the dialog exists and is added. dismissAllowingStateLoss lets the dismissal
     * run even after state has been saved, for example when called from onDestroy.
     */
    final void showGiftDialog(boolean show) {
        if (show) {
            if (giftDialog == null) {
                giftDialog = GiftShopNoticeFragment.newInstance(false,
                        personId, nickName, iconImage, "PersonageHome", personId);
            }
            giftDialog.show(getChildFragmentManager(), GiftShopNoticeFragment.class.getCanonicalName());
        } else {
            if (giftDialog != null && giftDialog.isAdded()) {
                giftDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * On the user's own profile with no gifts, the whole section is hidden. On someone else's
     * profile the root section is always visible, and the grid and "see more" link trade places
     * with the empty layout. For example, another member with zero gifts shows only the empty
     * layout.
     */
    private void updateVisibility() {
        if (isSelf) {
            if (gifts.size() > 0) {
                rootLayout.setVisibility(View.VISIBLE);
                giftList.setVisibility(View.VISIBLE);
                seeMoreView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                rootLayout.setVisibility(View.GONE);
            }
        } else {
            rootLayout.setVisibility(View.VISIBLE);
            if (gifts.size() > 0) {
                giftList.setVisibility(View.VISIBLE);
                seeMoreView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                giftList.setVisibility(View.GONE);
                seeMoreView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unregistering stops new events from arriving, and removeCallbacksAndMessages(null) then
     * drops any MSG_SHOW_GIFT messages already queued, so none are handled after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        showGiftDialog(false);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }
}
