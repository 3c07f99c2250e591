/*
 * Delayed task that calls startAcquire(3) on AcquireFragment unless the fragment was stopped
 * before it ran.
 */
package com.ixdarix.knowchat.activity.acquire;

class DelayedRefreshRunnable implements Runnable {
  final AcquireFragment host;

  DelayedRefreshRunnable(AcquireFragment host) {
    this.host = host;
  }

  @Override
  public void run() {
    if (!this.host.stopped) {
      this.host.startAcquire(3);
    }
  }
}
