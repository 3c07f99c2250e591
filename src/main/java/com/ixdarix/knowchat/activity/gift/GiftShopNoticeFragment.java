package com.ixdarix.knowchat.activity.gift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.entity.Gift;

/**
 * The gift panel at the bottom of a chat, a call or a home page: the gift shop and the member's
 * gift package (two GiftShopFragment pages). A chosen gift goes to the listener when one is set
 * (the chat sends it itself), else it is sent to the peer named in the arguments, with the place
 * it was sent from and the call or member it belongs to.
 */
public class GiftShopNoticeFragment extends DialogFragment {

    public interface GiftSelectListener {
        void onGiftSelected(Gift gift);
    }

    Context context;
    private GiftSelectListener listener;
    private boolean inCalling;
    private String peerId;
    private String peerNickName;
    private String peerIconImage;
    private String source;
    private String relatedId;
    private ViewPager pager;
    private TextView shopTab;
    private TextView packageTab;
    /** The gift package page, reloaded after a gift is sent from it. */
    private GiftShopFragment packagePage;

    /**
     * @param source    where the gift is sent from (e.g. "CAChatVideo", "PersonageHome")
     * @param relatedId the call id, or the member whose page it is
     */
    public static GiftShopNoticeFragment newInstance(boolean inCalling, String peerId, String peerNickName,
                                                     String peerIconImage, String source, String relatedId) {
        GiftShopNoticeFragment fragment = new GiftShopNoticeFragment();
        Bundle args = new Bundle();
        args.putBoolean("InCalling", inCalling);
        args.putString("PeerID", peerId);
        args.putString("PeerNickName", peerNickName);
        args.putString("PeerIconImage", peerIconImage);
        args.putString("Source", source);
        args.putString("RelatedID", relatedId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the panel even after the host saved its state. */
    public void showLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            inCalling = args.getBoolean("InCalling");
            peerId = args.getString("PeerID");
            peerNickName = args.getString("PeerNickName");
            peerIconImage = args.getString("PeerIconImage");
            source = args.getString("Source");
            relatedId = args.getString("RelatedID");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_shop_notice_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(inCalling ? 0xE6222222 : 0xFFFFFFFF);
        shopTab = (TextView) view.findViewById(R.id.tvGiftPanelShop);
        packageTab = (TextView) view.findViewById(R.id.tvGiftPanelPackage);
        shopTab.setOnClickListener(new TabClickListener(0));
        packageTab.setOnClickListener(new TabClickListener(1));
        view.findViewById(R.id.tvGiftPanelRecharge).setOnClickListener(new BrowserOpenClickListener(this));
        pager = (ViewPager) view.findViewById(R.id.vpGiftPanel);
        pager.setAdapter(new GiftPagesAdapter(getChildFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void selectTab(int index) {
        int selected = inCalling ? 0xFFFFFFFF : 0xFF222222;
        shopTab.setTextColor(index == 0 ? selected : 0xFF999999);
        packageTab.setTextColor(index == 1 ? selected : 0xFF999999);
    }

    /** Sends the gift a page chose (gift.giftSum holds the count). */
    final void sendGift(Gift gift) {
        if (listener != null) {
            listener.onGiftSelected(gift);
        } else {
            new NoticeSender(peerId, peerNickName, peerIconImage).sendGift(gift, source, relatedId);
        }
    }

    /** Reloads the gift package (its counts change when a gift from it is sent). */
    public void refreshGiftList() {
        if (packagePage != null && packagePage.isAdded()) {
            GiftConfigManager.getInstance().requestGiftPackBrowse(context, new GiftPackCallback(packagePage));
        }
    }

    final class TabClickListener implements View.OnClickListener {
        private final int index;

        TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            pager.setCurrentItem(index);
        }
    }

    final class GiftPagesAdapter extends FragmentPagerAdapter {
        GiftPagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // 1: the shop, 2: the member's gift package.
            if (position == 0) {
                return GiftShopFragment.newInstance(inCalling, 1);
            }
            packagePage = GiftShopFragment.newInstance(inCalling, 2);
            return packagePage;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 1) {
                packagePage = (GiftShopFragment) item;
            }
            return item;
        }
    }
}
