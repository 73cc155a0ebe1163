/* Stand-in for Bukkit's Location: a place that SuperJoin only hands on, so it keeps nothing. */
package org.bukkit;

public class Location {
}
