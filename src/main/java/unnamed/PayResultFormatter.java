/*
 * Builds payment result text starting resultStatus={status};memo={memo};result={ and passes the
 * info and a closing brace to StringBuilders.appendAndBuild.
 */
package unnamed;

public final class PayResultFormatter {
    public static String resultInfo;
    public static boolean enabled = false;

    public static String canceledResult() {
        // Status and memo come from looking CANCELED up by its own code; info is left empty.
        PayResultStatus result = PayResultStatus.fromCode((PayResultStatus.CANCELED).getCode());
        return formatResult(result.getCode(), result.getMemo(), "");
    }

    public static String formatResult(int status, String memo, String info) {
        return StringBuilders.appendAndBuild(
                new StringBuilder("resultStatus={")
                        .append(status)
                        .append("};memo={")
                        .append(memo)
                        .append("};result={"),
                info,
                "}");
    }
}
