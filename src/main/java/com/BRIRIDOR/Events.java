/*
 * Cancels every player command whose first word is not on the ACList, unless the player has
 * ac.bypass or ac.*. It runs at HIGHEST priority on the preprocess event and reads the list from
 * Main's in-memory acl on each command. Whether the player is told depends on config's
 * showmessage.
 */
package com.BRIRIDOR;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Events implements Listener {

	private final Main M;

	public Events(Main instance) {
		M = instance;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerCommandExecute(PlayerCommandPreprocessEvent e) {

		Player P = e.getPlayer();

		if(P.hasPermission("ac.bypass") || P.hasPermission("ac.*")) {
			return;
		}
		
		List<String>allowed = M.acl.getStringList("ACList");

		boolean listed = false;
		String str = e.getMessage();
		// The message keeps its leading slash, so entries need it: "/spawn home" splits to
		// "/spawn", which matches a "/SPAWN" entry because the comparison ignores case.
		String[] splitStr = str.split("\\s+");

		for(String cm : allowed) {
			if(cm.equalsIgnoreCase(splitStr[0])) {
				listed = true;
				break;
			}
		}

		if(listed == false) {
			e.setCancelled(true);

			// Reloading config each time lets a showmessage change apply at once.
			M.loadConfigFile("config");
			if(M.config.getBoolean("showmessage")) {
				M.loadConfigFile("messages");
				String commandisnotlisted_msg = M.messages.getString("commandisnotlisted");
				P.sendMessage(M.colorString(commandisnotlisted_msg.replace("%command%", splitStr[0])));
			}

		}

	}

}
