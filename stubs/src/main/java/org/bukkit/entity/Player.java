/* Stand-in for a Bukkit player: a name, a world, op and permissions; what it sees is printed. */
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
	private final String name;
	private final World world;
	private final boolean op;
	private final Set<String> permissions;

	public Player(String name, World world, boolean op, Collection<String> permissions) {
		this.name = name;
		this.world = world;
		this.op = op;
		this.permissions = new HashSet<>(permissions);
	}

	public String getName() { return name; }
	/**
	 * Always the name here, while Bukkit's display name can be set apart from it.
	 */
	public String getDisplayName() { return name; }
	public World getWorld() { return world; }
	public boolean isOp() { return op; }
	/**
	 * Only the given set counts here and op is ignored, unlike Bukkit, where ops also hold
	 * permissions that default to op.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public Location getLocation() { return new Location(); }
	public Location getEyeLocation() { return new Location(); }

	public void sendMessage(String message) {
		show("message: " + message);
	}

	public void sendTitle(String title, String subtitle) {
		show("title: \"" + title + "\" / \"" + subtitle + "\"");
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		show("title: \"" + title + "\" / \"" + subtitle + "\" (" + fadeIn + ", " + stay + ", " + fadeOut + " ticks)");
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound: " + sound + " volume " + volume + " pitch " + pitch);
	}

	public void addPotionEffect(PotionEffect effect) {
		show("potion effect: " + effect.getType() + " " + effect.getDuration() + " ticks, amplifier " + effect.getAmplifier());
	}

	private void show(String line) {
		Bukkit.getServer().show(name, line);
	}
}
