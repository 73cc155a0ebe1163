/*
 * The stand-in server's console, not a real server: loads and enables the packaged plug-in, then
 * reads lines from standard input until "stop" or its end, and disables the plug-in.
 *   join NAME WORLD [op] [PERMISSION...]   quit NAME   NAME /COMMAND [ARGS...]   /COMMAND [ARGS...]   stop
 * Settings: -Dserver.version (default 1.12.2-R0.1-SNAPSHOT), -Dserver.placeholderapi=true,
 * -Dserver.folder (default server). The argument is the plug-in jar (default target/SuperJoin.jar).
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server(System.getProperty("server.version", "1.12.2-R0.1-SNAPSHOT"),
				Boolean.getBoolean("server.placeholderapi"), new File(System.getProperty("server.folder", "server")), System.out);
		PluginManager plugins = server.getPluginManager();
		plugins.enablePlugin(plugins.loadPlugin(new File(args.length > 0 ? args[0] : "target/SuperJoin.jar")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			List<String> words = Arrays.asList(line.trim().split(" +"));
			String first = words.get(0);
			if (first.equals("join") && words.size() >= 3) {
				boolean op = words.size() > 3 && words.get(3).equals("op");
				server.join(words.get(1), words.get(2), op, words.subList(op ? 4 : 3, words.size()));
			} else if (first.equals("quit") && words.size() == 2) {
				if (!server.quit(words.get(1))) {
					server.show("server", "No player online named " + words.get(1));
				}
			} else if (first.startsWith("/") && first.length() > 1) {
				server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
			} else if (words.size() > 1 && words.get(1).startsWith("/")) {
				Player player = server.getPlayer(first);
				if (player == null) {
					server.show("server", "No player online named " + first);
				} else {
					server.dispatchCommand(player, line.trim().substring(first.length()).trim().substring(1));
				}
			} else {
				server.show("server", "Unknown line: " + line + " (join, quit, NAME /COMMAND, /COMMAND or stop)");
			}
		}
		plugins.disablePlugins();
	}
}
