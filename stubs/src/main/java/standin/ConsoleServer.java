/*
 * Stand-in for a Minecraft server: loads a Bukkit plug-in from its jar and reads lines that
 * players type, "<player> <text>", from standard input. Permission nodes come from
 * permissions.yml (player: [nodes]) in the server folder.
 */
package standin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {

	private final File folder;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();

	public ConsoleServer(File folder) {
		this.folder = folder;
	}

	public static void main(String[] args) throws Exception {

		ConsoleServer s = new ConsoleServer(new File("."));
		s.load(new File(args[0]));

		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			System.out.print(s.type(in.nextLine()));
		}
	}

	// Loads the plug-in in a jar (or class folder) by its plugin.yml and enables it.
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {

		ClassLoader cl = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> yml = new Yaml().load(cl.getResourceAsStream("plugin.yml"));

		Map<String, Map<String, List<String>>> cmds = (Map<String, Map<String, List<String>>>) yml.get("commands");
		for(String name : cmds.keySet()) {
			PluginCommand c = new PluginCommand(name);
			commands.put(name.toLowerCase(), c);
			for(String alias : cmds.get(name).get("aliases")) {
				commands.put(alias.toLowerCase(), c);
			}
		}

		JavaPlugin p = (JavaPlugin) cl.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		p.init(this, new File(folder, "plugins/" + yml.get("name")), commands);
		p.onEnable();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {

		for(Method m : listener.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] {m, listener});
			}
		}
	}

	// Runs one typed line and returns what players were told, a line each: "<player>: <message>".
	public String type(String line) throws Exception {

		String[] w = line.split(" ", 2);
		YamlConfiguration perms = YamlConfiguration.loadConfiguration(new File(folder, "permissions.yml"));
		StringBuilder out = new StringBuilder();

		Player p = new Player() {
			public boolean hasPermission(String node) {
				return perms.getStringList(w[0]).contains(node);
			}

			public void sendMessage(String message) {
				out.append(w[0] + ": " + message + "\n");
			}
		};

		if(w.length > 1 && w[1].startsWith("/")) {

			PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, w[1]);
			// Handlers run in registration order and the priority attribute is ignored, unlike
			// Bukkit, which orders them by priority.
			for(Object[] h : handlers) {
				Method m = (Method) h[0];
				if(m.getParameterTypes()[0].isInstance(e)) {
					// A handler's exception propagates out of type, while Bukkit logs it and
					// carries on.
					m.invoke(h[1], e);
				}
			}

			if(!e.isCancelled()) {
				String[] a = w[1].substring(1).split(" ");
				PluginCommand c = commands.get(a[0].toLowerCase());
				if(c == null) {
					p.sendMessage("Unknown command");
				}else {
					// The boolean result is ignored, while Bukkit sends the command's usage
					// message, if any, when onCommand returns false.
					c.getExecutor().onCommand(p, c, a[0], Arrays.copyOfRange(a, 1, a.length));
				}
			}
		}

		return out.toString();
	}

}
