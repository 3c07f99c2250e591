/*
 * Emits each menu item clicked on a Toolbar. A subscription first checks that it runs on the main
 * thread and stops without registering if not. Otherwise one MenuItemClickListener becomes both
 * the observer's disposable and the toolbar's click listener, and disposing sets the toolbar's
 * listener to null.
 */
package com.example.binding.widget;

import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread;

import android.view.MenuItem;
import android.widget.Toolbar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits the clicked {@link MenuItem} of a {@link Toolbar} for a single view.
 */
@androidx.annotation.RequiresApi(value = LOLLIPOP)
final class ToolbarMenuItemObservable extends Observable<MenuItem> {
  private final Toolbar toolbar;

  ToolbarMenuItemObservable(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  @Override protected void subscribeActual(Observer<? super MenuItem> observer) {
    if (!checkMainThread(observer)) {
      return;
    }
    MenuItemClickListener listener = new MenuItemClickListener(toolbar, observer);
    observer.onSubscribe(listener);
    // The toolbar keeps a single menu item listener, so this replaces whatever was set before,
    // including a listener from an earlier subscription.
    toolbar.setOnMenuItemClickListener(listener);
  }

  static final class MenuItemClickListener extends MainThreadDisposable
      implements Toolbar.OnMenuItemClickListener {
    private final Toolbar toolbar;
    private final Observer<? super MenuItem> observer;

    MenuItemClickListener(Toolbar toolbar, Observer<? super MenuItem> observer) {
      this.toolbar = toolbar;
      this.observer = observer;
    }

    /**
     * Returning true marks the click as handled. Once disposed, the listener emits nothing and
     * returns false, so the toolbar treats the click as unhandled.
     */
    @Override public boolean onMenuItemClick(MenuItem item) {
      if (!isDisposed()) {
        observer.onNext(item);
        return true;
      }
      return false;
    }

    @Override protected void onDispose() {
      toolbar.setOnMenuItemClickListener(null);
    }
  }
}
