package sj.lk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test loads the built plug-in into the stand-in server, as its console does. */
class SuperJoinTest {
	/**
	 * Starting with this version makes the plug-in report the 1.11+ listener mode, as the first
	 * test checks.
	 */
	private static final String V112 = "1.12.2-R0.1-SNAPSHOT";

	@TempDir
	File folder;
	/**
	 * Kept across restarts within a test, so lines from an earlier server stay until output()
	 * drains them.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private PluginManager start(String version, boolean placeholderApi) throws Exception {
		// The Server constructor registers itself with the static Bukkit gateway, so each start
		// redirects the plug-in's static calls to the newest server. Autoflush makes each println
		// reach the buffer at once.
		server = new Server(version, placeholderApi, folder, new PrintStream(out, true, "UTF-8"));
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File("target/classes")));
		return server.getPluginManager();
	}

	/** What the server printed since the last call. */
	private String output() throws Exception {
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	private void config(String... lines) throws Exception {
		// This matches the data folder loadPlugin gives: the server folder, then plugins/ and the
		// name from plugin.yml.
		File file = new File(folder, "plugins/SuperJoin/config.yml");
		file.getParentFile().mkdirs();
		// Replaces any file already there, including one the plug-in wrote at enable.
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
	}

	private Player join(String name, String world, boolean op) {
		return server.join(name, world, op, Collections.<String>emptyList());
	}

	@Test
	void enableOn112PicksTheNewListenerAndWritesTheConfig() throws Exception {
		start(V112, false);
		String text = output();
		assertTrue(text.contains("[console] §eThe listener mode is 1.11+"));
		assertTrue(text.contains("[console] §a[SuperJoin] Loaded"));
		assertTrue(new File(folder, "plugins/SuperJoin/config.yml").isFile());
	}

	@Test
	void enableOn110PicksTheOldListenerWithTwoTextTitlesAndTheParticle2Notice() throws Exception {
		start("1.10.2-R0.1-SNAPSHOT", false);
		assertTrue(output().contains("[console] §eThe listener mode is 1.9+"));
		join("alice", "world", true);
		String text = output();
		// On 1.10 the title arrives through the two-argument sendTitle, which the stub prints with
		// no tick timings; hence the newline right after the subtitle.
		assertTrue(text.contains("[alice] title: \"§6Welcome\" / \"§ealice\"\n"));
		assertTrue(text.contains("[alice] message: §b[SuperJoin]§4Current effects can not be used in this version!Please tell admin"));
		assertTrue(text.contains("[world] particle: FIREWORKS_SPARK x200"));
	}

	@Test
	void placeholderApiIsHookedWhenInstalledAndAnEnableErrorWhenNot() throws Exception {
		config("PlaceholderAPI: true", "joinvip: 'VIP %player_name% %player%'");
		start(V112, true);
		assertTrue(output().contains("[console] §aPlaceholderAPI hooked!"));
		join("alice", "world", true);
		assertTrue(output().contains("[broadcast] VIP alice %player%\n"));

		// Same folder, so the config asking for PlaceholderAPI is still there, but this server
		// lacks it and enabling fails.
		start(V112, false);
		String text = output();
		assertTrue(text.contains("[server] Error occurred while enabling SuperJoin: java.lang.RuntimeException: Could not find PlaceholderAPI"));
		assertFalse(text.contains("Loaded"));
	}

	@Test
	void disableSaysGoodbye() throws Exception {
		// disablePlugins calls onDisable only for a plug-in that enabled successfully.
		start(V112, false).disablePlugins();
		assertTrue(output().contains("[console] §c[SuperJoin] Unloaded, goodbye"));
	}

	@Test
	void sreloadByAnOpTakesAChangedConfigIntoUse() throws Exception {
		start(V112, false);
		Player alice = join("alice", "world", true);
		config("joinvip: 'NEW %player%'");
		// Bob's join still uses the old joinvip, which shows the changed file is not read until
		// sreload.
		join("bob", "world", true);
		assertTrue(output().contains("[broadcast] §6[VIP] §ebob joined the server"));
		server.dispatchCommand(alice, "sreload");
		join("carol", "world", true);
		String text = output();
		assertTrue(text.contains("[alice] message: §a[SuperJoin] Config reloaded"));
		assertTrue(text.contains("[broadcast] NEW carol\n"));
	}

	@Test
	void sinfoByAnOpShowsThePluginYmlVersion() throws Exception {
		start(V112, false);
		server.dispatchCommand(join("alice", "nether", true), "sinfo");
		assertTrue(output().contains("[alice] message: §aversion: V 1.0\n"));
	}

	@Test
	void commandsAreRefusedToPlayersWithoutAdminAndToTheConsole() throws Exception {
		start(V112, false);
		server.dispatchCommand(join("bob", "nether", false), "sinfo");
		server.dispatchCommand(server.getConsoleSender(), "sreload");
		String text = output();
		assertTrue(text.contains("[bob] message: §c[SuperJoin] You do not have permission\n"));
		assertTrue(text.contains("[console] §c[SuperJoin] Only players can use this command\n"));
		assertFalse(text.contains("Config reloaded"));
	}

	@Test
	void privilegedJoinOn112GivesEveryEffect() throws Exception {
		start(V112, false);
		// Bob comes online first so he is there to receive the title that Alice's join sends to
		// every player.
		join("bob", "world", false);
		output();
		// Alice is not an op, so only the superjoin.use permission makes her privileged.
		server.join("alice", "world", false, Collections.singleton("superjoin.use"));
		String text = output();
		assertTrue(text.contains("[alice] sound: ENTITY_PLAYER_LEVELUP volume 1.0 pitch 1.0\n"));
		assertTrue(text.contains("[alice] issued server command: /say Welcome alice\n"));
		assertTrue(text.contains("[world] lightning effect\n"));
		assertTrue(text.contains("[world] particle: TOTEM x200\n"));
		assertTrue(text.contains("[broadcast] §6[VIP] §ealice joined the server\n"));
		assertTrue(text.contains("[bob] title: \" \" / \"§ealice is here\" (20, 60, 20 ticks)\n"));
		assertTrue(text.contains("[alice] title: \" \" / \"§ealice is here\" (20, 60, 20 ticks)\n"));
		assertTrue(text.contains("[alice] title: \"§6Welcome\" / \"§ealice\" (20, 60, 20 ticks)\n"));
		assertTrue(text.contains("[alice] message: §aWelcome back!\n[alice] message: §aHave fun.\n"));
		assertTrue(text.contains("[alice] potion effect: SPEED 200 ticks, amplifier 1\n"));
		assertFalse(text.contains("joined the game"));
	}

	@Test
	void plainJoinGetsOnlyTheJoinBroadcast() throws Exception {
		start(V112, false);
		output();
		join("bob", "world", false);
		assertEquals("[broadcast] §ebob joined the server\n", output());
	}

	@Test
	void quitBroadcastsQuitvipForPrivilegedPlayersAndQuitForOthersInPlaceOfTheDefaultLine() throws Exception {
		// Each start builds a new Server with its own player map, so players from the previous
		// version are gone.
		for (String version : new String[] {"1.10.2-R0.1-SNAPSHOT", V112}) {
			start(version, false);
			join("alice", "nether", true);
			join("bob", "nether", false);
			output();
			server.quit("alice");
			server.quit("bob");
			// The version string labels a failed assertion, showing which loop pass broke.
			assertEquals("[broadcast] §6[VIP] §ealice left the server\n[broadcast] §7bob left the server\n", output(), version);
		}
	}

	@Test
	void joinInAnUnlistedWorldKeepsOnlyTheDefaultLine() throws Exception {
		start(V112, false);
		output();
		join("carol", "some_other_world", true);
		// Even an op gets only the server's own line, unchanged, in this world.
		assertEquals("[broadcast] §ecarol joined the game\n", output());
	}

	@Test
	void specialmessageOffGivesNoMessagesAndNoEffect() throws Exception {
		config("Specialmessage: false");
		start(V112, false);
		join("alice", "world", true);
		String text = output();
		assertTrue(text.contains("[broadcast] §6[VIP] §ealice joined the server"));
		assertFalse(text.contains("message:"));
		assertFalse(text.contains("potion effect"));
	}

	@Test
	void badSoundNameIsReportedAndTheServerGoesOn() throws Exception {
		config("sound: NO_SUCH_SOUND");
		start(V112, false);
		join("alice", "world", true);
		join("bob", "world", false);
		String text = output();
		assertTrue(text.contains("[server] Could not pass event PlayerJoinEvent to SuperJoin: java.lang.IllegalArgumentException"));
		// The handler's exception leaves Alice with the default line, while Bob's later join is
		// still handled.
		assertTrue(text.contains("[broadcast] §ealice joined the game\n[broadcast] §ebob joined the server\n"));
	}
}
