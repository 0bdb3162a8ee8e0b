/*
 * Checks the TNT side through console lines: the /tnt command, the Allow-tnt switch that toggle
 * saves, and right-click throwing with a distance and cooldown per permission. Time passes only by
 * tick lines, so cooldowns are counted in ticks. Output is compared whole wherever its full text
 * is known.
 */
package com.gmail.daycodev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import com.gmail.daycodev.events.ActionBarPacket;

/**
 * The TNT jobs: /tntlaunch and throwing TNT.
 */
class TntTest extends ServerTest {
	/**
	 * An unknown subcommand gives only this line.
	 */
	static final String USAGE = "/tnt [help|reload|about|toggle]\n";

	/**
	 * A bare /tnt and /tnt help end alike; the reloaded messages.yml prefix then shows in Alex's
	 * denial with its colour codes stripped.
	 */
	@Test
	void consoleHelpReloadAboutThenUsage() throws Exception {
		assertTrue(run("tnt").endsWith("/tnt about - see information\n" + USAGE));
		assertTrue(run("tnt help").endsWith("/tnt about - see information\n" + USAGE));
		assertTrue(run("tnt about").contains("Plugin by SampleAuthor\nVersion -  1.1\nMode Beta\n" + USAGE));
		assertEquals(USAGE, run("tnt foo"));
		File messages = new File(folder, "plugins/Lobby/messages.yml");
		YamlConfiguration lang = YamlConfiguration.loadConfiguration(messages);
		lang.set("Prefix", "&8[&eBoom&8] ");
		lang.save(messages);
		assertTrue(run("tnt reload").contains("[TNTLaunch] has been reloaded"));
		// Without the edit and reload the prefix is [TNT], as the next test sees.
		assertTrue(run("join Alex", "run Alex tnt").contains("[Alex] [Boom] You do not have permission."));
	}

	/**
	 * Ann's help lines end without the usage line the console gets, and all four of Alex's
	 * commands get the same denial.
	 */
	@Test
	void playersNeedTntAdmin() {
		run("join Ann tnt.admin", "join Alex");
		assertTrue(run("run Ann tnt").endsWith("[Ann] /tnt about - see information\n"));
		assertTrue(run("run Ann tnt help").endsWith("[Ann] /tnt about - see information\n"));
		assertEquals("[Ann] [TNTLaunch] has been reloaded\n", run("run Ann tnt reload"));
		String denied = run("run Alex tnt", "run Alex tnt help", "run Alex tnt reload", "run Alex tnt toggle");
		assertEquals("[Alex] [TNT] You do not have permission.\n".repeat(4), denied);
	}

	/**
	 * Allow-tnt starts on, so the first toggle turns it off; each toggle is saved, so the value
	 * survives a restart.
	 */
	@Test
	void toggleFlipsAllowTntAndKeepsIt() throws Exception {
		run("join Ann tnt.admin");
		assertEquals("[Ann] [TNT] TNT throwing is off.\n", run("run Ann tnt toggle"));
		restart();
		assertFalse(plugin.getConfig().getBoolean("Allow-tnt"));
		run("join Ann tnt.admin");
		assertEquals("[Ann] [TNT] TNT throwing is on.\n", run("run Ann tnt toggle"));
		restart();
		assertTrue(plugin.getConfig().getBoolean("Allow-tnt"));
	}

	/**
	 * Rows are permissions, throw speed along z and cooldown in ticks. With tnt.use and tnt.vip
	 * together, tnt.use's 1.0 and 60 apply, not tnt.vip's 2.0 and 40.
	 */
	@Test
	void eachTierThrowsWithItsDistanceThenWaitsItsCooldown() {
		String[][] tiers = { { "tnt.vip+ tnt.use tnt.vip", "3.0", "20" }, { "tnt.use tnt.vip", "1.0", "60" }, { "tnt.vip", "2.0", "40" } };
		for (String[] tier : tiers) {
			run("join Steve " + tier[0], "hold Steve tnt 5");
			String thrown = run("click Steve right_click_air");
			// Steve stands at y 64 facing yaw 0, pitch 0, so the direction is (-0.0, -0.0, 1.0)
			// and the speed scales only z; the TNT starts 1.62 above his feet, at 65.62, and the
			// stack drops from 5 to 4.
			assertTrue(thrown.contains("Steve holds TNT x4\nPlayerInteractEvent cancelled\nspawned TNTPrimed at world 0.0 65.62 0.0 0.0 0.0 velocity -0.0 -0.0 " + tier[1]), thrown);
			// One tick short of the cooldown the throw is refused and the click left uncancelled;
			// the last tick sends the ready notice alone.
			run("tick " + (Integer.parseInt(tier[2]) - 1));
			String waiting = run("click Steve right_click_block");
			assertEquals("[Steve] (action bar) [TNT] Wait before you throw again.\nPlayerInteractEvent not cancelled\n", waiting);
			assertEquals("[Steve] (action bar) [TNT] You can throw again.\n", run("tick 1"));
			assertTrue(run("click Steve right_click_block").contains("spawned TNTPrimed"));
			// Quitting lets the next row join with only its own permissions.
			run("quit Steve");
		}
	}

	/**
	 * Each click breaks one rule while the rest hold: creative mode, no tnt.use, a left click, the
	 * arena world, Allow-tnt off, stone in hand. Sixty ticks let any cooldown run out first. Last,
	 * with arena listed in Worlds, an already cancelled click must stay cancelled.
	 */
	@Test
	void throwsNothingOutsideTheRules() {
		run("join Steve tnt.use", "join Alex", "hold Alex tnt", "hold Steve tnt 2", "mode Steve creative");
		assertFalse(run("click Steve right_click_air").contains("holds"));
		run("tick 60", "mode Steve survival");
		assertFalse(run("click Alex right_click_air").contains("spawned"));
		assertFalse(run("click Steve left_click_air").contains("spawned"));
		run("move Steve arena 0 64 0");
		assertFalse(run("click Steve right_click_air").contains("spawned"));
		run("move Steve world 0 64 0");
		plugin.getConfig().set("Allow-tnt", false);
		assertFalse(run("click Steve right_click_air").contains("spawned"));
		plugin.getConfig().set("Allow-tnt", true);
		run("hold Steve stone");
		assertFalse(run("click Steve right_click_air").contains("spawned"));
		plugin.getConfig().set("Worlds", List.of("world", "arena"));
		run("move Steve arena 0 64 0");
		PlayerInteractEvent cancelled = new PlayerInteractEvent(server.getPlayer("Steve"), Action.RIGHT_CLICK_BLOCK);
		cancelled.setCancelled(true);
		server.getPluginManager().callEvent(cancelled);
		assertTrue(cancelled.isCancelled());
	}

	/**
	 * The packet goes through the player's connection, which prints it after the player's name
	 * with the action bar marker.
	 */
	@Test
	void actionBarPacketReachesThePlayersActionBar() {
		run("join Steve");
		output.reset();
		new ActionBarPacket("Hello").sendToPlayer(server.getPlayer("Steve"));
		assertEquals("[Steve] (action bar) Hello\n", output.toString());
	}
}
