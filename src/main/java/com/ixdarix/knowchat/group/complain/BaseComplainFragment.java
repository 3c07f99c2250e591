/*
 * Shared base for the complaint-type screens. On each screen, a list of report types is loaded and
 * shown, with an error view and a retry button if loading fails. The intent is read first, then
 * the views are found, then the title and list are set up and loading starts; the retry listener
 * is attached once the activity is ready. Subclasses supply the title, the loading and the
 * handling of a tapped type, and call showComplainTypes or showError with the outcome.
 */
package com.ixdarix.knowchat.group.complain;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.adapter.ComplainTypeAdapter;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.ReportTypeBean;
import com.ixdarix.knowchat.common.manager.DividerFactory;
import com.ixdarix.knowchat.network.topack.BasicReportToPack;
import com.ixdarix.knowchat.view.title.ActionTitleView;

import java.util.ArrayList;

/**
 * 举报类型的抽象基类
 */

public abstract class BaseComplainFragment<P extends MvpPresenter> extends BaseMvpFragment<P> {

    /**
     * 适配器
     */
    public ComplainTypeAdapter typeAdapter;

    /**
     * Public so that code outside the fragment can reach the list; it is filled in initViews and
     * configured in initTypeList.
     */
    public RecyclerView typeList;

    /**
     * Root of the complaint layout; it is not used in this class and is kept for subclasses.
     */
    protected View complainRootView;

    /**
     * Found inside errorView rather than the whole layout, so it only exists while the error
     * layout is inflated in this fragment.
     */
    private View retryButton;

    /**
     * 列表布局管理器
     */
    protected LinearLayoutManager layoutManager;

    private LinearLayout contentLayout;

    private View errorView;

    private ActionTitleView titleView;

    /**
     * True only for the call and sound complaint types; it is handed to the adapter's constructor
     * and so must be set before initTypeList runs.
     */
    private boolean isCallOrSoundComplain;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra gives null, which matches neither type and leaves the flag false.
        String complainType = intent.getStringExtra(ComplainActivity.EXTRA_TYPE);
        isCallOrSoundComplain = ComplainActivity.TYPE_CALL_COMPLAIN.equals(complainType)
                || ComplainActivity.TYPE_SOUND_COMPLAIN.equals(complainType);
    }


    @Override
    protected void initViews(View parent) {
        super.initViews(parent);
        complainRootView = parent.findViewById(R.id.layout_complain_root);
        contentLayout = parent.findViewById(R.id.layout_complain_content);
        errorView = parent.findViewById(R.id.layout_complain_loading_error);
        retryButton = errorView.findViewById(R.id.tvErrorTryAgain);
        titleView = parent.findViewById(R.id.title_complain);
        typeList = parent.findViewById(R.id.rv_complain);
    }

    @Override
    protected void initData() {
        super.initData();
        // Order matters: the list and adapter must exist before loadComplainTypes, because its
        // result is delivered through showComplainTypes into typeAdapter.
        setupTitle(titleView);
        initTypeList();
        loadComplainTypes();
    }

    private void initTypeList() {
        typeAdapter = new ComplainTypeAdapter(isCallOrSoundComplain);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        typeList.setLayoutManager(layoutManager);
        typeList.setAdapter(typeAdapter);
        typeList.addItemDecoration(DividerFactory.createDivider(getActivity()));
        // Clicks go through a small forwarding listener to the subclass's onComplainTypeClick.
        typeAdapter.setOnItemClickListener(new ComplainTypeClickListener(this));
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // Each retry calls loadComplainTypes again; the outcome arrives through showComplainTypes
        // or showError.
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    protected abstract void setupTitle(ActionTitleView titleView);

    protected abstract void loadComplainTypes();

    protected abstract void onComplainTypeClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Swaps the error view for the content and tags each type's row layout before handing the list
     * to the adapter; for example, types [Spam, Other] get item types [0, 1].
     */
    public void showComplainTypes(BasicReportToPack toPack) {
        contentLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        ArrayList<ReportTypeBean> types = toPack.getTypes();
        // A null list skips the tagging but is still passed to setNewData.
        if (types != null) {
            for (ReportTypeBean typeBean : types) {
                if (typeBean.isOther()) {
                    typeBean.setItemType(1);
                } else {
                    typeBean.setItemType(0);
                }
            }
        }
        typeAdapter.setNewData(types);
    }

    /**
     * The inverse of showComplainTypes; the list's data is left as it was, so a later successful
     * load simply replaces it.
     */
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complain;
    }

}
