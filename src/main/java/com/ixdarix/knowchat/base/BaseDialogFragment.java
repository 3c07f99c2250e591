/*
 * Base dialog fragment that runs a fixed order of overridable hooks across the dialog lifecycle
 * and sizes its window to the host's visible area. onCreate sets the untitled dialog style, then
 * calls preInit, initBroadcastManager, initParams, handleIntent with the host activity's intent
 * and handleArguments. onCreateView inflates getLayoutId() and then configures the window and the
 * cancel rules. onViewCreated calls initViews then initData, and onActivityCreated calls
 * onActivityReady then afterActivityCreated. A BroadcastReceiverManager exists only when
 * useBroadcastManager() returned true; showToast, showError and dismissLoading add, remove or
 * clear actions on it and do nothing without it.
 */
package com.ixdarix.knowchat.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.navigation.AppNavigator;
import com.ixdarix.knowchat.common.manager.BroadcastReceiverManager;
import com.ixdarix.knowchat.utils.AndroidVersion;

/**
 * Function：对话框基类
 */
public abstract class BaseDialogFragment extends DialogFragment implements AppNavigator{
    /**
     * Kept only as the inflated layout that onCreateView returns.
     */
    private View rootView;//View视图
    /**
     * Null unless useBroadcastManager() returned true when initBroadcastManager ran, which is why
     * each method that uses it checks for null first.
     */
    private BroadcastReceiverManager broadcastManager;//全局的广播管理类

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, or the untitled dialog
        // theme is not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.ixdarix.knowchat.R.style.AppTheme_Dialog);
        //前期数据初始化
        preInit();
        // Runs after preInit, so state set in preInit is already visible to useBroadcastManager().
        initBroadcastManager();//初始化广播
        initParams();
        //取出Intent对象，如果存在
        if (getActivity() != null) {
            handleIntent(getActivity().getIntent());
        }
        //取出Arguments对象
        handleArguments(getArguments());
    }

    /**
     * 初始化广播
     */
    protected void initBroadcastManager(){
        if(useBroadcastManager()){
            broadcastManager = new BroadcastReceiverManager(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog, not the container, ends up hosting this view.
        rootView = inflater.inflate(getLayoutId(), container, false);
        setupWindow();
        configureDialog();
        return rootView;
    }

    /**
     * 配置全屏属性
     */
    protected void setupWindow() {
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // On Lollipop and later the height is the host activity's visible frame height: a frame
        // from y=72 to y=1920 gives 1848 px. A result of 0, for example before layout, falls back
        // to MATCH_PARENT.
        if (AndroidVersion.isAtLeastL()) {
            int height = getVisibleHeight();
            lp.height = height != 0 ? height : WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        window.setAttributes(lp);
    }

    /**
     * 获取屏幕的高度
     *
     * @return height
     */
    protected int getVisibleHeight() {
        Rect rect = new Rect();
        // Fills rect with the part of the activity window that system decorations such as the
        // status bar or soft keyboard do not cover; this needs the fragment to be attached to an
        // activity.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    protected void configureDialog() {
        // Touches outside the dialog are ignored, while the back key can still cancel it.
        getDialog().setCanceledOnTouchOutside(false);//禁止点击外部取消
        getDialog().setCancelable(true);//返回键取消
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);//初始化组件
        initData();//初始化数据
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityReady();
        afterActivityCreated();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every registered action is dropped together with the view, so no registration outlives
        // the dialog's view.
        dismissLoading();
    }

    @Override
    public void showToast(String errorCode) {
        // Registers the given string as an action on the manager.
        if(broadcastManager != null){
            broadcastManager.register(errorCode);
        }
    }

    @Override
    public void showError(String action) {
        // Unregisters only this one action; the others stay registered.
        if(broadcastManager != null){
            broadcastManager.unregister(action);
        }
    }

    @Override
    public void dismissLoading() {
        if(broadcastManager != null){
            broadcastManager.unregisterAll();
        }
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void launchIntent(Context context, Intent intent) {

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
     * activity已经准备好了
     */
    protected void onActivityReady() {

    }

    /**
     * activity创建完成后运行
     */
    protected void afterActivityCreated() {

    }

    /**
     * 布局ID
     *
     * @return the id of layout resource
     */
    protected abstract int getLayoutId();
}
