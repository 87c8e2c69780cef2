// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String message);

    void onSuccessed(BidResponsed response);
}
