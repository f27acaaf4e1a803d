// Stand-in for the Insider SDK's callback type (com.useinsider:insider is not served here).
package com.useinsider.insider;

import org.json.JSONObject;

public interface InsiderCallback {
    void doAction(JSONObject data, InsiderCallbackType callbackType);
}
