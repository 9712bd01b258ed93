// Stand-in for the Bukkit API: YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {

		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(o);
	}

	public String saveToString() {
		// An empty map gives {} here, where Bukkit returns an empty string.
		return yaml().dump(map);
	}

	@SuppressWarnings("unchecked")
	public void loadFromString(String contents) throws InvalidConfigurationException {

		try {
			Map<String, Object> m = (Map<String, Object>) yaml().load(contents);
			map = m == null ? new LinkedHashMap<>() : m;
		}catch(YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	// A file that can't be read or parsed gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {

		YamlConfiguration c = new YamlConfiguration();
		// Failures pass silently here, while Bukkit logs every failure except a missing file.
		try {
			c.load(file);
		}catch(IOException | InvalidConfigurationException e) {
		}
		return c;
	}

}
