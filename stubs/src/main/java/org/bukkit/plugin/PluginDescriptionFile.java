/* Stand-in for Bukkit's PluginDescriptionFile: the name, main class, version and commands of plugin.yml. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile {
	private final String name;
	private final String main;
	private final String version;
	private final Set<String> commands;

	public PluginDescriptionFile(InputStream in) {
		Map<String, Object> yaml = FileConfiguration.read(in);
		// A missing key becomes the text "null" here, while Bukkit rejects a plugin.yml without
		// name, main or version.
		name = String.valueOf(yaml.get("name"));
		main = String.valueOf(yaml.get("main"));
		version = String.valueOf(yaml.get("version"));
		Object declared = yaml.get("commands");
		commands = declared instanceof Map ? ((Map<String, ?>) declared).keySet() : Collections.<String>emptySet();
	}

	public String getName() { return name; }
	public String getMain() { return main; }
	public String getVersion() { return version; }
	public Set<String> getCommands() { return commands; }
}
