/*
 * Handles the allowedcommands command by first requiring ac.use or ac.*, then routing on the first
 * argument to help, add or remove. Add and remove edit the ACList string list held in Main's acl
 * configuration, write it back with set and save it to disk, so the listener sees the change on
 * the next command. Replies come from messages.yml, which is reloaded before each one. Any other
 * input shows the help panel.
 */
package com.BRIRIDOR;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {

	/**
	 * Shared plugin whose acl and messages configurations are read and written here.
	 */
	private final Main M;

	public Commands(Main instance) {
		M = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(cmd.getName().equalsIgnoreCase("allowedcommands")) {

			if(sender.hasPermission("ac.use") || sender.hasPermission("ac.*")) {

				// With no arguments, control falls to the final else and the help panel is shown.
				if(args.length > 0) {

					// An unknown first argument, such as /ac list, gets the same help panel as no
					// arguments.
					if(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("remove")) {

						// The list is edited here and only reaches the configuration through the
						// set call below.
						List<String>Lista = M.acl.getStringList("ACList");

						if(args[0].equalsIgnoreCase("help")) {

							//Help panel
							sender.sendMessage(M.colorString("&7&m┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄&r&7[ &fAllowedCommands &7]&m┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄"));
							sender.sendMessage(M.colorString(" &7• &f/ac help             &8» &7Shows this list."));
							sender.sendMessage(M.colorString(" &7• &f/ac add <command>    &8» &7Adds a command to the list."));
							sender.sendMessage(M.colorString(" &7• &f/ac remove <command> &8» &7Removes a command from the list."));
							sender.sendMessage("");

						}else if(args[0].equalsIgnoreCase("add")) {

							// Adding needs ac.add or ac.* on top of the ac.use check above.
							if(sender.hasPermission("ac.add") || sender.hasPermission("ac.*")) {

								if(args.length > 1) {

									// Only args[1] is stored, so extra words are ignored, and
									// adding an entry already present appends a second copy; for
									// example, /ac add /spawn stores "/spawn".
									Lista.add(args[1]);
									M.acl.set("ACList", Lista);
									// Writes allowedcommandslist.yml, since Main matches "acl"
									// without regard to case.
									M.saveConfigFile("acl");

									// Reloading from disk first means edits to messages.yml show
									// without a restart.
									M.loadConfigFile("messages");
									String commandadded_msg = M.messages.getString("commandadded");
									sender.sendMessage(M.colorString(commandadded_msg.replace("%arg%", args[1])));

								}else {
									M.loadConfigFile("messages");
									String missingarguments_msg = M.messages.getString("missingarguments");
									sender.sendMessage(M.colorString(missingarguments_msg));
								}

							}else {
								M.loadConfigFile("messages");
								String nopermission_msg = M.messages.getString("nopermission");
								sender.sendMessage(M.colorString(nopermission_msg));
							}

						}else if(args[0].equalsIgnoreCase("remove")) {

							if(sender.hasPermission("ac.remove") || sender.hasPermission("ac.*")) {

								if(args.length > 1) {

									// remove drops only the first entry equal to args[1], matched
									// with case; when none matches, the list is saved unchanged
									// and the same reply is sent.
									Lista.remove(args[1]);
									M.acl.set("ACList", Lista);
									M.saveConfigFile("acl");

									M.loadConfigFile("messages");
									String commandremoved_msg = M.messages.getString("commandremoved");
									sender.sendMessage(M.colorString(commandremoved_msg.replace("%arg%", args[1])));

								}else {
									M.loadConfigFile("messages");
									String missingarguments_msg = M.messages.getString("missingarguments");
									sender.sendMessage(M.colorString(missingarguments_msg));
								}

							}else {
								M.loadConfigFile("messages");
								String nopermission_msg = M.messages.getString("nopermission");
								sender.sendMessage(M.colorString(nopermission_msg));
							}
						}

					}else {

						//Help panel
						sender.sendMessage(M.colorString("&7&m┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄&r&7[ &fAllowedCommands &7]&m┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄"));
						sender.sendMessage(M.colorString(" &7• &f/ac help             &8» &7Shows this list."));
						sender.sendMessage(M.colorString(" &7• &f/ac add <command>    &8» &7Adds a command to the list."));
						sender.sendMessage(M.colorString(" &7• &f/ac remove <command> &8» &7Removes a command from the list."));
						sender.sendMessage("");

					}	

				}else {

					//Help panel
					sender.sendMessage(M.colorString("&7&m┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄&r&7[ &fAllowedCommands &7]&m┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄"));
					sender.sendMessage(M.colorString(" &7• &f/ac help             &8» &7Shows this list."));
					sender.sendMessage(M.colorString(" &7• &f/ac add <command>    &8» &7Adds a command to the list."));
					sender.sendMessage(M.colorString(" &7• &f/ac remove <command> &8» &7Removes a command from the list."));
					sender.sendMessage("");

				}

			}else {
				// Senders lacking both ac.use and ac.* get the nopermission message.
				M.loadConfigFile("messages");
				String nopermission_msg = M.messages.getString("nopermission");
				sender.sendMessage(M.colorString(nopermission_msg));
			}
		}

		// Every path returns true, so Bukkit never prints the plugin.yml usage text.
		return true;
	}

}
