/*
 * Shows its value in angle brackets, e.g. abc prints as <abc>.
 */
package unnamed

public class BracketedString(public val value: String) {
    public override fun toString(): String {
        return "<$value>"
    }
}
