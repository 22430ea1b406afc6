/*
 * Base for suspend lambdas that carries their arity; with no completion it renders like a plain
 * lambda through JavaLambda, and otherwise like a continuation.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class ContinuationLambda(
    arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), ArityFunction<Any?> {
    constructor(arity: Int) : this(arity, null)

    override val arity: Int = arity

    override fun toString(): String =
        if (completion == null)
            JavaLambda.renderLambdaToString(this)
        else
            super.toString()
}
