/*
 * A bottom-anchored dialog that mirrors the current BeautyRenderer settings into its controls and
 * passes user changes back. The constructor sets the layout and window and then calls initViews.
 * initViews looks up the views, attaches a horizontal filter list, and registers one shared
 * progress listener on the four seek bars and one shared check listener on the level and menu
 * radio groups. It ends with syncLevels, which copies the renderer's values into those controls. A
 * chosen blur level reaches the renderer through updateLevelLabels, and openVipPage starts one of
 * two pay-package screens.
 */
package com.zalravan.beauty;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;
import com.ixdarix.meeu.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class BeautyDialog extends Dialog {
    /**
     * Holds blur-level buttons 0 to 6; its check changes go to checkListener.
     */
    RadioGroup levelGroup;
    String chosenTag;

    LinearLayout whiteningLayout;
    LinearLayout ruddyLayout;
    LinearLayout eyeLayout;
    LinearLayout faceLayout;
    LinearLayout filterLayout;

    DiscreteSeekBar eyeBar;
    DiscreteSeekBar faceBar;
    DiscreteSeekBar ruddyBar;
    DiscreteSeekBar whiteningBar;

    RadioGroup menuGroup;

    TextView titleText;
    TextView faceVipTips;
    TextView eyeVipTips;

    /**
     * Source of the starting values in syncLevels and receiver of setBlurLevel; syncLevels calls
     * it without a null check, so it must be non-null when the dialog is built.
     */
    BeautyRenderer listener;

    private Context context;
    private RecyclerView filterList;
    private RadioButton levelButton0;
    private RadioButton levelButton1;
    private RadioButton levelButton2;
    private RadioButton levelButton3;
    private RadioButton levelButton4;
    private RadioButton levelButton5;
    private RadioButton levelButton6;

    /**
     * 按钮切换监听器
     */
    RadioGroup.OnCheckedChangeListener checkListener = new FilterGroupCheckListener(this);
    /**
     * 滑块移动监听器
     */
    DiscreteSeekBar.OnProgressChangeListener progressListener = new SeekBarChangeListener(this);

    /**
     * context and listener are stored before initViews, because initViews builds the filter
     * adapter from context and syncLevels reads from listener.
     */
    public BeautyDialog(Context context, String chosenTag, BeautyRenderer listener) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.chosenTag = chosenTag;
        this.listener = listener;
        // The content view is set before initViews so that the findViewById lookups there can
        // resolve.
        setContentView(R.layout.beauty_dialog);
        Window window = getWindow();
        // The dialog is full width, as tall as its content, pinned to the bottom, and does not dim
        // the activity behind it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.gift_shop_in_call);
        window.setDimAmount(0.0f);
        setCanceledOnTouchOutside(true);

        initViews();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvBeautyTitle);

        filterLayout = (LinearLayout) findViewById(R.id.llFilter);
        filterList = (RecyclerView) findViewById(R.id.recycleViewFilter);
        filterList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The filter adapter reports selections through a FilterSelectCallback bound to this
        // dialog.
        filterList.setAdapter(new FilterAdapter(context, new FilterSelectCallback(this)));

        levelGroup = (RadioGroup) findViewById(R.id.rgBuffingLevel);
        levelButton0 = (RadioButton) findViewById(R.id.rbtnBuffingLevel_0);
        levelButton1 = (RadioButton) findViewById(R.id.rbtnBuffingLevel_1);
        levelButton2 = (RadioButton) findViewById(R.id.rbtnBuffingLevel_2);
        levelButton3 = (RadioButton) findViewById(R.id.rbtnBuffingLevel_3);
        levelButton4 = (RadioButton) findViewById(R.id.rbtnBuffingLevel_4);
        levelButton5 = (RadioButton) findViewById(R.id.rbtnBuffingLevel_5);
        levelButton6 = (RadioButton) findViewById(R.id.rbtnBuffingLevel_6);

        whiteningLayout = (LinearLayout) findViewById(R.id.llWhitening);
        whiteningBar = (DiscreteSeekBar) findViewById(R.id.sbWhitening);

        ruddyLayout = (LinearLayout) findViewById(R.id.llRuddy);
        ruddyBar = (DiscreteSeekBar) findViewById(R.id.sbRuddy);

        faceLayout = (LinearLayout) findViewById(R.id.llFace);
        faceBar = (DiscreteSeekBar) findViewById(R.id.sbFace);
        faceVipTips = (TextView) findViewById(R.id.tvFaceVipTips);

        eyeLayout = (LinearLayout) findViewById(R.id.llEye);
        eyeBar = (DiscreteSeekBar) findViewById(R.id.sbEye);
        eyeVipTips = (TextView) findViewById(R.id.tvEyeVipTips);

        menuGroup = (RadioGroup) findViewById(R.id.rgBeautyMenu);

        // All four bars share one listener, which is passed the bar that moved.
        whiteningBar.setOnProgressChangeListener(progressListener);
        ruddyBar.setOnProgressChangeListener(progressListener);
        faceBar.setOnProgressChangeListener(progressListener);
        eyeBar.setOnProgressChangeListener(progressListener);

        // The listeners are registered before syncLevels runs, so the setChecked calls there also
        // reach checkListener.
        levelGroup.setOnCheckedChangeListener(checkListener);
        menuGroup.setOnCheckedChangeListener(checkListener);

        syncLevels();
    }

    /**
     * The blur level is truncated to int and matched to buttons 0 to 6; any other value leaves the
     * group's current check as it is.
     */
    private void syncLevels() {
        listener.getFilterName();
        int blurLevel = (int)listener.getBlurLevel();
        if (blurLevel == 0) {
            levelButton0.setChecked(true);
        } else if (blurLevel == 1) {
            levelButton1.setChecked(true);
        } else if (blurLevel == 2) {
            levelButton2.setChecked(true);
        } else if (blurLevel == 3) {
            levelButton3.setChecked(true);
        } else if (blurLevel == 4) {
            levelButton4.setChecked(true);
        } else if (blurLevel == 5) {
            levelButton5.setChecked(true);
        } else if (blurLevel == 6) {
            levelButton6.setChecked(true);
        }

        // Renderer values are fractions scaled to seek-bar progress and truncated; for example,
        // 0.357 becomes 35 and 1.0 becomes 100.
        int colorLevel = (int) (listener.getColorLevel() * 100.0f);
        whiteningBar.setProgress(colorLevel);

        int redLevel = (int) (listener.getRedLevel() * 100.0f);
        ruddyBar.setProgress(redLevel);

        int cheekThinning = (int) (listener.getCheekThinning() * 100.0f);
        faceBar.setProgress(cheekThinning);

        int eyeEnlarging = (int) (listener.getEyeEnlarging() * 100.0f);
        eyeBar.setProgress(eyeEnlarging);
    }

    /**
     * If PrefsCache.isFemale() is true this starts SVipPayPackageDialogActivity, otherwise
     * VipPayPackageDialogActivity, both with the same argument 14.
     */
    final void openVipPage() {
        if (PrefsCache.isFemale()) {
            SVipPayPackageDialogActivity.start(context, 14);
        } else {
            VipPayPackageDialogActivity.start(context, 14);
        }
    }

    /**
     * Blanks the label of the button for the given level, restores the digits 1 to 6 on the other
     * buttons, and then passes the level to the renderer. For level 3, buttons 1, 2, 4, 5 and 6
     * show their digits and button 3 shows empty text. The level is compared exactly, so a value
     * such as 2.5 changes no labels but still reaches setBlurLevel. Button 0's text is not set
     * here.
     */
    final void updateLevelLabels(float level) {
        if (level == 0) {
            levelButton1.setText("1");
            levelButton2.setText("2");
            levelButton3.setText("3");
            levelButton4.setText("4");
            levelButton5.setText("5");
            levelButton6.setText("6");
        } else if (level == 1) {
            levelButton1.setText("");
            levelButton2.setText("2");
            levelButton3.setText("3");
            levelButton4.setText("4");
            levelButton5.setText("5");
            levelButton6.setText("6");
        } else if (level == 2) {
            levelButton1.setText("1");
            levelButton2.setText("");
            levelButton3.setText("3");
            levelButton4.setText("4");
            levelButton5.setText("5");
            levelButton6.setText("6");
        } else if (level == 3) {
            levelButton1.setText("1");
            levelButton2.setText("2");
            levelButton3.setText("");
            levelButton4.setText("4");
            levelButton5.setText("5");
            levelButton6.setText("6");
        } else if (level == 4) {
            levelButton1.setText("1");
            levelButton2.setText("2");
            levelButton3.setText("3");
            levelButton4.setText("");
            levelButton5.setText("5");
            levelButton6.setText("6");
        } else if (level == 5) {
            levelButton1.setText("1");
            levelButton2.setText("2");
            levelButton3.setText("3");
            levelButton4.setText("4");
            levelButton5.setText("");
            levelButton6.setText("6");
        } else if (level == 6) {
            levelButton1.setText("1");
            levelButton2.setText("2");
            levelButton3.setText("3");
            levelButton4.setText("4");
            levelButton5.setText("5");
            levelButton6.setText("");
        }
        if (null != listener) {
            listener.setBlurLevel(level);
        }
    }
}
