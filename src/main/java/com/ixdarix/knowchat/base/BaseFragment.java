/*
 * Base fragment that runs the same hook order as the dialog base and reports lifecycle events to
 * an analytics auto-track helper. onCreate calls preInit, initBroadcastManager, initParams,
 * handleIntent and handleArguments. onViewCreated hands the inflated root to initViews, and
 * onActivityCreated calls initData, onActivityReady and afterActivityCreated in that order.
 * Broadcast actions are added through showToast and its three aliases and removed through
 * showError, and all of them are cleared in onDestroy, each only while useBroadcastManager()
 * returns true. launchIntent forwards to handleLaunch, so a subclass can react by overriding
 * either name.
 */
package com.ixdarix.knowchat.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.navigation.AppNavigator;
import com.ixdarix.knowchat.common.manager.BroadcastReceiverManager;
import com.ixdarix.knowchat.utils.CollectionChecks;

public abstract class BaseFragment extends Fragment implements AppNavigator {

    /**
     * The view inflated in onCreateView; it is later passed to initViews.
     */
    private View rootView;
    private BroadcastReceiverManager broadcastManager;//全局的广播管理类

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit();
        initBroadcastManager();//初始化广播
        initParams();
        //取出Intent对象，如果存在
        if(getActivity()!=null){
            handleIntent(getActivity().getIntent());
        }
        //取出Arguments对象
        handleArguments(getArguments());
    }

    /**
     * 初始化broadcastManager
     */
    protected void initBroadcastManager(){
        if(useBroadcastManager()){
            broadcastManager = new BroadcastReceiverManager(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is the view onCreateView returned, the same one the framework passes in as
        // view.
        initViews(rootView);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike the dialog base, data loading here waits for onActivityCreated, so initData can
        // rely on getActivity() and on the views set up by initViews.
        initData();
        onActivityReady();
        afterActivityCreated();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Registrations are cleared in onDestroy rather than in onDestroyView, so they stay active
        // while the fragment sits on the back stack without a view.
        dismissLoading();
    }

    @Override
    public void showToast(String errorCode) {
        // The guard is useBroadcastManager() rather than a null check, so a subclass that returns
        // true must keep the super call in initBroadcastManager. Strings that
        // CollectionChecks.isStringNotEmpty rejects are skipped.
        if(useBroadcastManager() && CollectionChecks.isStringNotEmpty(errorCode)){
            broadcastManager.register(errorCode);
        }
    }

    /** Registers a broadcast action with this fragment's receiver (as showToast(String) does). */
    protected void registerAction(String action) {
        showToast(action);
    }

    /**
     * Has the same effect as registerAction: it forwards to showToast, as addNamedObserver below
     * also does.
     */
    protected void addSticky(String action) {
        showToast(action);
    }

    protected void addNamedObserver(String action) {
        showToast(action);
    }

    @Override
    public void showError(String action) {
        if(useBroadcastManager() && CollectionChecks.isStringNotEmpty(action)){
            broadcastManager.unregister(action);
        }
    }

    @Override
    public void dismissLoading() {
        if(useBroadcastManager()){
            broadcastManager.unregisterAll();
        }
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        handleLaunch(context, intent);
    }

    /** A registered broadcast arrived (launchIntent), under the name some fragments override. */
    public void handleLaunch(Context context, Intent intent) {
    }

    /**
     * activity已经准备好了
     */
    protected void onActivityReady()
    {}

    /**
     *activity创建完成后运行
     */
    protected void afterActivityCreated() {

    }

    /**
     * 布局ID
     *
     * @return the id of layout resource
     */
    protected int getLayoutId() {
        // Defaults to layoutResId(), which returns 0. Since 0 is not a valid resource ID, a
        // subclass must override one of the two or the inflation in onCreateView fails.
        return layoutResId();
    }

    /** The layout, for fragments that give it under this name instead of getLayoutId. */
    protected int layoutResId() {
        return 0;
    }

    /**
     * 前期数据初始化
     */
    protected void preInit(){

    }
    /**
     * 是否使用全局的广播管理类
     * @return 返回是否使用BroadcastReceiverManager
     */
    protected boolean useBroadcastManager() {
        return false;
    }
    /**
     * 初始化默认的参数
     */
    protected void initParams(){

    }

    /**
     * 获取Intent传递过来的数据
     *
     * @param intent
     */
    protected void handleIntent(Intent intent) {

    }

    /**
     * 获取setArguments()方法传递过来的参数
     *
     * @param args
     */
    protected void handleArguments(Bundle args) {

    }
    /**
     * 初始化组件
     */
    protected void initViews(View view){

    }

    /**
     * 初始化数据
     */
    protected void initData(){

    }

    /**
     * Each of these analytics overrides calls super first and then reports the new state to the
     * helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
