/*
 * Serves as the plugin entry point: it registers the command executor and listener, then makes
 * sure three YAML files exist in the data folder and loads them into the config, messages and acl
 * fields that the other classes use. saveConfigFile and loadConfigFile pick a file by its name,
 * ignoring case. Unknown names do nothing, and I/O or parse errors are caught and ignored, which
 * leaves the in-memory state as it was. colorString turns & codes into chat colours.
 */
package com.BRIRIDOR;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main instance;
	File configFile, messagesFile, aclFile;
	FileConfiguration config, messages, acl;

	public void onEnable() {

		instance = this;
		getCommand("allowedcommands").setExecutor(new Commands(this));
		getServer().getPluginManager().registerEvents(new Events(instance), instance);

		configFile = new File(getDataFolder(), "config.yml");
		messagesFile = new File(getDataFolder(), "messages.yml");
		aclFile = new File(getDataFolder(), "allowedcommandslist.yml");

		// The File fields must be set before this call, because createFiles tests and loads them.
		createFiles();

	}

	private void createFiles() {

		if(!configFile.exists()) {
			// Passing false means a file that already exists is never overwritten.
			saveResource("config.yml", false);
		}

		if(!messagesFile.exists()) {
			saveResource("messages.yml", false);
		}
		
		if(!aclFile.exists()) {
			saveResource("allowedcommandslist.yml", false);
		}

		config = YamlConfiguration.loadConfiguration(configFile);
		messages = YamlConfiguration.loadConfiguration(messagesFile);
		acl = YamlConfiguration.loadConfiguration(aclFile);

	}

	/**
	 * Only "messages" and "acl" are written here; "config" is never saved.
	 */
	public void saveConfigFile(String F) {

		if(F.equalsIgnoreCase("messages")) {

			try {
				messages.save(messagesFile);
			} catch (final IOException e) {}

		}

		if(F.equalsIgnoreCase("ACL")) {

			try {
				acl.save(aclFile);
			} catch (final IOException e) {}

		}

	}

	public void loadConfigFile(String F) {

		if(F.equalsIgnoreCase("config")) {

			try {
				config.load(configFile);
			} catch (final IOException e) {
			} catch (final InvalidConfigurationException e) {
			}

		}

		if(F.equalsIgnoreCase("messages")) {

			try {
				messages.load(messagesFile);
			} catch (final IOException e) {
			} catch (final InvalidConfigurationException e) {
			}

		}

		if(F.equalsIgnoreCase("acl")) {

			try {
				acl.load(aclFile);
			} catch (final IOException e) {
			} catch (final InvalidConfigurationException e) {
			}

		}

	}

	public String colorString(String S) {
		// For example, "&7Hi" becomes the gray colour code followed by Hi.
		return ChatColor.translateAlternateColorCodes('&', S);
	}

}
