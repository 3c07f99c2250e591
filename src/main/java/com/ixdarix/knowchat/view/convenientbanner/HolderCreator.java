package com.ixdarix.knowchat.view.convenientbanner;

import android.view.View;

/**
 * Makes the pages of a ConvenientBanner: the page layout, and a holder for an inflated page.
 */
public interface HolderCreator {

    BannerHolder createHolder(View itemView);

    int getLayoutId();
}
