/*
 * SUCCESS and ERROR reflect server codes, while FAIL marks transport or HTTP failures.
 */
package app.network.http;

public enum ResultStatus {
    SUCCESS, FAIL, ERROR
}
