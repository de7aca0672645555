// Stand-in for the vendor SDK's JDMtaUtils: the host app's click analytics. It only records each
// event in EVENTS so tests can read them; null arguments are kept as they are and it never throws.
package com.weltetia.jdsdk.mta;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JDMtaUtils {

    /**
     * One recorded sendCommonData call. The Context is not kept.
     */
    public static final class Event {
        public final String eventId;
        public final String eventParam;
        public final String eventFunc;
        public final String pageName;
        public final String pageParam;
        public final String nextClassName;
        public final String extra;
        public final String pageId;

        Event(String eventId, String eventParam, String eventFunc, String pageName, String pageParam,
              String nextClassName, String extra, String pageId) {
            this.eventId = eventId;
            this.eventParam = eventParam;
            this.eventFunc = eventFunc;
            this.pageName = pageName;
            this.pageParam = pageParam;
            this.nextClassName = nextClassName;
            this.extra = extra;
            this.pageId = pageId;
        }

        @Override
        public String toString() {
            return "Event{" + this.eventId + ", param=" + this.eventParam + ", page=" + this.pageName
                    + ", pageParam=" + this.pageParam + ", pageId=" + this.pageId + "}";
        }
    }

    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    public static void sendCommonData(Context context, String eventId, String eventParam, String eventFunc,
                                      String pageName, String pageParam, String nextClassName, String extra,
                                      String pageId) {
        EVENTS.add(new Event(eventId, eventParam, eventFunc, pageName, pageParam, nextClassName, extra, pageId));
    }
}
