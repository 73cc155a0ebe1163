/* Stand-in for Bukkit's ChatColor: the colours SuperJoin uses, each printing as its § code. */
package org.bukkit;

public enum ChatColor {
	GREEN('a'), LIGHT_PURPLE('d'), YELLOW('e'), RED('c'), RESET('r');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "§" + code; }
}
