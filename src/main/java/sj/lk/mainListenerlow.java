/*
 * Replaces the server's join and quit broadcasts with configured text and, for players who hold
 * superjoin.use or are operators, runs a set of configured join effects. Each handler reads its
 * settings through JavaPlugin.getPlugin(main.class).getConfig() every time it fires. Nothing is
 * stored in the listener, so whatever configuration is loaded at the moment of a join or quit is
 * what applies. Joins are handled only in worlds listed under "world", while quits are handled in
 * every world. Each text is either passed through PlaceholderAPI or has %player% swapped for the
 * display name, depending on the "PlaceholderAPI" flag.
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

/**
 * Has no fields, and its two handlers run only once an instance is registered as a Bukkit
 * listener.
 */
public class mainListenerlow implements Listener {

	public mainListenerlow() {}
	@EventHandler
	public void onLogin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String worldname = p.getWorld().getName();//获取玩家所在世界
		// If the world is not in the "world" list, the handler returns before the join message is
		// cleared, so the server's default join message stays and none of the effects below run.
		if(!(JavaPlugin.getPlugin(main.class).getConfig().getStringList("world").contains(worldname))) {
			return;
			//如果此世界不在配置文件中启用执行代码的世界则return。
		}
		// Operators take this branch even without the permission node; everyone else in an enabled
		// world goes to the plain "join" broadcast at the bottom.
		if(p.hasPermission("superjoin.use") || p.isOp()) {//如果此玩家为管理员或者拥有superjoin.use权限
			Location loc = p.getEyeLocation();
			boolean pl = JavaPlugin.getPlugin(main.class).getConfig().getBoolean("playsound");//配置文件中获取是否开启播放声音
			if (pl == true) {//判断如果是则播放声音
				// Sound.valueOf needs the exact enum constant name from "sound", and an unknown or
				// absent name throws instead of playing. Volume and pitch are read as whole
				// numbers, and the sound is played only to the joining player at their eye
				// position.
				p.playSound(loc, Sound.valueOf(JavaPlugin.getPlugin(main.class).getConfig().getString("sound")),JavaPlugin.getPlugin(main.class).getConfig().getInt("volume"), JavaPlugin.getPlugin(main.class).getConfig().getInt("pitch"));
			}
			//播放声音
			List<String> commands = JavaPlugin.getPlugin(main.class).getConfig().getStringList("command");//获取一个LIST
			// Each command runs as the joining player, so it only works with that player's own
			// permissions; an empty list runs nothing. For example "say welcome %player%" is sent
			// with the player's display name in place of %player%.
			for(String command : commands) {
				//通过循环进行发送指令
				Bukkit.getServer().dispatchCommand(p, command.replace("%player%", e.getPlayer().getDisplayName()));
				//以玩家身份执行指令
			}
			//弹送指令
			boolean l = JavaPlugin.getPlugin(main.class).getConfig().getBoolean("lightning");//配置文件中获取是否开启弹送闪电
			if(l == true) {
				// strikeLightningEffect shows lightning at the player's feet without the damage or
				// fire of a real strike.
				p.getWorld().strikeLightningEffect(p.getLocation());
			}//判断是否开启，如果是则产生闪电
			//弹送闪电
			Particle p1 = Particle.FIREWORKS_SPARK;
			// p1 and p2 are the same particle, so choices 1 and 2 differ only in the chat line
			// that choice 2 also sends.
			Particle p2 = Particle.FIREWORKS_SPARK;
			Particle p3 = Particle.DRAGON_BREATH;
			Particle p4 = Particle.EXPLOSION_HUGE;
			Particle p5 = Particle.ENCHANTMENT_TABLE;
			Particle p6 = Particle.SMOKE_LARGE;
			Particle p7 = Particle.WATER_WAKE;
			//定义粒子
			int pag = JavaPlugin.getPlugin(main.class).getConfig().getInt("particle");//从配置文件中读取加入粒子编号，如果编号为0，则不播放粒子
			// "particle" picks one of seven options; 0 or any value outside 1 to 7 spawns nothing.
			// Each option spawns 200 particles at the player's feet, not at the eye location used
			// for the sound.
			if(pag == 1) {
				p.getWorld().spawnParticle(p1, p.getLocation(), 200);
			}//通过编号判断而产生对应粒子
			if(pag == 2) {
				p.getWorld().spawnParticle(p2, p.getLocation(), 200);
				// The particle still spawns; this line is sent only to the joining player.
				p.sendMessage("§b[SuperJoin]§4Current effects can not be used in this version!Please tell admin");
			}//通过编号判断而产生对应粒子
			if(pag == 3) {
				p.getWorld().spawnParticle(p3, p.getLocation(), 200);
			}//通过编号判断而产生对应粒子
			if(pag == 4) {
				p.getWorld().spawnParticle(p4, p.getLocation(), 200);
			}//通过编号判断而产生对应粒子
			if(pag == 5) {
				p.getWorld().spawnParticle(p5, p.getLocation(), 200);
			}//通过编号判断而产生对应粒子
			if(pag == 6) {
				p.getWorld().spawnParticle(p6, p.getLocation(), 200);
			}//通过编号判断而产生对应粒子
			if(pag == 7) {
				p.getWorld().spawnParticle(p7, p.getLocation(), 200);
			}//通过编号判断而产生对应粒子
			//播放粒子
			e.setJoinMessage(null);//R SET IT TO NULL
			// In the non-PlaceholderAPI path, a missing "joinvip" key makes getString return null
			// and the replace call throw.
			String joinvip = JavaPlugin.getPlugin(main.class).getConfig().getString("joinvip");//获取配置文件中的VIP加入消息，同时此消息只有在此玩家为管理员或者拥有superjoin.use权限时才会发送
			Boolean title = JavaPlugin.getPlugin(main.class).getConfig().getBoolean("title");
			Boolean Placeholder = JavaPlugin.getPlugin(main.class).getConfig().getBoolean("PlaceholderAPI");
			// In this path %player% is not replaced by the code itself, so the text depends on
			// whatever placeholders PlaceholderAPI resolves for the joining player.
			if(Placeholder == true) {
				Bukkit.broadcastMessage(PlaceholderAPI.setPlaceholders(e.getPlayer(), joinvip));
				
			}else {
				Bukkit.broadcastMessage(joinvip.replace("%player%", e.getPlayer().getDisplayName()));
			}//判断是否开启Placeholder,如果是则发送的是一条被替换过的消息，如果不是，则使用自带的替换
			
			// 发送 所有玩家 信息
			Boolean Atitle = JavaPlugin.getPlugin(main.class).getConfig().getBoolean("allPlayerTitle");//加入VIP玩家  所有玩家可见title
			String t3 = JavaPlugin.getPlugin(main.class).getConfig().getString("title3");
			// Sends title3 as a subtitle under a one-space title to every online player, resolved
			// against the joining player rather than each receiver.
			if (Atitle == true) {
				if(Placeholder == true) {
	    			
	    			for (Player online :Bukkit.getOnlinePlayers()) {
	    				
	    				online.sendTitle(" " , PlaceholderAPI.setPlaceholders(e.getPlayer(), t3));
	    				
	    
	    			}
	    		}else {
	    			for (Player online :Bukkit.getOnlinePlayers()) {
	    			online.sendTitle(" " , t3.replace("%player%", e.getPlayer().getDisplayName()));
	    			
	    	
	    		}
	    		}
			}
			String t1 = JavaPlugin.getPlugin(main.class).getConfig().getString("title1");
			String t2 = JavaPlugin.getPlugin(main.class).getConfig().getString("title2");
			// The personal title goes only to the joiner, with title1 as the main line and title2
			// as the subtitle; it is sent after the all-player title above.
			if(title == true) {
				if(Placeholder == true) {
					p.sendTitle(PlaceholderAPI.setPlaceholders(e.getPlayer(), t1), PlaceholderAPI.setPlaceholders(e.getPlayer(),t2 ));
				}else {
					p.sendTitle(t1.replace("%player%", e.getPlayer().getDisplayName()), t2.replace("%player%", e.getPlayer().getDisplayName()));
				}}
			
			//标题可见
			
			Boolean Specialmessage = JavaPlugin.getPlugin(main.class).getConfig().getBoolean("Specialmessage");//获取配置文件中是否开启VIP加入特别消息
			// The special messages and every potion effect below sit inside this branch, so with
			// "Specialmessage" false the player gets neither.
			if (Specialmessage == true) {//开启的情况
				
				if(Placeholder == true) {
					List<String> m = JavaPlugin.getPlugin(main.class).getConfig().getStringList("message");//获取配置文件中VIP专属消息列表
					for (String msg : m) {
	    				p.sendMessage(PlaceholderAPI.setPlaceholders(e.getPlayer(), msg));
	    			}				
				}else {
					List<String> m = JavaPlugin.getPlugin(main.class).getConfig().getStringList("message");//获取配置文件中VIP专属消息列表
					for (String msg : m) {
	    				// Without PlaceholderAPI these lines are sent unchanged, and unlike the
	    				// other texts %player% is not replaced here.
	    				p.sendMessage(msg);
	    			}
				}
				//通过循环发送列表
				//MESSAGE
			int c = JavaPlugin.getPlugin(main.class).getConfig().getInt("effect");
			// "info" only decides whether the console note for effect 0 is printed; it has no
			// effect on the other choices.
			boolean r = JavaPlugin.getPlugin(main.class).getConfig().getBoolean("info");
			if(c==0) {
				if(r) { Bukkit.getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE + "[SuperJoin]"+ ChatColor.RESET + "You have close the JoinPotionsEffect，you can edit it in /plugins/SuperJoin/config.yml"); }
			}
			//判断配置文件中所选择的药水效果，如果都没有选择则不给予加入药水效果
			if(c == 1) {
				// "time" is in seconds and is multiplied by 20 to give ticks, and "level" is
				// 1-based while the amplifier is 0-based. For example, time 30 and level 2 give
				// 600 ticks at amplifier 1. Values of "effect" outside 0 to 27 give no effect and
				// no console note.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 2) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 3) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 4) { 
				p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 5) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 6) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.HEAL,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 7) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.HARM,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 8) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 9) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 10) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 11) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 12) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 13) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 14) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 15) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 16) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 17) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 18) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 19) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.POISON,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 20) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 21) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 22) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 23) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 24) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.LUCK,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 25) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 26) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			if(c == 27) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING,JavaPlugin.getPlugin(main.class).getConfig().getInt("time") * 20,JavaPlugin.getPlugin(main.class).getConfig().getInt("level") - 1));
			}
			}
			
		}else {
			// Players without the permission or operator status get only the "join" broadcast,
			// with none of the sound, commands, particles, titles or effects.
			e.setJoinMessage(null);//R SET IT TO NULL
			String join = JavaPlugin.getPlugin(main.class).getConfig().getString("join");
			Boolean Placeholder = JavaPlugin.getPlugin(main.class).getConfig().getBoolean("PlaceholderAPI");
			if(Placeholder == true) {
				Bukkit.broadcastMessage(PlaceholderAPI.setPlaceholders(e.getPlayer(), join));
				
			}else {
				Bukkit.broadcastMessage(join.replace("%player%", e.getPlayer().getDisplayName()));
			}//判断是否开启Placeholder
		}
		}

    //玩家退出游戏，一般无需过多修改
	@EventHandler
	public void onLeave(PlayerQuitEvent q) {
		Player p = q.getPlayer();
		// Cleared for every player in every world, since the world list is not checked on quit.
		q.setQuitMessage(null);
		// Uses the same test as on join to choose between the "quitvip" text and the plain "quit"
		// text.
		if(p.hasPermission("superjoin.use") || p.isOp()) {
			String quit = JavaPlugin.getPlugin(main.class).getConfig().getString("quitvip");
			Boolean Placeholder = JavaPlugin.getPlugin(main.class).getConfig().getBoolean("PlaceholderAPI");
			if(Placeholder == true) {
				Bukkit.broadcastMessage(PlaceholderAPI.setPlaceholders(q.getPlayer(), quit));
				
			}else {
				// A missing "quitvip" key gives null here, and replace then throws.
				Bukkit.broadcastMessage(quit.replace("%player%", q.getPlayer().getDisplayName()));
			}
		}else {
		// The ordinary players' quit text follows the same PlaceholderAPI or %player% rule as
		// every other message.
		String quit = JavaPlugin.getPlugin(main.class).getConfig().getString("quit");
		Boolean Placeholder = JavaPlugin.getPlugin(main.class).getConfig().getBoolean("PlaceholderAPI");
		if(Placeholder == true) {
			Bukkit.broadcastMessage(PlaceholderAPI.setPlaceholders(q.getPlayer(), quit));
			
		}else {
			Bukkit.broadcastMessage(quit.replace("%player%", q.getPlayer().getDisplayName()));
		}
	}}
}
