// Stand-in of Fabric API's Event.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public abstract class Event<T> {
    protected final List<T> listeners = new CopyOnWriteArrayList<>();
    protected T invoker;

    public final T invoker() { return invoker; }

    public void register(T listener) { listeners.add(listener); }

    public static <T> Event<T> create(Function<List<T>, T> invokerFactory) {
        Event<T> event = new Event<>() {};
        event.invoker = invokerFactory.apply(event.listeners);
        return event;
    }
}
