package com.gmail.daycodev;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import stubs.Console;

/**
 * Starts the plug-in on the stand-in server as its start command does, and drives it with console lines.
 */
abstract class ServerTest {
	@TempDir
	File folder;
	ByteArrayOutputStream output;
	Server server;
	Main plugin;
	Console console;

	@BeforeEach
	void start() throws Exception {
		output = new ByteArrayOutputStream();
		server = new Server(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
		plugin = (Main) server.load(new File("target/classes"));
		console = new Console(server);
	}

	void restart() throws Exception {
		server.disable();
		start();
	}

	/** What the console and the players see while these lines run. */
	String run(String... lines) {
		output.reset();
		for (String line : lines)
			console.handle(line);
		return output.toString(StandardCharsets.UTF_8);
	}
}
