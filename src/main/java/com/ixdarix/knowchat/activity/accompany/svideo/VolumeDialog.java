/*
 * Bottom-anchored dialog with two seek bars, one for the original sound and one for music.
 * Released values go to a VolumeChangeListener through one shared VolumeSeekBarListener. Callers
 * prefill both bars and open the dialog with setVolumes.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.ixdarix.knowchat.R;

/**
 * 设置拍摄的背景和原音量
 */
public class VolumeDialog extends Dialog
{
    /**
     * One listener serves both seek bars and tells them apart by reference against the two bar
     * fields.
     */
    private SeekBar.OnSeekBarChangeListener volumeLIstener = new VolumeSeekBarListener(this);
    VolumeChangeListener listener;

    SeekBar originalSoundSeekBar;

    SeekBar musicSeekBar;

    public VolumeDialog(@NonNull Context context, VolumeChangeListener listener)
    {
        super(context);
        this.listener = listener;

        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.svideo_volume_set_dialog);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 布局
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);// 背景 (0=全透明，1=全黑)
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);// 动画

        // Back presses and outside touches are ignored, which leaves the confirm view to close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        originalSoundSeekBar = (SeekBar) findViewById(R.id.sbOriginalSound);
        musicSeekBar = (SeekBar) findViewById(R.id.sbMusic);

        originalSoundSeekBar.setOnSeekBarChangeListener(volumeLIstener);
        musicSeekBar.setOnSeekBarChangeListener(volumeLIstener);

        findViewById(R.id.vConfirm).setOnClickListener(new VolumeDialogDismissListener(this));
    }

    public void setVolumes(int originalSound, int music)
    {
        // Prefilling does not notify the listener, because only a touch release is reported.
        originalSoundSeekBar.setProgress(originalSound);
        musicSeekBar.setProgress(music);
        show();
    }

    @Override
    public void show()
    {
        super.show();
    }

    public interface VolumeChangeListener
    {

        void onOriginalSoundChanged(int value);

        void onMusicVolumeChanged(int value);
    }
}
