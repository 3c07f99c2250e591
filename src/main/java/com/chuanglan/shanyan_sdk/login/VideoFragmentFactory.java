/*
 * Static helpers that lay out the auth page's views and window. They convert dp sizes with
 * DensityUtils and build fresh RelativeLayout params from a four-case table of anchors and
 * margins, where -1 means "not set". They also set system-bar flags and colours from
 * AuthPageConfig getters and start a background video with a frame of it as the view's background.
 * The methods share no state; each changes only the view or window passed in. The layout helpers
 * read the view's existing layout params and replace whatever RelativeLayout rules it had, so
 * rules added to the view earlier are lost.
 */
package com.chuanglan.shanyan_sdk.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.utils.DensityUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.view.ScalableVideoView;

import java.util.HashMap;

public class VideoFragmentFactory {
    /**
     * Hides the status and navigation bars through decor-view flags. Any failure, such as a
     * missing window, is only printed.
     */
    public static void setImmersiveUi(Activity activity) {
        try {
            int uiOptions;
            // The two flag sets differ only in the last flag: IMMERSIVE_STICKY from API 19 on,
            // LOW_PROFILE below it.
            if (Build.VERSION.SDK_INT >= 19) {
                uiOptions =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                                View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                                View.SYSTEM_UI_FLAG_IMMERSIVE |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                uiOptions =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_IMMERSIVE |
                                View.SYSTEM_UI_FLAG_LOW_PROFILE;
            }
            // setSystemUiVisibility replaces the decor view's whole flag set, so flags set earlier
            // by other code are dropped.
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes and places the activity's window. w and h are in dp and converted with the application
     * context, but gravityX and gravityY are used unconverted. With isGravity the gravity becomes
     * BOTTOM and gravityY is ignored; otherwise y is set and gravity is left as it was. Errors are
     * not caught and reach the caller.
     */
    public static void setDialogWindowLayout(Activity context, int w, int h, int gravityX, int gravityY, boolean isGravity) {
        Window window = context.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = DensityUtils.dpToPx(context.getApplicationContext(),w);
        windowParams.height = DensityUtils.dpToPx(context.getApplicationContext(),h);
        windowParams.x = gravityX;
        if (isGravity) {
            windowParams.gravity = Gravity.BOTTOM;
        } else {
            windowParams.y = gravityY;
        }
        // Nothing changes on screen until the modified attributes are written back here.
        window.setAttributes(windowParams);
    }
    /**
     * Width and height are in dp. The view must already have layout params; otherwise the
     * exception is only printed and the view keeps its size.
     */
    public static void setViewSize(Context context,View view,int width,int height){
        try{
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(context,height);
            layoutParams.width = DensityUtils.dpToPx(context,width);
            view.setLayoutParams(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Places a wrap-content view in a RelativeLayout parent. offsetX is the left offset, offsetY
     * the top offset and offsetBottomY the bottom offset, all in dp. If offsetBottomY is set,
     * offsetY is ignored and the view is bottom-anchored. If offsetX is -1, the view is centred
     * horizontally. Example: offsetX=20, offsetBottomY=30 gives bottom-left with a 20dp left margin
     * and a 30dp bottom margin.
     */
    public static void alignViewWithMargins(Context context, View view, int offsetX, int offsetY, int offsetBottomY) {
        ViewGroup.LayoutParams viewParams = view.getLayoutParams();
        // These writes change the view's current params object itself, and the copy below picks
        // them up. A view without params fails here with an uncaught exception.
        viewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // This copy keeps only width and height, with every margin at zero, so the branches below
        // set all the margins the view ends up with.
        ViewGroup.MarginLayoutParams leftMarginParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        // All three offsets are converted even when -1, but a converted -1 is never used, because
        // each branch reads only the offsets that are set.
        int marginTop = DensityUtils.dpToPx(context, offsetY);
        int marginLeft = DensityUtils.dpToPx(context, offsetX);
        int marginBottom = DensityUtils.dpToPx(context, offsetBottomY);
        // The four branches cover every combination of offsetX and offsetBottomY being -1, so
        // exactly one runs. offsetY only counts when offsetBottomY is -1. Example: offsetX=-1,
        // offsetY=50, offsetBottomY=-1 gives a 50dp top margin with the view centred horizontally.
        if (offsetX == -1 && offsetBottomY == -1) {
            leftMarginParams.setMargins(0, marginTop, 0, 0);
        } else if (offsetX == -1 && offsetBottomY != -1) {
            leftMarginParams.setMargins(0, 0, 0, marginBottom);
        } else if (offsetX != -1 && offsetBottomY == -1) {
            leftMarginParams.setMargins(marginLeft, marginTop, 0, 0);
        } else if (offsetX != -1 && offsetBottomY != -1) {
            leftMarginParams.setMargins(marginLeft, 0, 0, marginBottom);
        }
        // A new RelativeLayout.LayoutParams starts with no rules, so any alignment the view had is
        // dropped and only the two rules added below apply.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(leftMarginParams);
        if (offsetX == -1 && offsetBottomY == -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (offsetX == -1 && offsetBottomY != -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (offsetX != -1 && offsetBottomY == -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (offsetX != -1 && offsetBottomY != -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Positions a wide view such as a button. offsetX is the left offset, offsetY the top offset
     * and offsetBottomY the bottom offset; these, width and height are all in dp. Anchoring
     * follows the same four cases as alignViewWithMargins.
     */
    public static void layoutFullWidthView(Context context, View view, int offsetX, int offsetY, int offsetBottomY, int width, int height) {
        ViewGroup.LayoutParams viewParams = view.getLayoutParams();
        viewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        viewParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // viewParams is the view's own params object, already set to MATCH_PARENT width and
        // WRAP_CONTENT height, so the copy starts from that size with zero margins.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(viewParams);
        int marginTop = DensityUtils.dpToPx(context, offsetY);
        int marginLeft = DensityUtils.dpToPx(context, offsetX);
        int marginBottom = DensityUtils.dpToPx(context, offsetBottomY);
        // Same four-case margin table as alignViewWithMargins. Any offsetBottomY other than -1
        // leaves offsetY unused.
        if (offsetX == -1 && offsetBottomY == -1) {
            marginParams.setMargins(0, marginTop, 0, 0);
        } else if (offsetX == -1 && offsetBottomY != -1) {
            marginParams.setMargins(0, 0, 0, marginBottom);
        } else if (offsetX != -1 && offsetBottomY == -1) {
            marginParams.setMargins(marginLeft, marginTop, 0, 0);
        } else if (offsetX != -1 && offsetBottomY != -1) {
            marginParams.setMargins(marginLeft, 0, 0, marginBottom);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
        // With height at -1 the height stays WRAP_CONTENT.
        if (height != -1) {
            layoutParams.height = DensityUtils.dpToPx(context, height);
        }
        // With width at -1 the view fills the parent minus 47dp on each side, and any left margin
        // taken from offsetX is overwritten. Example: a 360dp-wide parent gives a 266dp-wide view.
        if (width == -1) {
            layoutParams.leftMargin = DensityUtils.dpToPx(context, 47.0F);
            layoutParams.rightMargin = DensityUtils.dpToPx(context, 47.0F);
        }else{
            // An explicit width replaces MATCH_PARENT and keeps the left margin taken from
            // offsetX.
            layoutParams.width = DensityUtils.dpToPx(context, width);
        }
        // Example: offsetX=-1, offsetBottomY=40, width=200 gives a 200dp-wide view centred
        // horizontally, 40dp above the parent's bottom.
        if (offsetX == -1 && offsetBottomY == -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (offsetX == -1 && offsetBottomY != -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (offsetX != -1 && offsetBottomY == -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (offsetX != -1 && offsetBottomY != -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Positions a view in a RelativeLayout and sizes the separate imageView. offsetX is the left
     * margin, offsetY the top margin and offsetRightX the right margin; these and the image's
     * imageWidth and imageHeight are all in dp. With offsetY at -1 the view is centred vertically;
     * with offsetRightX set it is anchored right instead of left.
     */
    public static void layoutViewWithImage(Context context, View view, int offsetX, int offsetY, int offsetRightX, int imageWidth, int imageHeight, ImageView imageView) {
        // The view itself wraps its content in both directions. Only its position changes here,
        // while imageView receives the given size.
        ViewGroup.LayoutParams viewParams = view.getLayoutParams();
        viewParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        viewParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(viewParams);

        // -1 means "not set" for offsetY and offsetRightX. offsetX has no -1 case of its own and
        // is used whenever offsetRightX is -1.
        int marginTop = DensityUtils.dpToPx(context, offsetY);
        int marginLeft = DensityUtils.dpToPx(context, offsetX);
        int marginRight = DensityUtils.dpToPx(context, offsetRightX);
        // A set offsetRightX means right anchoring, so the left margin is dropped. An offsetY of
        // -1 means vertical centring, so the top margin is dropped. Example: offsetX=16,
        // offsetY=-1, offsetRightX=-1 gives a 16dp left margin at the left edge, centred
        // vertically.
        if (offsetY == -1 && offsetRightX == -1) {
            marginParams.setMargins(marginLeft, 0, 0, 0);
        } else if (offsetY == -1 && offsetRightX != -1) {
            marginParams.setMargins(0, 0, marginRight, 0);
        } else if (offsetY != -1 && offsetRightX == -1) {
            marginParams.setMargins(marginLeft, marginTop, 0, 0);
        } else if (offsetY != -1 && offsetRightX != -1) {
            marginParams.setMargins(0, marginTop, marginRight, 0);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);

        // The image view's own params object is edited in place, so imageView must already have
        // params. A dimension given as -1 becomes WRAP_CONTENT rather than keeping its old value.
        ViewGroup.LayoutParams icon = imageView.getLayoutParams();
        if (imageHeight != -1) {
            icon.height = DensityUtils.dpToPx(context, imageHeight);
        }else{
            icon.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        if (imageWidth != -1) {
            icon.width = DensityUtils.dpToPx(context, imageWidth);
        }else{
            icon.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        imageView.setLayoutParams(icon);

        // The anchoring cases mirror the margin cases above, so each margin that is set lies on an
        // edge the view is aligned to.
        if (offsetY == -1 && offsetRightX == -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (offsetY == -1 && offsetRightX != -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (offsetY != -1 && offsetRightX == -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (offsetY != -1 && offsetRightX != -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * paddingLeft..paddingBottom become the layout's padding. contentX and contentY are where the
     * content should start, measured from the parent's top-left corner. The margin subtracts the
     * padding so that margin plus padding lands on that point. Example: paddingLeft=10,
     * contentX=30 gives a 20dp left margin, and the content starts at 30dp. If the current params
     * are not RelativeLayout params, the cast throws before anything is changed.
     */
    public static void setLayoutPaddingAndMargin(Context context, RelativeLayout view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int contentX, int contentY) {
        // Exceptions are only printed. One thrown after setPadding leaves the new padding in place
        // but the old layout params.
        try{
            RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // The copy keeps width and height from the current params but none of their margins or
            // rules.
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(viewParams);

            int topPadding = DensityUtils.dpToPx(context,paddingTop);
            int bottomPadding = DensityUtils.dpToPx(context,paddingBottom);
            int rightPadding = DensityUtils.dpToPx(context,paddingRight);
            int leftPadding = DensityUtils.dpToPx(context,paddingLeft);
            int contentLeft = DensityUtils.dpToPx(context,contentX);
            int contentTop = DensityUtils.dpToPx(context,contentY);
            view.setPadding(leftPadding,topPadding,rightPadding,bottomPadding);
            // Each axis is handled on its own: a set value gives margin = content minus padding,
            // and an unset one gives 0. The margin can be negative. Example: paddingTop=20,
            // contentY=5 gives a -15dp top margin, so the content still starts 5dp down.
            if (contentX != -1 && contentY != -1) {
                marginParams.setMargins((-leftPadding + contentLeft), (-topPadding + contentTop), 0, 0);
            } else if (contentX != -1 && contentY == -1) {
                marginParams.setMargins((-leftPadding + contentLeft), 0, 0, 0);
            } else {
                if (contentX == -1 && contentY != -1) {
                    marginParams.setMargins(0, (-topPadding + contentTop), 0, 0);
                } else {
                    marginParams.setMargins(0, 0, 0, 0);
                }
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
            // Without contentY the layout is centred vertically; it is always aligned to the
            // parent's left edge.
            if (contentY != -1) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }else{
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            view.setLayoutParams(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Lays out a caller-supplied view from a CustomViewSetting. The four margins go to setMargins
     * as they come, without dp conversion, whereas width and height are in dp and converted. Any
     * exception, such as a null view, is printed and the view keeps its old params.
     */
    public static void addCustomView(Context context, CustomViewSetting customViewSetting) {
        try {
            LogUtils.debug("UIShanYanTask", "clCustomViewSetting", customViewSetting);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(customViewSetting.getMarginLeft(), customViewSetting.getMarginTop(), customViewSetting.getMarginRight(), customViewSetting.getMarginBottom());
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            // A width or height of -1 keeps the defaults set just above, MATCH_PARENT and
            // WRAP_CONTENT. Example: getWidth()=300 gives a width of dpToPx(300).
            if (-1 != customViewSetting.getWidth()) {
                layoutParams.width = DensityUtils.dpToPx(context, customViewSetting.getWidth());
            }
            if (-1 != customViewSetting.getHeight()) {
                layoutParams.height = DensityUtils.dpToPx(context, customViewSetting.getHeight());
            }
            // The setting's horizontal and vertical values go straight to addRule as rule verbs,
            // so they must be RelativeLayout rule constants such as CENTER_HORIZONTAL.
            layoutParams.addRule(customViewSetting.getHorizontalRule());
            layoutParams.addRule(customViewSetting.getVerticalRule());
            customViewSetting.getView().setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the status bar transparent, with content drawn beneath it, from API 21. On API 19 and
     * 20 it makes the bar translucent instead, and older versions are left alone. Failures are
     * logged and swallowed.
     */
    public static void initSystemBarTint(Window window){
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= 23) {
                    // setSystemUiVisibility replaces rather than adds. On API 23 and up this call
                    // supersedes the one above, adding dark status-bar icons and keeping the
                    // full-screen layout.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                // DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
                // TRANSLUCENT_STATUS was cleared above because it would override the colour.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask","initSystemBarTint Exception_e=",e);
        }
    }

    /**
     * Sets the window's bars from four AuthPageConfig getters used as switches. getAuthBtnVisible
     * toggles FLAG_FULLSCREEN, and getSloganVisible chooses default or light status-bar icons.
     * getLogoSize of -1 gives a transparent status bar, and any other value becomes the colour of
     * both bars. getBrandVisible makes the navigation bar transparent with layout behind it. Any
     * exception falls back to initSystemBarTint.
     */
    public static void initPrivacySystemBarTint(Window window, AuthPageConfig authPageConfig){
        try {
            if(authPageConfig.getAuthBtnVisible()){
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else{
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // On API 21 and up, the -1 branch below replaces these visibility flags again. They
            // last only when getLogoSize is not -1 or the device is older.
            if (Build.VERSION.SDK_INT >= 23) {
                if (authPageConfig.getSloganVisible()){
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // -1 selects the transparent style of initSystemBarTint, with getSloganVisible
            // choosing between default and light status-bar icons.
            if (-1 == authPageConfig.getLogoSize()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (authPageConfig.getSloganVisible()) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            } else {
                // Any other getLogoSize value is used as the colour of both bars.
                // TRANSLUCENT_STATUS is added and then cleared, so of the two translucent flags
                // only TRANSLUCENT_NAVIGATION stays set. Below API 21 this case does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(authPageConfig.getLogoSize());
                    window.setNavigationBarColor(authPageConfig.getLogoSize());
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
                if (authPageConfig.getBrandVisible()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                    // The current flags are OR-ed in here instead of being replaced, so the
                    // status-bar choices made above survive.
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask","initPrivacySystemBarTint Exception_e=",e);
            // The fallback applies the default transparent status bar on top of whatever flags
            // were set before the exception.
            initSystemBarTint(window);
        }
    }

    /**
     * Plays a video in videoView from url and sets a frame read from the same source as the view's
     * background. http and https URLs go to the retriever as a string with an empty header map;
     * anything else, such as a file or content URI, goes through the context. If no frame can be
     * read, bitmap stays null and playback still starts. Any other exception is printed and ends
     * the setup early.
     */
    public static void startBgVideo(ScalableVideoView videoView, final Context context, String url){
        Bitmap bitmap = null;
        try {
            Uri uri = Uri.parse(url);
            videoView.setVideoURI(uri);
            videoView.setVisibility(View.VISIBLE);

            // The retriever is released in the finally block whether or not a frame was read.
            MediaMetadataRetriever media = new MediaMetadataRetriever();

            try {
                if(url.startsWith("http://") || url.startsWith("https://")){
                    media.setDataSource(url, new HashMap());
                }else{
                    media.setDataSource(context, uri);
                }
                bitmap = media.getFrameAtTime();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    media.release();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // A null bitmap still yields a BitmapDrawable, one with no image.
            videoView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            videoView.start();

            // The three listeners are attached only after start() has been called.
            videoView.setOnCompletionListener(new VideoCompletionListener(videoView));
            //播放前的准备工作
            videoView.setOnPreparedListener(new PlayerPreparedListener(videoView));
            //播放过程中回调报错
            videoView.setOnErrorListener(new MediaErrorListener());
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                if (bitmap != null) {
                    bitmap.isRecycled();
                }
            } catch (Exception e) {
                LogUtils.error("ExceptionShanYanTask","startBgVideo Exception_e=",e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets width and height, both in dp.
     */
    public static void setViewFixedSize(Context context,View view, int width, int height){
        // Unlike setViewSize, failures here are not caught, so a view without layout params throws
        // to the caller.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(context,width);
        layoutParams.height = DensityUtils.dpToPx(context,height);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same anchoring as layoutFullWidthView, but the view wraps its content. width and height
     * give an explicit size in dp when they are not -1.
     */
    public static void layoutViewWithSize(Context context, View view, int offsetX, int offsetY, int offsetBottomY, int width, int height) {
        ViewGroup.LayoutParams viewParams = view.getLayoutParams();
        viewParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        viewParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(viewParams);

        int marginTop = DensityUtils.dpToPx(context, offsetY);
        int marginLeft = DensityUtils.dpToPx(context, offsetX);
        int marginBottom = DensityUtils.dpToPx(context, offsetBottomY);
        if (offsetX == -1 && offsetBottomY == -1) {
            marginParams.setMargins(0, marginTop, 0, 0);
        } else if (offsetX == -1 && offsetBottomY != -1) {
            marginParams.setMargins(0, 0, 0, marginBottom);
        } else if (offsetX != -1 && offsetBottomY == -1) {
            marginParams.setMargins(marginLeft, marginTop, 0, 0);
        } else if (offsetX != -1 && offsetBottomY != -1) {
            marginParams.setMargins(marginLeft, 0, 0, marginBottom);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);

        // Either size left at -1 stays WRAP_CONTENT from the copied params. Example: width=120,
        // height=-1 gives a 120dp-wide view of natural height.
        if (height != -1) {
            layoutParams.height = DensityUtils.dpToPx(context, height);
        }
        if (width != -1) {
            layoutParams.width = DensityUtils.dpToPx(context, width);
        }

        // The anchoring table matches the margin table above, so the margins used always lie on
        // the anchored edges.
        if (offsetX == -1 && offsetBottomY == -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (offsetX == -1 && offsetBottomY != -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (offsetX != -1 && offsetBottomY == -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (offsetX != -1 && offsetBottomY != -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same sequence as initPrivacySystemBarTint but driven by other getters. getNumberVisible
     * toggles FLAG_FULLSCREEN, and getLogoVisible chooses default or light status-bar icons.
     * getNavBackVisibility of -1 gives a transparent status bar, and any other value becomes the
     * colour of both bars. getPrivacyVisible makes the navigation bar transparent with layout
     * behind it. Exceptions fall back to initSystemBarTint.
     */
    public static void initSystemBarTintConfig(Window window, AuthPageConfig authPageConfig){
        try{
            if(authPageConfig.getNumberVisible()){
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else{
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // On API 21 and up, the -1 branch below replaces these flags, as setSystemUiVisibility
            // overwrites rather than adds.
            if (Build.VERSION.SDK_INT >= 23) {
                if (authPageConfig.getLogoVisible()){
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            if (-1 == authPageConfig.getNavBackVisibility()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Both translucent flags are cleared so the transparent status colour set
                    // below is not overridden.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (authPageConfig.getLogoVisible()) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            } else {
                // As in initPrivacySystemBarTint, TRANSLUCENT_STATUS is added and cleared again,
                // leaving TRANSLUCENT_NAVIGATION set. Nothing happens below API 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(authPageConfig.getNavBackVisibility());
                    window.setNavigationBarColor(authPageConfig.getNavBackVisibility());
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
                if (authPageConfig.getPrivacyVisible()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                    // OR-ing in HIDE_NAVIGATION keeps the LAYOUT_FULLSCREEN and light-icon flags
                    // set earlier.
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.error("ExceptionShanYanTask","initSystemBarTint config Exception_e=",e);
            initSystemBarTint(window);
        }
    }
}
