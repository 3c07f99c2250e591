/*
 * Holds the shared ShellHelper, created when this class is first initialised.
 */
package app.shell;

class ShellHelperHolder {
    static final ShellHelper instance = new ShellHelper();
}
