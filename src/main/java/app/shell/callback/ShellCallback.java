package app.shell.callback;

public interface ShellCallback {
    void onResult(CallbackResult result);
}
