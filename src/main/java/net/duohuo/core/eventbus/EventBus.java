package net.duohuo.core.eventbus;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import net.duohuo.core.ioc.Ioc;

/** Hands each event on as a local broadcast whose action is the event's name. */
public class EventBus {
    /**
     * Delivered only within this process; Ioc.init must have run first.
     */
    public void fireEvent(String event) {
        LocalBroadcastManager.getInstance(Ioc.context).sendBroadcast(new Intent(event));
    }
}
