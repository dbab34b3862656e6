// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.*;
import java.util.*;

/** Calls @SubscribeEvent methods by priority; a Class registers its static methods, an object its instance methods. */
public class EventBus {
    private static final class Listener {
        final Object target; final Method method; final Class<?> eventType; final Type generic;
        final EventPriority priority; final boolean receiveCanceled;
        Listener(Object target, Method method) {
            this.target = target; this.method = method;
            this.eventType = method.getParameterTypes()[0];
            Type p = method.getGenericParameterTypes()[0];
            Type g = null;
            if (p instanceof ParameterizedType && GenericEvent.class.isAssignableFrom(eventType)) {
                g = ((ParameterizedType) p).getActualTypeArguments()[0];
                if (g instanceof ParameterizedType) g = ((ParameterizedType) g).getRawType();
                if (!(g instanceof Class)) g = null;
            }
            this.generic = g;
            SubscribeEvent a = method.getAnnotation(SubscribeEvent.class);
            this.priority = a.priority(); this.receiveCanceled = a.receiveCanceled();
            method.setAccessible(true);
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // A @SubscribeEvent method with other than one parameter, or whose parameter is
                // not an Event, is skipped silently here, while Forge's EventBus throws
                // IllegalArgumentException for it.
                if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1) continue;
                if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (!Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
                if (!seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) continue;
                listeners.add(new Listener(isClass ? null : target, m));
            }
            if (isClass) break;
        }
    }

    public void unregister(Object target) {
        registered.remove(target);
        listeners.removeIf(l -> l.target == target || (target instanceof Class && l.target == null && l.method.getDeclaringClass() == target));
    }

    /** Returns true when the event was canceled. */
    public boolean post(Event event) {
        List<Listener> matching = new ArrayList<>();
        for (Listener l : listeners) {
            if (!l.eventType.isInstance(event)) continue;
            if (l.generic != null && ((GenericEvent<?>) event).getGenericType() != l.generic) continue;
            matching.add(l);
        }
        matching.sort(Comparator.comparing(l -> l.priority));
        for (Listener l : matching) {
            if (event.isCancelable() && event.isCanceled() && !l.receiveCanceled) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                if (c instanceof RuntimeException) throw (RuntimeException) c;
                if (c instanceof Error) throw (Error) c;
                throw new RuntimeException(c);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
