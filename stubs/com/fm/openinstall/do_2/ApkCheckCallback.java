// Stand-in for the OpenInstall SDK (install/wake-up attribution, not served): a callback type of the SDK core (app.core) that its handler passes on.
package com.fm.openinstall.do_2;

public interface ApkCheckCallback {
}
