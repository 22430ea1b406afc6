/*
 * A NullPointerException subtype with constructors for no message or an optional message.
 */
package unnamed

public class NullValueException : NullPointerException {
    public constructor() : super()
    public constructor(message: String?) : super(message)
}
