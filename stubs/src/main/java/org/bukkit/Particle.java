/* Stand-in for Bukkit's Particle: the seven that SuperJoin spawns. */
package org.bukkit;

public enum Particle {
	FIREWORKS_SPARK, TOTEM, DRAGON_BREATH, EXPLOSION_HUGE, ENCHANTMENT_TABLE, SMOKE_LARGE, WATER_WAKE
}
