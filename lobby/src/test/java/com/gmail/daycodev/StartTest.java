/*
 * Checks that one start from plugin.yml enables the plug-in, writes config.yml and messages.yml,
 * and wires both the tntlaunch and lbs commands.
 */
package com.gmail.daycodev;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
	@Test
	void enablesFromPluginYmlAndReachesBothCommands() {
		assertTrue(output.toString().contains("[TNTLaunch] Has been enabled"));
		assertTrue(new File(folder, "plugins/Lobby/config.yml").isFile());
		assertTrue(new File(folder, "plugins/Lobby/messages.yml").isFile());
		assertTrue(run("tntlaunch help").contains("/tnt reload - reload the plugin"));
		assertTrue(run("lbs help").contains("/lbs update view update"));
	}
}
