/*
 * Declares a callback whose single method receives an InstallReferrer result.
 */
package app.shell.callback;

public interface ShellCallback {
    void onResult(InstallReferrer result);
}
