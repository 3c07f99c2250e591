/*
 * Shows a one-time guide dialog chosen by the stored gender and records that it was shown in
 * EncryptedPrefs under a key built per member. showGuideIfNeeded does not check isGuideShown
 * itself, so callers check first to avoid showing the guide again. When either guide is dismissed,
 * a refresh event is posted.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.group.guide.FemaleGuideDialogFragment;
import com.ixdarix.knowchat.group.guide.MaleGuideDialogFragment;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 男/女用户引导页管理类
 */
public class GuideManager {

    private static final String UNKNOWN = "unknown";
    private static final String VERSION_SUFFIX = "_v1";
    private static final String GUIDE_SUFFIX = "_guide";

    private androidx.fragment.app.FragmentManager activity;

    public GuideManager(androidx.fragment.app.FragmentManager activity) {
        this.activity = activity;
    }

    /**
     * 是否已显示过引导
     */
    public boolean isGuideShown() {
        // Reads the per-member flag and defaults to false when no value has been stored yet.
        return EncryptedPrefs.getBooleanWithDefault(getGuideKey(), false);
    }

    /**
     * 显示男/女引导
     */
    public void showGuideIfNeeded() {
        // Only "Male" and "Female" show a guide; any other value, including null, does nothing and
        // records nothing.
        String type = EncryptedPrefs.getString(ConfigKeys.GENDER);
        if ("Male".equals(type)) {
            showMaleGuide();
            // The flag is written right after the dialog is requested, not when it is dismissed.
            markGuideShown();
        } else if ("Female".equals(type)) {
            showFemaleGuide();
            markGuideShown();
        }
    }

    /**
     * 显示男性引导
     */
    private void showMaleGuide() {
        MaleGuideDialogFragment maleGuide = MaleGuideDialogFragment.newInstance();
        maleGuide.showLoss(activity, "ProvideMaleDialogFragment");
        // The dismiss listener is attached after showLoss on the same fragment instance.
        maleGuide.setDismissListener(new GuideCallbackA(this));
    }

    /**
     * 显示女性引导
     */
    private void showFemaleGuide() {
        FemaleGuideDialogFragment femaleGuide = FemaleGuideDialogFragment.newInstance();
        femaleGuide.showLoss(activity, "ProvideFemaleDialogFragment");
        femaleGuide.setDismissListener(new GuideCallbackB(this));
    }

    /**
     * 标记已经显示
     */
    private void markGuideShown() {
        EncryptedPrefs.putBoolean(getGuideKey(), true);
    }

    /**
     * 生成引导页Key
     */
    private String getGuideKey() {
        // The key has the form memberId + "_v1_guide_New"; for example, "123" gives
        // "123_v1_guide_New". An empty id gives "unknown_v1_guide_New".
        String id = PrefsCache.getMemberId();
        if (StringUtils.isEmpty(id)) {
            id = UNKNOWN;
        }
        return id + VERSION_SUFFIX + GUIDE_SUFFIX + "_New";
    }
}
