/*
 * Keeps the share dialog's tab background and right-most action button in step with the ViewPager
 * page. On selection it applies first- or second-tab styling, picked using the tag on the first
 * tab child. It then sets the label and icon of the last child in shareIconLayout from
 * isDefaultShow and from whether link or poster configurations exist, with the two pages
 * preferring opposite options.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * 分享页面切换事件
 */
class SharePageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * 第一个TAB的索引
     */
    private static final int PLACE_1ST_TAB = 0;
    /**
     * 第二个TAB的索引
     */
    private static final int PLACE_2ND_TAB = 1;
    final InviteShareDialogActivity activity;

    SharePageChangeListener(InviteShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        synchronized (activity.shareTabBg) {
            // Tab styling is skipped when the selected position has no matching child, but the
            // right-button update below still runs.
            if (activity.shareTabBg != null && position < activity.shareTabBg.getChildCount()) {
                final View childView1st = activity.shareTabBg.getChildAt(PLACE_1ST_TAB);
                final View childView2nd = activity.shareTabBg.getChildAt(PLACE_2ND_TAB);
                // The first child's tag must hold a non-null Integer. Tag 0 maps page 0 to
                // selectFirstTab and page 1 to selectSecondTab; any other tag swaps them, e.g. tag
                // 1 on page 0 calls selectSecondTab.
                int childTag = (int) childView1st.getTag();
                if (position == PLACE_1ST_TAB) {
                    if (childTag == 0) {
                        activity.selectFirstTab(childView1st, childView2nd);
                    } else {
                        activity.selectSecondTab(childView1st, childView2nd);
                    }
                } else {
                    if (childTag == 0) {
                        activity.selectSecondTab(childView1st, childView2nd);
                    } else {
                        activity.selectFirstTab(childView1st, childView2nd);
                    }
                    // Only the second-page branch forces a redraw of the tab background.
                    activity.shareTabBg.invalidate();
                }
            }
        }
        // 改变右边按钮的图标和描述
        TextView rightHeader = (TextView) activity.shareIconLayout.getChildAt(activity.shareIconLayout.getChildCount() - 1);
        // Page 0 with default show prefers "复制链接" with shareButtonIcons[0] and falls back to
        // "保存图片" with shareButtonIcons[1]; without default show the preference flips. Any other
        // page uses the opposite order. If neither config exists, the button keeps its previous
        // text and icon.
        if (position == 0) {
            // 第一项的最右边按钮根据分享内容设置描述和图标
            if (activity.isDefaultShow()) {
                if (activity.hasLinkConfigs()) {
                    rightHeader.setText("复制链接");
                    // The icon goes above the text; the zeros leave the left, right and bottom
                    // drawables empty.
                    rightHeader.setCompoundDrawablesWithIntrinsicBounds(0, activity.shareButtonIcons[0], 0, 0);
                } else {
                    if (activity.hasPosterConfigs()) {
                        rightHeader.setText("保存图片");
                        rightHeader.setCompoundDrawablesWithIntrinsicBounds(0, activity.shareButtonIcons[1], 0, 0);
                    }
                }
            } else {
                if (activity.hasPosterConfigs()) {
                    rightHeader.setText("保存图片");
                    rightHeader.setCompoundDrawablesWithIntrinsicBounds(0, activity.shareButtonIcons[1], 0, 0);
                } else {
                    if (activity.hasLinkConfigs()) {
                        rightHeader.setText("复制链接");
                        rightHeader.setCompoundDrawablesWithIntrinsicBounds(0, activity.shareButtonIcons[0], 0, 0);
                    }
                }
            }
        } else {
            // 第二项的最右边按钮根据分享内容设置描述和图标
            if (activity.isDefaultShow()) {
                if (activity.hasPosterConfigs()) {
                    rightHeader.setText("保存图片");
                    rightHeader.setCompoundDrawablesWithIntrinsicBounds(0, activity.shareButtonIcons[1], 0, 0);
                } else {
                    if (activity.hasLinkConfigs()) {
                        rightHeader.setText("复制链接");
                        rightHeader.setCompoundDrawablesWithIntrinsicBounds(0, activity.shareButtonIcons[0], 0, 0);
                    }
                }
            } else {
                if (activity.hasLinkConfigs()) {
                    rightHeader.setText("复制链接");
                    rightHeader.setCompoundDrawablesWithIntrinsicBounds(0, activity.shareButtonIcons[0], 0, 0);
                } else {
                    if (activity.hasPosterConfigs()) {
                        rightHeader.setText("保存图片");
                        rightHeader.setCompoundDrawablesWithIntrinsicBounds(0, activity.shareButtonIcons[1], 0, 0);
                    }
                }
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
