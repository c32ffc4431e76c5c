// Stand-in for the Qualcomm GAIA client SDK (not served): hands what the earbuds publish to the subscribers of that kind.
package com.qualcomm.qti.gaiaclient.core.publications;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class PublicationManager {
    private final List<Object> subscribers = new ArrayList<>();

    public void subscribe(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unsubscribe(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public <T> void publish(Class<T> kind, Consumer<T> call) {
        for (Object s : new ArrayList<>(subscribers)) {
            if (kind.isInstance(s)) {
                call.accept(kind.cast(s));
            }
        }
    }
}
