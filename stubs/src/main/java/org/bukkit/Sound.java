/* Stand-in for Bukkit's Sound: a few constants, one of them the bundled config's. */
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, ENTITY_EXPERIENCE_ORB_PICKUP, BLOCK_NOTE_PLING
}
