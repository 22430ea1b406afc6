/*
 * Callback interface that receives a finished ResultTask of the matching result type.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface CompletionListener<TResult> {
    /**
     * 任务完成时回调。
     *
     * @param task 已完成的任务
     */
    void onComplete(@NonNull ResultTask<TResult> task);
}
