/*
 * Emits Notification.INSTANCE each time a Toolbar's navigation button is clicked. Subscribing
 * checks for the main thread and returns without registering otherwise. Else one
 * NavigationClickListener is given to the observer as its disposable and set as the toolbar's
 * navigation listener. Every click is also reported to the auto-track helper, and disposal sets
 * the navigation listener to null.
 */
package com.example.binding.widget;

import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toolbar;

import com.jakewharton.rxbinding2.internal.Notification;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits {@link Notification#INSTANCE} on {@link android.widget.Toolbar Navigation Button} clicks for a single view.
 */
@androidx.annotation.RequiresApi(value = LOLLIPOP)
final class ToolbarNavigationObservable extends Observable<Object> {
  private final Toolbar toolbar;

  ToolbarNavigationObservable(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  @Override protected void subscribeActual(Observer<? super Object> observer) {
    if (!checkMainThread(observer)) {
      return;
    }
    NavigationClickListener listener = new NavigationClickListener(toolbar, observer);
    observer.onSubscribe(listener);
    // Setting the navigation listener replaces any previous one, so only the latest subscription
    // receives clicks.
    toolbar.setNavigationOnClickListener(listener);
  }

  static final class NavigationClickListener extends MainThreadDisposable
      implements OnClickListener {
    private final Toolbar toolbar;
    private final Observer<? super Object> observer;

    NavigationClickListener(Toolbar toolbar, Observer<? super Object> observer) {
      this.toolbar = toolbar;
      this.observer = observer;
    }

    @Override @SensorsDataInstrumented public void onClick(View view) {
      if (!isDisposed()) {
        // A shared constant carries no data, so subscribers learn only that a click happened.
        observer.onNext(Notification.INSTANCE);
      }
      // Runs on every click, even after disposal, because it sits outside the isDisposed check.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override protected void onDispose() {
      toolbar.setNavigationOnClickListener(null);
    }
  }
}
