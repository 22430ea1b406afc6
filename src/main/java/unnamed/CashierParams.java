/*
 * Request parameters whose JSON comes from createJson with the fixed values cashier and main.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashierParams extends PayRequestParams {
    @Override
    public final JSONObject buildParams() throws JSONException {
        return PayRequestParams.createJson("cashier", "main");
    }
}
