/*
 * Turns a TextView's text edits into a stream of CharSequence values, starting with the current
 * text. Each subscription builds one TextChangeListener, hands it to the observer as its
 * disposable, then registers it as a text watcher. Only onTextChanged emits, and disposing
 * unregisters the watcher.
 */
package com.example.binding.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/** TextView文本变化的监听 */
final class TextViewTextObservable extends InitialValueObservable {
  private final TextView view;

  TextViewTextObservable(TextView view) {
    this.view = view;
  }

  @Override protected void subscribeListener(Observer observer) {
    TextChangeListener listener = new TextChangeListener(view, observer);
    // onSubscribe comes before registration, so the observer holds its disposable before any
    // change can be delivered.
    observer.onSubscribe(listener);
    view.addTextChangedListener(listener);
  }

  @Override protected Object getInitialValue() {
    return getCurrentText();
  }

  protected CharSequence getCurrentText() {
    return view.getText();
  }

  /**
   * Serves as both the text watcher and the subscription's disposable, so disposal removes exactly
   * this watcher.
   */
  static final class TextChangeListener extends MainThreadDisposable
      implements TextWatcher {
    private final TextView view;
    private final Observer<? super CharSequence> observer;

    TextChangeListener(TextView view, Observer<? super CharSequence> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override protected void onDispose() {
      view.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Ignored.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Changes that arrive after disposal but before the watcher is removed are dropped. The
      // value emitted is the argument passed in, not a copy of the text.
      if (!isDisposed()) {
        observer.onNext(s);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  }
}
