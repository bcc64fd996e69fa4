// Stand-in for Forge 36 (not Forge's code): an event bus that calls each listener whose event type fits.
// The type a Consumer listener takes is not known before the call: a ClassCastException raised by the
// listener's own cast of the event (and not from inside its body) means the event does not fit it.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        // Priorities are ignored and method parameters go unchecked here; Forge orders listeners
        // by priority and rejects a subscriber that does not take exactly one event.
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != isClass)
                continue;
            Class<?> eventType = method.getParameterTypes()[0];
            listeners.add(event -> {
                if (eventType.isInstance(event))
                    invoke(method, isClass ? null : target, event);
            });
        }
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(event -> deliver((Consumer<Event>) listener, event));
    }

    private static void deliver(Consumer<Event> listener, Event event) {
        try {
            listener.accept(event);
        } catch (ClassCastException e) {
            StackTraceElement thrower = e.getStackTrace().length == 0 ? null : e.getStackTrace()[0];
            boolean listenersOwnCast = thrower == null || thrower.getClassName().contains("$$Lambda")
                    || (thrower.getClassName().equals(EventBus.class.getName()) && thrower.getMethodName().equals("deliver"));
            if (!listenersOwnCast)
                throw e;
        }
    }

    @Override
    public boolean post(Event event) {
        for (Consumer<Event> listener : new ArrayList<>(listeners))
            listener.accept(event);
        return event.isCanceled();
    }
}
