// Stand-in for TalkingData's TCAgent analytics: each event is only written to the log.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("TCAgent", eventId + " / " + label);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
        Log.i("TCAgent", eventId + " / " + label + " " + params);
    }
}
