package com.example.binding.widget;

import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static com.example.binding.internal.Preconditions.checkMainThread;

import android.view.MenuItem;
import android.widget.Toolbar;

import reactive.core.Observable;
import reactive.core.Observer2;
import reactive.core.android.Disposable;

/**
 * Emits the clicked {@link MenuItem} of a {@link Toolbar} for a single view.
 */
@androidx.annotation.RequiresApi(value = LOLLIPOP)
final class ToolbarMenuItemObservable extends Observable<MenuItem> {
  private final Toolbar toolbar;

  ToolbarMenuItemObservable(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  @Override protected void subscribeActual(Observer2<? super MenuItem> observer) {
    // Off the main thread no listener is installed.
    if (!checkMainThread(observer)) {
      return;
    }
    MenuItemClickListener listener = new MenuItemClickListener(toolbar, observer);
    observer.setDisposable(listener);
    // A toolbar holds one menu item listener, so this replaces any listener already set.
    toolbar.setOnMenuItemClickListener(listener);
  }

  static final class MenuItemClickListener extends Disposable
      implements Toolbar.OnMenuItemClickListener {
    private final Toolbar toolbar;
    private final Observer2<? super MenuItem> observer;

    MenuItemClickListener(Toolbar toolbar, Observer2<? super MenuItem> observer) {
      this.toolbar = toolbar;
      this.observer = observer;
    }

    @Override public boolean onMenuItemClick(MenuItem item) {
      if (!isDisposed()) {
        observer.onNext(item);
        // True marks the click as handled; after disposal false is returned so the click is not
        // consumed.
        return true;
      }
      return false;
    }

    @Override protected void onDispose() {
      // Clears the listener even if a later subscription has since replaced it.
      toolbar.setOnMenuItemClickListener(null);
    }
  }
}
