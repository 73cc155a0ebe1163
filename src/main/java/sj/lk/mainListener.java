/*
 * Replaces the server's join and quit announcements with text from the plugin's config. On join,
 * only players whose current world is listed under world are handled. Those with superjoin.use or
 * op get a full welcome: sound, commands run as them, lightning, particles, a broadcast, titles,
 * private lines and a potion effect. Others in a listed world get only the plain join broadcast.
 * Each config value is looked up afresh through JavaPlugin.getPlugin(main.class) when the event
 * fires, so a reloaded config applies on the next event. When PlaceholderAPI is switched on in
 * config, text is expanded by it; otherwise %player% is replaced with the display name.
 */
package sj.lk;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class mainListener implements Listener {
	   @EventHandler
	   public void onLogin(PlayerJoinEvent e) {
		   Player p=e.getPlayer();
		   String worldname=p.getWorld().getName();
		   // world is a string list of world names, compared exactly against the name of the world
		   // the player is in at join.
		   List<String> world=JavaPlugin.getPlugin(main.class).getConfig().getStringList("world");
		   // Players joining a world not in the list are left untouched, so the server's default
		   // join message stays.
		   if(world.contains(worldname)) {
			   if(p.hasPermission("superjoin.use")||p.isOp()) {
				   Location loc=p.getEyeLocation();
				   boolean pl=JavaPlugin.getPlugin(main.class).getConfig().getBoolean("playsound");
				   if(pl) {
					   // Sound.valueOf needs the exact enum constant name and throws
					   // IllegalArgumentException for any other text; volume and pitch are read
					   // through getInt as whole numbers.
					   p.playSound(loc, Sound.valueOf(JavaPlugin.getPlugin(main.class).getConfig().getString("sound")), JavaPlugin.getPlugin(main.class).getConfig().getInt("volume"), JavaPlugin.getPlugin(main.class).getConfig().getInt("pitch"));
				   }
				   List<String> commands=JavaPlugin.getPlugin(main.class).getConfig().getStringList("command");
				   for(String command : commands) {
					   // Each entry is issued as a command by the joining player, so it runs under
					   // that player's own permissions; for example, 'spawn %player%' with display
					   // name Steve becomes 'spawn Steve'.
					   Bukkit.getServer().dispatchCommand(p,command.replace("%player%", e.getPlayer().getDisplayName()));
				   }			 
				   boolean l=JavaPlugin.getPlugin(main.class).getConfig().getBoolean("lightning");
				   if(l) {
					   // Effect-only lightning gives the flash and sound without damage or fire.
					   p.getWorld().strikeLightningEffect(p.getLocation());
				   }
				   	Particle p1 = Particle.FIREWORKS_SPARK;
					Particle p2 = Particle.TOTEM;
					Particle p3 = Particle.DRAGON_BREATH;
					Particle p4 = Particle.EXPLOSION_HUGE;
					Particle p5 = Particle.ENCHANTMENT_TABLE;
					Particle p6 = Particle.SMOKE_LARGE;
					Particle p7 = Particle.WATER_WAKE;
					// particle selects one of the seven types above by number, 1 to 7 in declared
					// order, spawning a count of 200 at the player's location. Any other value,
					// including 0, spawns nothing.
					int pag=JavaPlugin.getPlugin(main.class).getConfig().getInt("particle");
					if(pag==1) {
						p.getWorld().spawnParticle(p1,p.getLocation(), 200);
					}
					if(pag==2) {
						p.getWorld().spawnParticle(p2,p.getLocation(), 200);
					}
					if(pag==3) {
						p.getWorld().spawnParticle(p3,p.getLocation(), 200);
					}
					if(pag==4) {
						p.getWorld().spawnParticle(p4,p.getLocation(), 200);
					}
					if(pag==5) {
						p.getWorld().spawnParticle(p5,p.getLocation(), 200);
					}
					if(pag==6) {
						p.getWorld().spawnParticle(p6,p.getLocation(), 200);
					}
					if(pag==7) {
					 p.getWorld().spawnParticle(p7,p.getLocation(), 200);
					}
					// Cleared before the custom broadcast so the player is not announced twice.
					e.setJoinMessage(null);
					String joinvip=JavaPlugin.getPlugin(main.class).getConfig().getString("joinvip");
					// Read once here and reused by the broadcast, title and message branches
					// below.
					Boolean Placeholder=JavaPlugin.getPlugin(main.class).getConfig().getBoolean("PlaceholderAPI");
					if(Placeholder) {
						// PlaceholderAPI expands the text for the joining player; this call is
						// reached only when the config switch is on, which main checks at enable
						// against the plugin being present.
						Bukkit.broadcastMessage(PlaceholderAPI.setPlaceholders(e.getPlayer(),joinvip));
					}else {
						Bukkit.broadcastMessage(joinvip.replace("%player%", e.getPlayer().getDisplayName()));
					}
					// allPlayerTitle sends title3 as a subtitle under a blank main title to every
					// online player, the joining one included.
					Boolean Atitle=JavaPlugin.getPlugin(main.class).getConfig().getBoolean("allPlayerTitle");
					String t3=JavaPlugin.getPlugin(main.class).getConfig().getString("title3");
					if(Atitle) {
						// Config times are in seconds and sendTitle takes ticks at 20 per second;
						// for example, fadein2 of 1 gives 20 ticks.
						int time4=JavaPlugin.getPlugin(main.class).getConfig().getInt("fadein2")*20;
						int time5=JavaPlugin.getPlugin(main.class).getConfig().getInt("fade2")*20;
						int time6=JavaPlugin.getPlugin(main.class).getConfig().getInt("fadeout2")*20;
						if(Placeholder) {
							for(Player online : Bukkit.getOnlinePlayers()) {
								online.sendTitle(" ",PlaceholderAPI.setPlaceholders(e.getPlayer(),t3), time4, time5, time6);
							}
						}else {
							for(Player online : Bukkit.getOnlinePlayers()) {
								online.sendTitle(" ",t3.replace("%player%", e.getPlayer().getDisplayName()), time4, time5, time6);
							}
						}
					}
					Boolean title=JavaPlugin.getPlugin(main.class).getConfig().getBoolean("title");
					String t1=JavaPlugin.getPlugin(main.class).getConfig().getString("title1");
					String t2=JavaPlugin.getPlugin(main.class).getConfig().getString("title2");
					// The personal title goes only to the joining player and is sent after the
					// all-player title.
					if(title) {
						int time1=JavaPlugin.getPlugin(main.class).getConfig().getInt("fadein")*20;
						int time2=JavaPlugin.getPlugin(main.class).getConfig().getInt("fade")*20;
						int time3=JavaPlugin.getPlugin(main.class).getConfig().getInt("fadeout")*20;
						if(Placeholder) {
							// title1 and title2 are each expanded separately for the joining
							// player.
							p.sendTitle(PlaceholderAPI.setPlaceholders(e.getPlayer(),t1),PlaceholderAPI.setPlaceholders(e.getPlayer(),t2), time1, time2, time3);
						}else {
						p.sendTitle(t1.replace("%player%", e.getPlayer().getDisplayName()),t2.replace("%player%", e.getPlayer().getDisplayName()),time1, time2, time3);
						}
					}
					Boolean Specialmessage=JavaPlugin.getPlugin(main.class).getConfig().getBoolean("Specialmessage");
					// Specialmessage gates both the private message lines and the potion effect
					// below; when it is false, no effect is applied whatever effect says.
					if(Specialmessage) {
						if(Placeholder) {
							List<String> m=JavaPlugin.getPlugin(main.class).getConfig().getStringList("message");
							for(String msg : m) {
								p.sendMessage(PlaceholderAPI.setPlaceholders(e.getPlayer(),msg));
							}
						}else {
							List<String> m=JavaPlugin.getPlugin(main.class).getConfig().getStringList("message");
							for(String msg : m) {
								// On this path the lines are sent exactly as written, with no
								// %player% substitution, unlike the broadcasts.
								p.sendMessage(msg);
							}
						}
						// effect picks a potion type by number from 1 to 27. A value of 0 means
						// none and, when info is on, logs a console note on each such join. Values
						// outside 0 to 27 apply nothing.
						int c=JavaPlugin.getPlugin(main.class).getConfig().getInt("effect");
						boolean r=JavaPlugin.getPlugin(main.class).getConfig().getBoolean("info");
						if(c==0&&r) {
							Bukkit.getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE + "[SuperJoin]"+ChatColor.RESET+"You have close the JoinPotionsEffect，you can edit it in /plugins/SuperJoin/config.yml");
						}
						if(c==1) {
							// Duration is time seconds times 20 ticks, and the amplifier is level
							// minus 1 because amplifier 0 is level I; for example, time 10 and
							// level 2 give 200 ticks at amplifier 1. Every branch below uses the
							// same formula.
							p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==2) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==3) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==4) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==5) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==6) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.HEAL,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==7) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.HARM,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==8) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==9) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==10) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==11) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==12) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==13) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==14) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==15) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==16) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==17) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==18) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==19) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.POISON,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==20) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==21) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==22) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==23) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==24) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.LUCK,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==25) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==26) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
						if(c==27) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING,JavaPlugin.getPlugin(main.class).getConfig().getInt("time")*20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level")-1));
						}
					}
			   }else {
				   // Players in a listed world without the permission get only the plain join text
				   // in place of the default message.
				   e.setJoinMessage(null);
				   String join=JavaPlugin.getPlugin(main.class).getConfig().getString("join");
				   Boolean Placeholder=JavaPlugin.getPlugin(main.class).getConfig().getBoolean("PlaceholderAPI");
				   if(Placeholder) {
					   Bukkit.broadcastMessage(PlaceholderAPI.setPlaceholders(e.getPlayer(),join));
				   }else {
					   Bukkit.broadcastMessage(join.replace("%player%", e.getPlayer().getDisplayName()));
				   }
			   }
		   }
	   }
	   /**
	    * Unlike joins, quits have no world check. The default quit message is cleared, so this
	    * broadcast is sent in place of it.
	    */
	   @EventHandler
	   public void onLeave(PlayerQuitEvent q) {
		   Player p=q.getPlayer();
		   q.setQuitMessage(null);
		   // Permitted players get quitvip and everyone else gets quit; both follow the same
		   // PlaceholderAPI or %player% rule as joins.
		   if(p.hasPermission("superjoin.use")||p.isOp()) {
			   String quitvip=JavaPlugin.getPlugin(main.class).getConfig().getString("quitvip");
			   Boolean Placeholder=JavaPlugin.getPlugin(main.class).getConfig().getBoolean("PlaceholderAPI");
			   if(Placeholder) {
				   Bukkit.broadcastMessage(PlaceholderAPI.setPlaceholders(q.getPlayer(),quitvip));
			   }else {
				  Bukkit.broadcastMessage(quitvip.replace("%player%", q.getPlayer().getDisplayName()));
			   }
		   }else {
			   String quit=JavaPlugin.getPlugin(main.class).getConfig().getString("quit");
			   Boolean Placeholder=JavaPlugin.getPlugin(main.class).getConfig().getBoolean("PlaceholderAPI");
			   if(Placeholder) {
				   Bukkit.broadcastMessage(PlaceholderAPI.setPlaceholders(q.getPlayer(),quit));
			   }else {
				   Bukkit.broadcastMessage(quit.replace("%player%", q.getPlayer().getDisplayName()));
			   }
		   }
	   }
}
