// Stand-in for the China Telecom (CTCC) one-key login SDK (sign-in, not served): the answer listener (a JSON text).
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
