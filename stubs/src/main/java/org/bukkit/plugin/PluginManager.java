// Stand-in for the server's API (see README): calls each @EventHandler method, in EventPriority order,
// but not one that ignores cancelled events once the event is cancelled.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private record Handler(Listener listener, Method method) {
		EventHandler annotation() {
			return method.getAnnotation(EventHandler.class);
		}
	}

	private final List<Handler> handlers = new ArrayList<>();

	/**
	 * The plugin is ignored, where Bukkit refuses one that is not enabled; only public methods are
	 * scanned, while Bukkit also takes the listener's own non-public handlers.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.add(new Handler(listener, method));
		handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
	}

	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event) && !(event.isCancelled() && handler.annotation().ignoreCancelled())) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName());
					e.printStackTrace();
				}
			}
		}
	}
}
