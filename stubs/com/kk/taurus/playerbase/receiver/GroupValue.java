// Stand-in for playerbase's GroupValue (com.kk.taurus.playerbase), written from the app's calls.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Key/value store shared by a receiver group. A listener is told of each put of a key it filters,
 * and on registering, of the values its keys already hold.
 */
public class GroupValue {
    private final Map<String, Object> mValues = new HashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> mListeners = new ArrayList<>();

    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
        for (IReceiverGroup.OnGroupValueUpdateListener listener : new ArrayList<>(mListeners)) {
            if (filters(listener, key)) {
                listener.onValueUpdate(key, value);
            }
        }
    }

    public boolean getBoolean(String key) {
        Object value = mValues.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        String[] keys = listener.filterKeys();
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            if (mValues.containsKey(key)) {
                listener.onValueUpdate(key, mValues.get(key));
            }
        }
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        mListeners.remove(listener);
    }

    private static boolean filters(IReceiverGroup.OnGroupValueUpdateListener listener, String key) {
        String[] keys = listener.filterKeys();
        if (keys == null) {
            return false;
        }
        for (String k : keys) {
            if (key.equals(k)) {
                return true;
            }
        }
        return false;
    }
}
