/*
 * Turns a TextView's edits into an RxJava stream of before/after text pairs. For each subscriber,
 * subscribeListener builds a TextWatcherEmitter, gives it to the observer as its disposable, then
 * attaches it to the view. The watcher saves the old text in beforeTextChanged and emits a
 * TextChangeState in onTextChanged. Disposing the watcher removes it from the view, and the
 * initial value is a TextChangeState whose fields are both empty.
 */
package com.ixdarix.knowchat.common.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * 以修改前、修改后文本的形式发出 {@link TextView} 的文本变化
 */
public class TextChangeSource extends InitialValueObservable {

    private final TextView view;

    public TextChangeSource(TextView view) {
        this.view = view;
    }

    @Override
    protected Object getInitialValue() {
        return newTextState();
    }

    @Override
    protected void subscribeListener(Observer observer) {
        // onSubscribe runs before the watcher is attached, so the observer already holds the
        // disposable when the first edit arrives.
        TextWatcherEmitter emitter = new TextWatcherEmitter(view, observer);
        observer.onSubscribe(emitter);
        view.addTextChangedListener(emitter);
    }

    /**
     * Overridable factory for the initial value only; changes emitted later always use a plain
     * TextChangeState built in onTextChanged.
     */
    protected TextChangeState newTextState() {
        return new TextChangeState();
    }

    public static final class TextWatcherEmitter extends MainThreadDisposable implements TextWatcher {

        private final TextView view;
        private final Observer<? super TextChangeState> emitter;
        /**
         * Written by beforeTextChanged and read by the onTextChanged that follows it; null until
         * the first edit callback.
         */
        private String previousText;

        public TextWatcherEmitter(TextView view, Observer<? super TextChangeState> emitter) {
            this.view = view;
            this.emitter = emitter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captured here because by the time onTextChanged runs, the CharSequence already holds
            // the new text.
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // After disposal, any edits still in flight emit nothing.
            if (!isDisposed()) {
                String latestText = s.toString();
                TextChangeState textChangeState = new TextChangeState();
                textChangeState.before = previousText;
                textChangeState.after = latestText;
                emitter.onNext(textChangeState);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        protected void onDispose() {
            this.view.removeTextChangedListener(this);
        }
    }

    /**
     * 保存 {@link TextView#addTextChangedListener(TextWatcher)} 方法收到更新时的数据
     */
    public static class TextChangeState {

        private String before = "";

        private String after = "";

        public String getBefore() {
            return before;
        }

        public void setBefore(String before) {
            this.before = before;
        }

        public String getAfter() {
            return after;
        }

        public void setAfter(String after) {
            this.after = after;
        }
    }
}
