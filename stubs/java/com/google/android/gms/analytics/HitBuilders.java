// Stand-in for Google Analytics v4 (com.google.android.gms.analytics.HitBuilders): builds the
// parameter maps of event and screen-view hits (Measurement Protocol keys). Not the real library.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders
{
    public static class EventBuilder
    {
        private final Map<String, String> _params = new HashMap<>();

        public EventBuilder()
        {
            _params.put("&t", "event");
        }

        public EventBuilder setCategory(String category)
        {
            _params.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action)
        {
            _params.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label)
        {
            _params.put("&el", label);
            return this;
        }

        public EventBuilder setNonInteraction(boolean nonInteraction)
        {
            _params.put("&ni", nonInteraction ? "1" : "0");
            return this;
        }

        public Map<String, String> build()
        {
            return new HashMap<>(_params);
        }
    }

    public static class ScreenViewBuilder
    {
        private final Map<String, String> _params = new HashMap<>();

        public ScreenViewBuilder()
        {
            _params.put("&t", "screenview");
        }

        public Map<String, String> build()
        {
            return new HashMap<>(_params);
        }
    }
}
