/*
 * Stand-in for a Bukkit server, not the real one: no game, no network. It keeps the online players
 * and their worlds, fires join and quit events, runs commands and prints each thing a person would
 * see as one line, prefixed with the player or world it concerns.
 */
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final String version;
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { show("console", message); }
		public String getName() { return "console"; }
	};

	/** The folder holds plugins/NAME/ for each plug-in; every line seen goes to out. */
	public Server(String version, boolean placeholderApiInstalled, File folder, PrintStream out) {
		this.version = version;
		this.folder = folder;
		this.out = out;
		this.pluginManager = new PluginManager(this, placeholderApiInstalled);
		Bukkit.setServer(this);
	}

	public void show(String who, String line) {
		out.println("[" + who + "] " + line);
	}

	public String getBukkitVersion() { return version; }
	public File getFolder() { return folder; }
	public PluginManager getPluginManager() { return pluginManager; }
	public CommandSender getConsoleSender() { return console; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }
	public Player getPlayer(String name) { return players.get(name); }

	public void broadcastMessage(String message) {
		show("broadcast", message);
	}

	/** Runs a command line, without its slash, as the sender typed it. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		show(sender.getName(), "issued server command: /" + commandLine);
		String[] words = commandLine.trim().split(" +");
		JavaPlugin owner = pluginManager.getCommandOwner(words[0]);
		if (owner == null) {
			return false;
		}
		return owner.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The player comes online in that world, then the join event fires. */
	public Player join(String name, String world, boolean op, Collection<String> permissions) {
		Player player = new Player(name, worlds.computeIfAbsent(world, World::new), op, permissions);
		players.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
		return player;
	}

	/** The quit event fires, then the player goes offline; false for a player not online. */
	public boolean quit(String name) {
		Player player = players.get(name);
		if (player == null) {
			return false;
		}
		PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + name + " left the game");
		pluginManager.callEvent(event);
		if (event.getQuitMessage() != null) {
			broadcastMessage(event.getQuitMessage());
		}
		players.remove(name);
		return true;
	}
}
