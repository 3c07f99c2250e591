/*
 * Describes one share target, pairing a label, an icon resource and a Umeng SHARE_MEDIA platform
 * taken by index from three parallel arrays. getAll builds one option per label in array order,
 * and the copy-link entry has a null platform. The arrays must keep the same length and order, or
 * an index would pair the wrong values.
 */
package com.ixdarix.knowchat.entity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.R;

import java.util.ArrayList;

public class ShareOption {
    public static String[] shareNames = {"微信","朋友圈","QQ","QQ空间","复制链接"};
    private int[] iconResIds = {R.drawable.share_weixin_selector,R.drawable.share_weixin_circle_selector,
            R.drawable.share_qq_selector,R.drawable.share_qzone_selector,R.drawable.share_copy_selector};
    private SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,null};

    public String name = "";
    public int iconRes = -1;
    public SHARE_MEDIA media;

    public ShareOption() {
    }

    public ShareOption(int index) {
        // Out-of-range indexes fall back to 0; for example ShareOption(7) describes the first
        // target.
        if (index < 0 || index >= shareNames.length) {
            index = 0;
        }
        name = shareNames[index];
        iconRes = iconResIds[index];
        media = platforms[index];
    }

    public static ArrayList<ShareOption> getAll() {
        ArrayList<ShareOption> options = new ArrayList<>();
        for (int i = 0;i<shareNames.length;i++) {
            options.add(new ShareOption(i));
        }
        return options;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ShareOption)) {
            return false;
        }
        // Equality compares only the icon resource, so name and platform are ignored; two
        // default-constructed options, both with iconRes -1, are equal.
        return this.iconRes == ((ShareOption) o).iconRes;
    }
}
