/*
 * Checks the lobby side of the plug-in by running console lines through run and matching the text
 * that the console and players see. Settings change in two ways: edit rewrites a YAML file under
 * plugins/Lobby on disk, which the plug-in picks up on /lbs reload or a restart, while
 * plugin.getConfig().set changes the loaded settings at once. Update checks reach a local
 * UpdateSite through the JVM-wide HTTP proxy properties that proxy sets and noProxy clears after
 * each test. Listener tests flip a flag, fire the event by a console line or by callEvent, and
 * read whether it ended cancelled.
 */
package com.gmail.daycodev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.gmail.daycodev.Events.Motd;
import com.sun.net.httpserver.HttpServer;

import stubs.UpdateSite;

/**
 * The lobby's jobs: /lbs and the lobby listeners.
 */
class LobbyTest extends ServerTest {
	/**
	 * What Alex sees when refused; Alex joins with no permissions, so every lobby command he runs
	 * should give this line.
	 */
	static final String DENIED = "[Alex] You do not have permission.";

	/**
	 * Reads the file as it is on disk, sets one path and writes it back, so the running plug-in
	 * sees the change only after it loads its files again; passing null is how the saved lobby
	 * location is cleared.
	 */
	void edit(String file, String path, Object value) throws Exception {
		File yml = new File(folder, "plugins/Lobby/" + file);
		YamlConfiguration config = YamlConfiguration.loadConfiguration(yml);
		config.set(path, value);
		config.save(yml);
	}

	void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/**
	 * The proxy properties belong to the whole JVM, so leaving them set would send later tests'
	 * requests to a closed port.
	 */
	@AfterEach
	void noProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * After the reload, data.yml's lobby x is seen; after the location section is cleared and
	 * reloaded again, /lbs lobby gives the edited message instead of a teleport.
	 */
	@Test
	void consoleHelpReloadAboutThenUsage() throws Exception {
		String help = run("lbs help");
		assertTrue(help.contains("/lbs reload reload the plugin") && help.endsWith("/lbs [help|reload|about|update|setlobby|lobby]\n"), help);
		assertTrue(run("lbs about").contains("Version 1.1"));
		edit("config.yml", "Events.Join.Enable", false);
		edit("messages.yml", "General.Lobby-No-Set.Message", "&cNone yet");
		edit("data.yml", "location.lobby.x", 5);
		assertTrue(run("lbs reload").contains("[LobbySuperX] has been reloaded"));
		assertTrue(plugin.getData().contains("location.lobby.x"));
		edit("data.yml", "location", null);
		run("lbs reload");
		// Join is off in the edited config, so the server's own join line stays, and the &c colour
		// code does not appear in the output.
		String join = run("join Steve op", "run Steve lbs lobby");
		assertTrue(join.contains("Steve joined the game") && join.contains("[Steve] None yet"), join);
	}

	/**
	 * Bea holds help, reload and admin, yet /lbs lobby, run last, still ends her output with the
	 * denial, so none of the three covers it.
	 */
	@Test
	void playersNeedTheirPermissions() {
		plugin.getConfig().set("Plugin.Update", true);
		run("join Alex", "join Bea lobby.help lobby.reload lobby.admin");
		String denied = run("run Alex lbs help", "run Alex lbs reload", "run Alex lbs about", "run Alex lbs update", "run Alex lbs setlobby", "run Alex lbs lobby");
		// Splitting with limit -1 gives one more piece than there are matches: six denials make
		// seven pieces, hence the minus one.
		assertEquals(6, denied.split(java.util.regex.Pattern.quote(DENIED), -1).length - 1, denied);
		String allowed = run("run Bea lbs help", "run Bea lbs reload", "run Bea lbs about", "run Bea lbs lobby");
		assertTrue(allowed.contains("[Bea] /lbs lobby teleport to lobby") && allowed.contains("[Bea] Version 1.1"), allowed);
		assertTrue(allowed.endsWith("[Bea] You do not have permission.\n"), allowed);
	}

