/*
 * Defines the initialization states as shared singleton instances, each with an integer code, so
 * callers such as InitWaiter can compare states with ==. fromCode maps a stored code back to the
 * matching constant.
 */
package app.prefs2;

/**
 * 初始化状态。
 */
public class InitStatus {

    // 定义常量
    public static final InitStatus UNINITIALIZED = new InitStatus(1, "未初始化");
    public static final InitStatus INITIALIZING = new InitStatus(2, "正在初始化");
    /**
     * READY uses 0 and the failure states use negative codes; UNINITIALIZED is 1, not 0.
     */
    public static final InitStatus READY = new InitStatus(0, "初始化成功");
    public static final InitStatus FAILED = new InitStatus(-1, "初始化失败");
    public static final InitStatus ERROR = new InitStatus(-2, "初始化错误");

    // 字段
    private int code;
    private String message;

    // 包内构造器
    InitStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Unknown codes fall back to UNINITIALIZED, so fromCode(7) returns UNINITIALIZED and a bad
     * stored value reads as not started rather than failed.
     */
    public static InitStatus fromCode(int code) {
        switch (code) {
            case 0: return InitStatus.READY;
            case 1: return InitStatus.UNINITIALIZED;
            case 2: return InitStatus.INITIALIZING;
            case -1: return InitStatus.FAILED;
            case -2: return InitStatus.ERROR;
            default: return InitStatus.UNINITIALIZED;
        }
    }

    public int getCode() {
        return code;
    }

}
