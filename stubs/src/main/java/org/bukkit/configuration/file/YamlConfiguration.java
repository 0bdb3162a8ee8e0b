// Stand-in for the server's API (see README): a FileConfiguration kept in a YAML file, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Keeps the document as one plain map and writes it in block style; unlike Bukkit's
 * YamlConfiguration, it keeps no header and has no indent setting.
 */
public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException e) {
		} catch (IOException | InvalidConfigurationException e) {
			// Goes to standard error, where Bukkit logs it at SEVERE level through the server's
			// logger; a missing file stays silent in both.
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void load(Reader reader) throws InvalidConfigurationException {
		try {
			Object yaml = new Yaml().load(reader);
			root = yaml == null ? new LinkedHashMap<>() : (Map<String, Object>) yaml;
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	/** Writes the settings; with options().copyDefaults(true), the defaults that the file lacks too. */
	@Override
	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null)
			copyDefaults(defaults.root, root);
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(dumperOptions).dump(root, writer);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copyDefaults(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((key, value) -> {
			if (!(value instanceof Map))
				to.putIfAbsent(key, value);
			else if (to.computeIfAbsent(key, absent -> new LinkedHashMap<String, Object>()) instanceof Map section)
				copyDefaults((Map<String, Object>) value, (Map<String, Object>) section);
		});
	}
}
