/*
 * Stand-in for Bukkit's JavaPlugin: a plug-in's main class, with its description, its data folder
 * and config.yml there, whose missing keys fall back on the config.yml bundled in its jar.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();

	private PluginDescriptionFile description;
	private File configFile;
	private URLClassLoader loader;
	private FileConfiguration config;

	/** Called by the server's PluginManager once it has created the plug-in. */
	public void init(PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
		this.loader = loader;
		PLUGINS.put(getClass(), this);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(PLUGINS.get(type));
	}

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() { return description; }

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try (InputStream bundled = bundledConfig()) {
			Map<String, Object> defaults = bundled == null ? Collections.<String, Object>emptyMap() : FileConfiguration.read(bundled);
			Map<String, Object> values = Collections.emptyMap();
			if (configFile.exists()) {
				try (InputStream in = new FileInputStream(configFile)) {
					values = FileConfiguration.read(in);
				}
			}
			config = new FileConfiguration(values, defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Copies the bundled config.yml into the data folder, only when no file is there yet. */
	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		try (InputStream bundled = bundledConfig()) {
			configFile.getParentFile().mkdirs();
			Files.copy(bundled, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private InputStream bundledConfig() throws IOException {
		URL bundled = loader.findResource("config.yml");
		return bundled == null ? null : bundled.openStream();
	}
}
