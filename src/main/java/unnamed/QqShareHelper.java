/*
 * Holds the QQ SDK entry that SchemeManager's QQ shares create once and reuse, and the listener
 * that reports a share's outcome to the user.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public final class QqShareHelper {
    public static Tencent tencent;

    private QqShareHelper() {
    }

    public static final class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.show("分享取消");
        }
    }
}
