/*
 * Drives AudioRecordFragment from touches on the record button. Pressing starts recording,
 * possibly after a permission step; dragging shows whether a release would cancel; releasing
 * sends, rejects or discards the clip. Each action is stored in lastAction first so the
 * asynchronous permission callback can tell whether the finger is still down. Move and release do
 * nothing unless recorder is non-null, which covers presses where recording never started.
 */
package com.ixdarix.knowchat.activity.notice;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class RecordTouchListener implements View.OnTouchListener{
    final AudioRecordFragment owner;

    RecordTouchListener(AudioRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Stored before any branch runs, even for events that change nothing, so
        // onRecordPermissionGranted sees the latest action.
        owner.lastAction = action;

        if(action == MotionEvent.ACTION_DOWN){// 按住说话

            // A temporary tip until recording starts; stopRecording and releaseRecorder later
            // restore the hold-to-talk text.
            owner.tipsNormal.setText("准备中…");

            // On newer versions, go to PermissionRequest when isGranted returns true; otherwise the
            // explanatory dialog comes first.
            if (PermissionUtils.isOverMarshmallow()) {
                // RxPermissions is only used to check the permission here; the request itself goes
                // through PermissionRequest.
                if (owner.permissionRequester.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    owner.startRecordingWithPermission();
                } else {
                    owner.requestAudioPermission();
                }
            } else {
                // Below Marshmallow, permissions are granted at install, so recording starts at
                // once.
                owner.startRecording();
            }

        }
        else if(action == MotionEvent.ACTION_MOVE){// 滑动手指
            // 录音的时候 去取消录音
            if (owner.recorder != null) {
                // If the fragment is hidden while a recorder is live, the recording is cancelled
                // instead of following the finger.
                if(owner.isVisible()) {
                    int newX = (int) event.getX();
                    int newY = (int) event.getY();
                    //用勾股实现手指划动圆的半径
                    if ((newX - owner.downX) * (newX - owner.downX) + (newY - owner.downY) * (newY - owner.downY) > owner.cancelRadiusSquared) {
                        // Outside the circle, red text and the delete icon warn that releasing
                        // will cancel.
                        owner.pressTipsText.setTextColor(0xfffd5f5f);
                        owner.pressTipsText.setText(R.string.kc_loosen_fingers_to_cancel_sending);
                        owner.durationText.setTextColor(0xfffd5f5f);
                        owner.recordButton.setImageResource(R.drawable.news_voice_operated_delete);
                    } else {
                        owner.pressTipsText.setTextColor(0xff22242a);
                        owner.pressTipsText.setText(R.string.kc_slide_the_button_to_cancel_sending);
                        owner.durationText.setTextColor(0xff22242a);
                        owner.recordButton.setImageResource(R.drawable.news_voice_operated_p);
                    }
                }
                else{
                    // 界面已经隐藏，还没有执行stop
                    owner.cancelRecording();//取消发送语音
                }
            }
        }
        else if(action == MotionEvent.ACTION_UP){// 松开手指 结束说话
            // 录音时间不少于2秒才发送
            if (owner.recorder != null) {
                // Stopping first completes the file and nulls recorder, which would make
                // cancelRecording a no-op, so the branches below delete the file and notify the
                // listener themselves.
                owner.stopRecording();

                int newX = (int) event.getX();
                int newY = (int) event.getY();
                //用勾股判断是否超出发送消息范围。
                if ((newX - owner.downX) * (newX - owner.downX) + (newY - owner.downY) * (newY - owner.downY) > owner.cancelRadiusSquared) {
                    owner.deleteRecording();

                    if(owner.listener != null){
                        owner.listener.onRecordCancelled();
                    }
                } else if (owner.elapsedMs < owner.minDurationMs) {
                    // Example: an elapsedMs of 1000 from the last tick is below 2000, so the clip
                    // is dropped.
                    Toast.makeText(owner.context, R.string.kc_tape_length_is_too_short, Toast.LENGTH_SHORT).show();
                    owner.deleteRecording();

                    if(owner.listener != null){
                        owner.listener.onRecordCancelled();
                    }
                } else {
                    // Example: 4700 ms is sent as 4 seconds.
                    owner.finishRecording((int) Math.floor(owner.elapsedMs * 0.001));
                }
            }
        }
        else if(action == MotionEvent.ACTION_CANCEL){// 被系统中断

            // A system cancel releases without stop and deletes the file; the listener is told
            // even if nothing was recording.
            owner.releaseRecorder();

            if(owner.listener != null) {
                owner.listener.onRecordCancelled();
            }
        }

        return true;
    }
}
