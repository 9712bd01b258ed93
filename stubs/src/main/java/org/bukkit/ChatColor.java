// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Declares no colour constants, unlike Bukkit's ChatColor.
	 */
	;

	public static String translateAlternateColorCodes(char c, String s) {

		char[] b = s.toCharArray();
		for(int i = 0; i < b.length - 1; i++) {
			char n = Character.toLowerCase(b[i + 1]);
			if(b[i] == c && "0123456789abcdefklmnor".indexOf(n) > -1) {
				b[i] = '§';
				b[i + 1] = n;
			}
		}
		return new String(b);
	}

}
