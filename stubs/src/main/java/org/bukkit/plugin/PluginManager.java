/*
 * Stand-in for Bukkit's PluginManager: loads a plug-in from its jar or class folder as a server
 * does, enables and disables it, holds its listeners and calls their @EventHandler methods.
 */
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final Set<String> enabled = new HashSet<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	/** PlaceholderAPI counts as enabled only when it is installed. */
	public PluginManager(Server server, boolean placeholderApiInstalled) {
		this.server = server;
		if (placeholderApiInstalled) {
			enabled.add("PlaceholderAPI");
		}
	}

	/** Reads plugin.yml from the jar or class folder and creates its main class. */
	public JavaPlugin loadPlugin(File location) throws IOException, ReflectiveOperationException {
		URLClassLoader loader = new URLClassLoader(new URL[] {location.toURI().toURL()}, getClass().getClassLoader());
		URL pluginYml = loader.findResource("plugin.yml");
		if (pluginYml == null) {
			throw new IOException("No plugin.yml in " + location);
		}
		PluginDescriptionFile description;
		try (InputStream in = pluginYml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(server.getFolder(), "plugins/" + description.getName()), loader);
		plugins.add(plugin);
		return plugin;
	}

	/** An exception out of onEnable is reported; the plug-in stays disabled and its listeners go. */
	public void enablePlugin(JavaPlugin plugin) {
		String name = plugin.getDescription().getName();
		server.show("server", "Enabling " + name + " v" + plugin.getDescription().getVersion());
		try {
			plugin.onEnable();
			enabled.add(name);
		} catch (RuntimeException e) {
			server.show("server", "Error occurred while enabling " + name + ": " + e);
			listeners.values().removeAll(Collections.singleton(plugin));
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			String name = plugin.getDescription().getName();
			if (enabled.remove(name)) {
				server.show("server", "Disabling " + name);
				plugin.onDisable();
			}
		}
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	/** The enabled plug-in whose plugin.yml declares that command, or null. */
	public JavaPlugin getCommandOwner(String command) {
		for (JavaPlugin plugin : plugins) {
			if (isPluginEnabled(plugin.getDescription().getName()) && plugin.getDescription().getCommands().contains(command.toLowerCase())) {
				return plugin;
			}
		}
		return null;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	/** Calls each @EventHandler method that takes this event; a handler's exception is reported. */
	public void callEvent(Object event) {
		for (Map.Entry<Listener, JavaPlugin> entry : listeners.entrySet()) {
			for (Method method : entry.getKey().getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(entry.getKey(), event);
					} catch (InvocationTargetException | IllegalAccessException e) {
						Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
						server.show("server", "Could not pass event " + event.getClass().getSimpleName() + " to "
								+ entry.getValue().getDescription().getName() + ": " + cause);
					}
				}
			}
		}
	}
}
