/*
 * Runs the plug-in from target/classes in a ConsoleServer rooted in a fresh temporary folder for
 * each test, types lines as players and compares the chat lines that come back. start writes
 * permissions.yml before loading, so Alex, Uma and Bob get their nodes and Steve gets none.
 * Between typed lines, tests also read and rewrite the plug-in's files under D to check that the
 * plug-in rereads them.
 */
package com.BRIRIDOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.ConsoleServer;

// Each job of shared/jobs.md, through the stand-in server as players type it.
public class JobsTest {

	/**
	 * Must equal plugins/ plus the name in plugin.yml, because ConsoleServer.load puts the data
	 * folder there.
	 */
	static final String D = "plugins/AllowedCommands/";
	static final String NOPERM = ": §cYou do not have permission.\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	ConsoleServer s;

	@Before
	public void start() throws Exception {

		// ConsoleServer matches nodes literally, so ac.* is no wildcard here: Alex holds exactly
		// that string.
		write("permissions.yml", "Alex: [ac.*]\nUma: [ac.use]\nBob: [ac.bypass]\n");
		s = new ConsoleServer(tmp.getRoot());
		s.load(new File("target/classes"));
	}

	void write(String f, String text) throws Exception {
		Files.writeString(new File(tmp.getRoot(), f).toPath(), text);
	}

	String read(String f) throws Exception {
		return Files.readString(new File(tmp.getRoot(), D + f).toPath());
	}

	@Test
	public void startCopiesDefaultsOnlyWhenMissing() throws Exception {

		assertTrue(read("config.yml").contains("showmessage: true"));
		assertTrue(read("messages.yml").contains("nopermission"));
		assertTrue(read("allowedcommandslist.yml").contains("- /ac\n"));

		write(D + "messages.yml", "nopermission: kept\n");
		// Loading again over the same folder reruns start-up, and the hand-edited file must
		// survive it.
		new ConsoleServer(tmp.getRoot()).load(new File("target/classes"));
		assertEquals("nopermission: kept\n", read("messages.yml"));
	}

	@Test
	public void helpNeedsUse() throws Exception {

		String help = s.type("Uma /ac");
		// No & left in the reply means the colour codes were translated before sending.
		assertTrue(help.startsWith("Uma: §7§m┄") && !help.contains("&"));
		assertEquals(help, s.type("Uma /ac HELP"));
		assertEquals(help, s.type("Uma /allowedcommands other"));
		assertEquals("Steve" + NOPERM, s.type("Steve /ac"));
	}

	@Test
	public void addSavesEntry() throws Exception {

		assertEquals("Alex: §aAdded §f/spawn §ato the list.\n", s.type("Alex /ac add /spawn"));
		assertTrue(read("allowedcommandslist.yml").contains("- /spawn\n"));
		// Unknown command comes from ConsoleServer, which has no /spawn, so the filter let the
		// line through.
		assertEquals("Steve: Unknown command\n", s.type("Steve /spawn"));
		assertEquals("Alex: §cMissing arguments.\n", s.type("Alex /ac add"));
		assertEquals("Uma" + NOPERM, s.type("Uma /ac add /fly"));
		// A $1 in the argument must come back unchanged in the reply.
		assertTrue(s.type("Alex /ac add /a$1").contains("/a$1"));
	}

	@Test
	public void removeDropsEntry() throws Exception {

		assertEquals("Alex: §aRemoved §f/list §afrom the list.\n", s.type("Alex /ac remove /list"));
		assertFalse(read("allowedcommandslist.yml").contains("/list"));
		assertTrue(s.type("Steve /list").contains("not allowed"));
		assertEquals("Alex: §cMissing arguments.\n", s.type("Alex /ac remove"));
		assertEquals("Uma" + NOPERM, s.type("Uma /ac remove /help"));
		assertTrue(s.type("Alex /ac remove /a$1").contains("/a$1"));
	}

	@Test
	public void filterStopsUnlisted() throws Exception {

		assertEquals("Steve: §cThe command §f/fly §cis not allowed.\n", s.type("Steve /fly high"));
		// Passes despite the upper case and the argument, then reaches ConsoleServer, which
		// answers Unknown command for /list.
		assertEquals("Steve: Unknown command\n", s.type("Steve /LIST all"));
		assertEquals("Bob: Unknown command\n", s.type("Bob /fly"));
		assertEquals("Alex: Unknown command\n", s.type("Alex /fly"));
		assertTrue(s.type("Steve /f$1").contains("/f$1"));

		write(D + "config.yml", "showmessage: false\n");
		// Empty output means no message and a cancelled event, since otherwise ConsoleServer would
		// print Unknown command.
		assertEquals("", s.type("Steve /fly"));
	}

	@Test
	public void messagesAreReadBeforeEachReply() throws Exception {

		write(D + "messages.yml", "nopermission: '&cNo.'\n");
		assertEquals("Steve: §cNo.\n", s.type("Steve /ac"));
	}

}
