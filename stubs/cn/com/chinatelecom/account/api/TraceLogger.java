// Stand-in for the China Telecom (CTCC) one-key login SDK (sign-in, not served): the SDK's log sink.
package cn.com.chinatelecom.account.api;

public interface TraceLogger {
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message, Throwable th);
}
