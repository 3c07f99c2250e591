/*
 * Holds the placement and behaviour options for one custom View: margins, size, RelativeLayout
 * rules, two flags, the View itself and a ShanYanCustomInterface. Each setter only stores its
 * argument and each getter returns the stored field, with no validation, so a value reads back
 * unchanged until it is set again. toString prints every field on one line.
 */
package com.chuanglan.shanyan_sdk.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class CustomViewSetting {
    /**
     * Margins start at 0. setMargins accepts any int, so negative values are stored as given.
     */
    private int marginLeft = 0;
    private int marginRight = 0;
    private int marginTop = 0;
    private int marginBottom = 0;

    /**
     * Holds either a LayoutParams constant such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), or a
     * plain size. setWidth and setHeight do not tell these apart.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;//default match parent
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;//default match parent

    /**
     * Both rules hold RelativeLayout verb constants. Any int is accepted, so a value that is not a
     * valid rule is kept as it is.
     */
    private int verticalRule = RelativeLayout.ALIGN_PARENT_TOP;//default align parent top
    private int horizontalRule = RelativeLayout.CENTER_HORIZONTAL;

    /**
     * Exposed through setFinished and isFinished. toString labels it isFinish.
     */
    private boolean finished = false;//default false
    private boolean type = false;//default false
    /**
     * Stays null until setView is called, so getView can return null.
     */
    private View view = null;
    /**
     * Stays null until setShanYanCustomInterface is called, so getShanYanCustomInterface can
     * return null.
     */
    private ShanYanCustomInterface shanYanCustomInterface = null;

    /**
     * 设置控件边距
     *
     * @param marginLeft
     * @param marginTop
     * @param marginRight
     * @param marginBottom
     */
    public void setMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // The parameter order is left, top, right, bottom, the same as View margin setters, not
        // the order the fields are declared in.
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }

    /**
     * 设置控件的视图
     *
     * @param view
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * 设置自定义控件的接口
     *
     * @param shanYanCustomInterface
     */
    public void setShanYanCustomInterface(ShanYanCustomInterface shanYanCustomInterface) {
        this.shanYanCustomInterface = shanYanCustomInterface;
    }

    /**
     * 设置是否关闭一键登录页面
     *
     * @param finished
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * 是否关闭一键登录页面
     *
     * @return
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * 设置控件的宽度
     *
     * @param width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 设置控件高度
     *
     * @param height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置控件的类型
     *
     * @param type
     */
    public void setType(boolean type) {
        this.type = type;
    }

    /**
     * 设置控件垂直的位置
     *
     * @param verticalRule
     */
    public void setVerticalRule(int verticalRule) {
        this.verticalRule = verticalRule;
    }

    /**
     * 设置控件水平的位置
     *
     * @param horizontalRule
     */
    public void setHorizontalRule(int horizontalRule) {
        this.horizontalRule = horizontalRule;
    }

    /**
     * 获取 marginLeft
     *
     * @return marginLeft
     */
    public int getMarginLeft() {
        return marginLeft;
    }

    /**
     * 获取 marginRight
     *
     * @return marginRight
     */
    public int getMarginRight() {
        return marginRight;
    }

    /**
     * 获取 marginTop
     *
     * @return marginTop
     */
    public int getMarginTop() {
        return marginTop;
    }

    /**
     * 获取 marginBottom
     *
     * @return marginBottom
     */
    public int getMarginBottom() {
        return marginBottom;
    }


    /**
     * 获取控件宽度
     *
     * @return 控件宽度
     */
    public int getWidth() {
        return width;
    }

    /**
     * 获取控件高度
     *
     * @return 控件高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取控件垂直的位置
     *
     * @return verticalRule
     */
    public int getVerticalRule() {
        return verticalRule;
    }

    /**
     * 获取控件水平的位置
     *
     * @return horizontalRule
     */
    public int getHorizontalRule() {
        return horizontalRule;
    }


    /**
     * 获取控件的类型
     *
     * @return type
     */
    public boolean getType() {
        // Returns the flag stored by setType, false if it was never set.
        return type;
    }

    /**
     * 获取控件的视图
     *
     * @return view
     */
    public View getView() {
        return view;
    }


    /**
     * 获取自定义控件的接口
     *
     * @return shanYanCustomInterface
     */
    public ShanYanCustomInterface getShanYanCustomInterface() {
        return shanYanCustomInterface;
    }


    @Override
    public String toString() {
        // The prefix is CLCustomViewSetting, not the class name. view and the interface print
        // through their own toString, or as null when unset.
        return "CLCustomViewSetting{" +
                "marginLeft=" + marginLeft +
                ", marginRight=" + marginRight +
                ", marginTop=" + marginTop +
                ", marginBottom=" + marginBottom +
                ", width=" + width +
                ", height=" + height +
                ", verticalRule=" + verticalRule +
                ", horizontalRule=" + horizontalRule +
                ", isFinish=" + finished +
                ", type=" + type +
                ", view=" + view +
                ", shanYanCustomInterface=" + shanYanCustomInterface +
                '}';
    }
}
