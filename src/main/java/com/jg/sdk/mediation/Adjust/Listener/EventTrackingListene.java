/*
 * One class serves all four Adjust tracking callbacks, for event and session success and failure.
 * Each callback only writes the response data's toString to the log under the AdjustClient tag.
 * AConfig registers a new instance for each callback, and none of them holds state, so nothing is
 * passed back to the game from here.
 */
package com.jg.sdk.mediation.Adjust.Listener;

import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.jg.sdk.mediation.MediationLog;

public class EventTrackingListene implements OnEventTrackingSucceededListener, OnEventTrackingFailedListener, OnSessionTrackingSucceededListener, OnSessionTrackingFailedListener {
    @Override
    public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
        // A failed event is only logged; nothing is retried and no notice goes back to the caller
        // of AdjustClient.addEvent.
        MediationLog.i("AdjustClient","onFinishedEventTrackingFailed！！！！"+eventFailureResponseData.toString());
    }

    @Override
    public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
        MediationLog.i("AdjustClient","onFinishedEventTrackingSucceeded！！！！"+eventSuccessResponseData.toString());
    }

    @Override
    public void onFinishedSessionTrackingFailed(AdjustSessionFailure failureResponseData) {
        MediationLog.i("AdjustClient","onFinishedSessionTrackingFailed！！！！"+failureResponseData.toString());
    }

    @Override
    public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
        MediationLog.i("AdjustClient","onFinishedSessionTrackingSucceeded！！！！"+sessionSuccessResponseData.toString());
    }
}