	/**
	 * With Plugin.Update at its default, /lbs update says nothing about a new version; once on,
	 * the 1.2 site is reported. saveConfig before restart keeps the setting on through the new
	 * start, so an op's join gets the notice, and the 1.1 site, matching the running version,
	 * gives none.
	 */
	@Test
	void updateAnnouncesAnotherVersionOnStartAndOnRequest() throws Exception {
		// Each site takes port 0 and its real port is read back through getAddress.
		HttpServer newer = UpdateSite.start(0, "1.2"), same = UpdateSite.start(0, "1.1");
		try {
			proxy(newer.getAddress().getPort());
			assertFalse(run("lbs update").contains("new version"));
			plugin.getConfig().set("Plugin.Update", true);
			String update = run("lbs update");
			assertTrue(update.contains("There is a new version available.1.2") && update.contains("You can download it at"), update);
			plugin.saveConfig();
			restart();
			assertTrue(run("join Steve op").contains("[Steve] [LobbySuperX] There is a new version available. (1.2)"));
			proxy(same.getAddress().getPort());
			assertFalse(run("lbs update").contains("new version"));
		} finally {
			newer.stop(0);
			same.stop(0);
		}
	}

	/**
	 * The first socket is closed before the check, so the connection is refused; the second
	 * listens but never answers, so the check must give up by itself, and the test demands the
	 * error within 30 seconds rather than hanging.
	 */
	@Test
	void updateSiteUnreachableOrSilent() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			proxy(socket.getLocalPort());
		}
		plugin.getConfig().set("Plugin.Update", true);
		assertTrue(run("lbs update").contains("[LobbySuperX] Error while checking update."));
		try (ServerSocket silent = new ServerSocket(0)) {
			proxy(silent.getLocalPort());
			assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(30), () -> run("lbs update")).contains("Error while checking update."));
		}
	}

	/**
	 * The lobby is read back from disk after restart: the join teleports Steve there with all five
	 * numbers kept, and /lbs lobby brings him back after he moves away.
	 */
	@Test
	void setLobbyThenLobbyAndJoinTeleportThere() throws Exception {
		assertTrue(run("join Steve op", "run Steve lbs lobby").contains("[Steve] No lobby has been set."));
		// The numbers are x, y, z, yaw and pitch.
		run("move Steve world_nether 10 70 5 90 10");
		assertTrue(run("run Steve lbs setlobby").contains("[Steve] The lobby has been set."));
		restart();
		assertTrue(run("join Steve op").contains("Steve teleported to world_nether 10.0 70.0 5.0 90.0 10.0"));
		run("move Steve world 0 64 0");
		String lobby = run("run Steve lbs lobby");
		assertTrue(lobby.contains("Steve teleported to world_nether 10.0 70.0 5.0 90.0 10.0") && lobby.contains("[Steve] Teleported to the lobby."), lobby);
	}

	/**
	 * The welcome arrives as two separate messages with the name filled in, and no update notice
	 * shows while Plugin.Update is off.
	 */
	@Test
	void joinWelcomesLineByLine() {
		String join = run("join Steve");
		assertTrue(join.contains("[Steve] Welcome, Steve!\n[Steve] Type /lbs help for the commands."), join);
		assertFalse(join.contains("new version"));
		plugin.getConfig().set("Events.Welcome.Enable", false);
		assertFalse(run("join Alex").contains("Welcome, Alex"));
	}

	/**
	 * With Quit off the server's own quit line returns, while the join line set before stays
	 * replaced.
	 */
	@Test
	void joinAndQuitLinesReplaceTheDefaults() {
		String join = run("join Steve");
		assertTrue(join.contains("[+] Steve") && !join.contains("joined the game"), join);
		String quit = run("quit Steve");
		assertTrue(quit.contains("[-] Steve") && !quit.contains("left the game"), quit);
		plugin.getConfig().set("Events.Quit.Enable", false);
		run("join Steve");
		assertTrue(run("quit Steve").contains("Steve left the game"));
	}

	/**
	 * The command runs with the joining player as sender, so lbs about succeeds for Bea with
	 * lobby.admin and is refused for Alex.
	 */
	@Test
	void joinCommandsRunAsThePlayer() {
		plugin.getConfig().set("Server.JoinCommands.Enable", true);
		plugin.getConfig().set("Server.JoinCommands.Command", List.of("lbs about"));
		assertTrue(run("join Bea lobby.admin").contains("[Bea] Plugin by SampleAuthor"));
		assertTrue(run("join Alex").contains(DENIED));
	}

	@Test
	void joinTitleAndSubtitle() {
		String join = run("join Steve");
		assertTrue(join.contains("[Steve] (title) Welcome\n[Steve] (subtitle) Steve"), join);
		plugin.getConfig().set("Events.Title.Enable", false);
		assertFalse(run("join Alex").contains("(title)"));
	}

	/**
	 * The MOTD is read from the event, not printed, so its colour code stays and must match one of
	 * the two listed lines. With an empty list, the ping line shows the warning and the original
	 * MOTD is kept.
	 */
	@Test
	void motdIsAColouredLineOfTheList() {
		new Motd((Plugin) plugin);
		ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
		server.getPluginManager().callEvent(ping);
		assertTrue(List.of("§aWelcome to the lobby", "§eThrow some TNT").contains(ping.getMotd()), ping.getMotd());
		plugin.lang.set("Server.Motd.Messages", List.of());
		String empty = run("ping");
		assertTrue(empty.contains("Your motd List is empty!") && empty.contains("MOTD: A Minecraft Server"), empty);
	}

	/**
	 * Each row is a flag, the console line that fires its event and the event name the output
	 * reports; No-Drop guards three events. Each row turns its flag off again, so all are off for
	 * the next part, where every event arrives already cancelled and must stay so, since the
	 * listeners skip cancelled events rather than clear them.
	 */
	@Test
	void protectionCancelsWhenOnOnly() {
		run("join Steve");
		String[][] flags = { { "Events.BlockBreak.Enable", "break Steve", "BlockBreakEvent" }, { "Events.BlockPlace.Enable", "place Steve", "BlockPlaceEvent" },
				{ "Events.No-Drop.Enable", "drop Steve", "PlayerDropItemEvent" }, { "Events.No-Drop.Enable", "moveitem", "InventoryMoveItemEvent" },
				{ "Events.No-Drop.Enable", "pickup Steve", "PlayerPickupItemEvent" }, { "Events.No-PvP.Enable", "damage Steve", "EntityDamageEvent" },
				{ "Events.No-Weather.Enable", "weather world rain", "WeatherChangeEvent" } };
		for (String[] flag : flags) {
			plugin.getConfig().set(flag[0], true);
			assertTrue(run(flag[1]).contains(flag[2] + " cancelled"), flag[0]);
			plugin.getConfig().set(flag[0], false);
			assertTrue(run(flag[1]).contains(flag[2] + " not cancelled"), flag[0]);
		}
		Player steve = server.getPlayer("Steve");
		for (Event cancelled : List.of(new BlockBreakEvent(), new BlockPlaceEvent(), new PlayerDropItemEvent(steve), new InventoryMoveItemEvent(),
				new PlayerPickupItemEvent(steve), new EntityDamageEvent(), new WeatherChangeEvent(true))) {
			cancelled.setCancelled(true);
			server.getPluginManager().callEvent(cancelled);
			assertTrue(cancelled.isCancelled(), cancelled.getClass().getSimpleName());
		}
		// No-Weather leaves a change to clear weather alone, and a blocked drop tells the player
		// why.
		plugin.getConfig().set("Events.No-Weather.Enable", true);
		assertTrue(run("weather world clear").contains("WeatherChangeEvent not cancelled"));
		plugin.getConfig().set("Events.No-Drop.Enable", true);
		assertTrue(run("drop Steve").contains("[Steve] You cannot drop items here."));
	}

	/**
	 * In world, explosions are cancelled and Steve's death shows no death line; in arena both go
	 * ahead, so the rules act by world.
	 */
	@Test
	void worldRulesActInTheListedWorldsOnly() {
		plugin.getConfig().set("Server.DisableEntityExplode.Enable", true);
		run("join Steve");
		assertFalse(run("die Steve").contains("Steve died"));
		assertTrue(run("explode world").contains("EntityExplodeEvent cancelled"));
		run("move Steve arena 0 64 0");
		assertTrue(run("die Steve").contains("Steve died"));
		assertTrue(run("explode arena").contains("EntityExplodeEvent not cancelled"));
	}
}
