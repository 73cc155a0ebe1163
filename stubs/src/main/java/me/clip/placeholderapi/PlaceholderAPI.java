/* Stand-in for the PlaceholderAPI plug-in: expands %player_name% and leaves other text as it is. */
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
	public static String setPlaceholders(Player player, String text) {
		return text.replace("%player_name%", player.getName());
	}
}
