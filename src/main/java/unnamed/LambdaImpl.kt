/*
 * Gives a continuation-based lambda a fixed arity for ArityFunction. When there is no completion,
 * toString renders it through Reflection.renderLambdaToString; otherwise it uses the inherited
 * text.
 */
package unnamed

import kotlin.jvm.internal.Reflection

/**
 * 带参数个数的挂起 Lambda 基类。
 *
 * 没有 completion 时，toString 返回该 Lambda 的文本表示。
 */
abstract class LambdaImpl : ContinuationImpl,
    ArityFunction<Any?> {
    public override val arity: Int

    /**
     * Passes a null completion, which selects the lambda rendering in toString.
     */
    constructor(arity: Int) : this(arity, null)

    constructor(arity: Int, completion: Continuation<Any?>?) : super(completion) {
        this.arity = arity
    }

    override fun toString(): String {
        return if (completion == null)
            Reflection.renderLambdaToString(this)
        else super.toString()
    }
}
