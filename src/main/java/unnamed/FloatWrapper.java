/*
 * The constructor ignores its is0 argument; each wrap of a non-r81 op builds a fresh q2 from
 * mAmount and that op.
 */
package unnamed;

/**
 * Wraps a value with a fixed float adjustment, leaving r81 values unchanged.
 */
public final class FloatWrapper {
    public final float mAmount;

    public FloatWrapper(is0 context, float amount) {
        mAmount = amount;
    }

    public final op wrap(op existing) {
        return existing instanceof r81 ? existing :
                new q2(mAmount, existing);
    }
}
