/*
 * Holds a call's outcome. error_code starts at -1, so isSuccess is true only once the code is set
 * to 0.
 */
package unnamed;

public class DataResult {
    /**
     * Any code other than 0, including a negative one set later, makes isSuccess false.
     */
    private int error_code = -1;
    private String error_reason;
    private String msg;
    /**
     * isSuccess never reads this field, so a result can carry STATE_SUCCESS while isSuccess is
     * still false if only the state was set; Disposable branches on the state, EventObserver on
     * isSuccess.
     */
    private DataState dataState;
    private Throwable error;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_reason() {
        return error_reason;
    }

    public void setError_reason(String error_reason) {
        this.error_reason = error_reason;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataState getDataState() {
        return dataState;
    }

    public void setDataState(DataState dataState) {
        this.dataState = dataState;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    /**
     * Only error_code is compared: a result with code 0 and a non-null error still counts as
     * success.
     */
    public boolean isSuccess() {
        return this.error_code == 0;
    }
}
