/*
 * Sets up the plugin and handles its two admin commands. On enable, it picks a join/quit listener
 * by matching the server version string and checks the optional PlaceholderAPI dependency. It then
 * logs console lines taken from the config. On disable, it logs the configured unload text. Both
 * listeners and the command handler read their messages from this plugin's config, so the keys
 * used here and in the listener form one shared set.
 */
package sj.lk;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	/**
	 * Prints a colour-coded console line graded by substring matches on the version string: green
	 * for 1.11 or 1.12, yellow for 1.9 or 1.10, otherwise a red warning followed by the raw
	 * version.
	 */
	public void VersionChecker() {
		if(Bukkit.getBukkitVersion().contains("1.12")||Bukkit.getBukkitVersion().contains("1.11")) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "You are using Minecraft "+Bukkit.getBukkitVersion());
		}else if(Bukkit.getBukkitVersion().contains("1.10")||Bukkit.getBukkitVersion().contains("1.9")) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "You are using Minecraft "+Bukkit.getBukkitVersion()+",a bit old.");
		}else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Can not detect your version or the version is too old, the plugin may not work properly");
			Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "Version: "+Bukkit.getBukkitVersion());
		}
	}

	@Override
	public void onEnable() {
		   // Any version string containing neither 1.11 nor 1.12 gets the second listener class,
		   // including versions that cannot be recognised.
		   if(Bukkit.getBukkitVersion().contains("1.12")||Bukkit.getBukkitVersion().contains("1.11")) {
			   Bukkit.getPluginManager().registerEvents(new mainListener(), this);
			   Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "The listener mode is 1.11+");
		   }else {
			   Bukkit.getPluginManager().registerEvents(new mainListenerlow(), this);
			   Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "The listener mode is 1.9+");
		   }
		   
		Boolean PlaceholderAPI=getConfig().getBoolean("PlaceholderAPI");
		if(PlaceholderAPI) {
			boolean papi=Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI");
			if(papi) {
				Bukkit.getConsoleSender().sendMessage("§aPlaceholderAPI hooked!");
			}else {
				// When the config turns PlaceholderAPI on but that plugin is not enabled, this
				// exception ends onEnable early, so the version log, load message and
				// saveDefaultConfig below do not run.
				throw new RuntimeException( "Could not find PlaceholderAPI!! If you enable PlaceholderAPI ,Plugin can not work without it!" );
			}
		}else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE+"If you want to use PlaceholderAPI, you can enable it in the configuration file.");
		}
		
		   VersionChecker();
		   
		   String load = getConfig().getString("load");
		   Bukkit.getConsoleSender().sendMessage(load);
		   
		   boolean r=getConfig().getBoolean("info");
		   if(r) {
			   Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW +"┗You are using §bSuperJoin International Edition");
			   Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW +"┗You can find help at this websit：https://plugins.example/superjoin/");
			   Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW +"┗If you want Chinese Edition,go there：http://forum.example/superjoin-cn/");
		   }
		   
		   // Writes the bundled config.yml into the data folder only when no file exists there
		   // yet; an existing file is left as is.
		   saveDefaultConfig();
	   }
	@Override
	public void onDisable() {
		String unload=getConfig().getString("unload");
		Bukkit.getConsoleSender().sendMessage(unload);
		saveDefaultConfig();
	}
	/**
	 * Console senders get only the onlyplayer text. A player without superjoin.admin or op, and an
	 * admin whose command is neither sreload nor sinfo, both receive the nopermission text. Every
	 * path returns true, so Bukkit never prints the command's usage line.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p=(Player) sender;
			if(p.hasPermission("superjoin.admin")||p.isOp()) {
				if(cmd.getName().equalsIgnoreCase("sreload")){
					// The reload message is read from the config as it stood before reloadConfig
					// replaces it.
					String reload=getConfig().getString("reload");
					p.sendMessage(reload);
					reloadConfig();
					return true;
				}
				if(cmd.getName().equalsIgnoreCase("sinfo")){
					p.sendMessage("§aSuperJoin: ");
					p.sendMessage("§aAuthor: ExampleDev");
					// The version shown comes from the plugin description file, not from config.
					PluginDescriptionFile v=getDescription();
					p.sendMessage("§aversion: V "+v.getVersion());
					p.sendMessage("§awebsit: ");
					p.sendMessage("§a§nhttps://plugins.example/superjoin/");
					return true;
				}
			}
			String nopermission=getConfig().getString("nopermission");
			p.sendMessage(nopermission);
			return true;
		}else {
			String onlyplayer=getConfig().getString("onlyplayer");
			Bukkit.getConsoleSender().sendMessage(onlyplayer);
			return true;
		}
	}
}
