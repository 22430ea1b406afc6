/*
 * Unchecked exception. Both constructors end in the message constructor, where a null message is
 * replaced by a fixed default text.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 操作被取消时抛出的异常，未给出信息时使用默认提示。
 */
public final class OperationCanceledException2 extends RuntimeException{
    
    public OperationCanceledException2(){
        this(null);
    }

    public OperationCanceledException2(@Nullable String message){
        super(message!=null ? message.toString() : "The operation has been canceled.");
    }
}
