/*
 * Alipay's payment result codes with their memo texts, as PayResultFormatter reads them: only the
 * cancelled payment (6001) is used here, the one the Alipay stand-in answers.
 */
package unnamed;

public enum PayResultStatus {
    CANCELED(6001, "用户中途取消");

    private final int code;
    private final String memo;

    PayResultStatus(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    public int getCode() {
        return code;
    }

    public String getMemo() {
        return memo;
    }

    /** The status with this code; an unknown code is treated as a cancelled payment. */
    public static PayResultStatus fromCode(int code) {
        for (PayResultStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return CANCELED;
    }
}
