/*
 * The finished task a CompletionListener receives (a Huawei or Google task API's Task). Nothing
 * here reads it, so it has no members.
 */
package unnamed;

public abstract class ResultTask<TResult> {
}
