// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private File dataFolder;
	private Map<String, PluginCommand> commands;

	// Called by the server before onEnable.
	public final void init(Server server, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	// Copies a resource of the plug-in's jar into the data folder.
	public void saveResource(String name, boolean replace) {

		File f = new File(dataFolder, name);
		f.getParentFile().mkdirs();

		// No check for a missing resource, which Bukkit rejects with IllegalArgumentException.
		try(InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
			// An existing file is skipped silently, where Bukkit logs a warning.
			if(replace || !f.exists()) {
				Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}

	}

}
