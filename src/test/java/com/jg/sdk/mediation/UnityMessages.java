package com.jg.sdk.mediation;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Reads the messages that the UnityPlayer stand-in logged, as "Object.method text". */
public class UnityMessages {
    public static List<String> all() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) messages.add(item.msg);
        return messages;
    }

    /** The texts sent to one object's method, in order. */
    public static List<String> of(String object, String method) {
        List<String> texts = new ArrayList<>();
        String head = object + "." + method + " ";
        for (String m : all()) if (m.startsWith(head)) texts.add(m.substring(head.length()));
        return texts;
    }
}
