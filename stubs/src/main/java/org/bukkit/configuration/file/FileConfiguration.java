// Stand-in for the Bukkit API: a file's top-level keys.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {

	Map<String, Object> map = new LinkedHashMap<>();

	public abstract String saveToString();

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	public List<String> getStringList(String path) {

		List<String> l = new ArrayList<>();
		if(map.get(path) instanceof List) {
			// Keeps every element, nulls too, where Bukkit keeps only strings and primitive
			// wrappers.
			for(Object o : (List<?>) map.get(path)) {
				l.add(String.valueOf(o));
			}
		}
		return l;
	}

	public String getString(String path) {

		Object o = map.get(path);
		return o == null ? null : o.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(map.get(path));
	}

	public void set(String path, Object value) {
		// A null value stays as a key here, where Bukkit removes the key.
		map.put(path, value);
	}

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), saveToString());
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		loadFromString(Files.readString(file.toPath()));
	}

}
