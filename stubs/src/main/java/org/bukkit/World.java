/* Stand-in for a Bukkit world: its name, and the effects it shows printed as lines. */
package org.bukkit;

public class World {
	private final String name;

	public World(String name) { this.name = name; }

	public String getName() { return name; }

	public void strikeLightningEffect(Location location) {
		Bukkit.getServer().show(name, "lightning effect");
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		Bukkit.getServer().show(name, "particle: " + particle + " x" + count);
	}
}
