/*
 * Unchecked exception with an optional message, so it can be thrown without a throws clause.
 */
package unnamed;

public final class ValidationException2 extends RuntimeException {
    private static final long serialVersionUID = 8517344746016032542L;

    public ValidationException2() {
        super();
    }

    public ValidationException2(String msg) {
        super(msg);
    }

}
