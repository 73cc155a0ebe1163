/* Stand-in for Bukkit's Location: a place in a world, with no coordinates kept. */
package org.bukkit;

public class Location {
	private final World world;

	public Location(World world) { this.world = world; }
}
