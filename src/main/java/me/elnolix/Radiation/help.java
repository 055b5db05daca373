/*
 * Sends help lines for the /r command to a player. A non-null cmd is matched by substring in the
 * order update, pause, safe, fullgen, so the first match wins and text matching none of them sends
 * nothing. A null cmd sends the general command list.
 */
package me.elnolix.Radiation;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class help {

    public main plugin;

    public help(main instance) {
        plugin = instance;
    }

    public void getHelp(Player player, String cmd) {
        // Lines fill fixed slots starting at 1; slot 0 stays empty, and any unset slot is skipped
        // when sending.
        String[] helps = new String[12];
        if (cmd != null) {
            if (cmd.contains("update")) {
                helps[1] = plugin.pluginName + " [" + plugin.v + "] command: update";
                helps[2] = "/r update - get radiation on your position";
            } else if (cmd.contains("pause")) {
                helps[1] = plugin.pluginName + " [" + plugin.v + "] command: pause/unpause";
                helps[2] = "/r <pause/unpause> - pause or unpause all procceses of Radiaiton plugin";
            } else if (cmd.contains("safe")) {
                helps[1] = plugin.pluginName + " [" + plugin.v + "] command: safezone";
                helps[2] = "/r <safezone/safearea/saferegion> <add/remove> <name>";
                helps[3] = "- add or remove safezone with name <name>";
            } else if (cmd.contains("fullgen")) {
                helps[1] = plugin.pluginName + " [" + plugin.v + "] command: fullgen";
                helps[2] = "/r fullgen <radius> <use smoothing>";
                helps[3] = "- update all chunks in <radius>";
                helps[4] = "<use smoothing> - \"yes\" to use chunk smoothing (\"no\" to turn off it)";
            }
        } else {
            // Only the header of the general list is colored.
            helps[1] = ChatColor.AQUA + plugin.pluginName + " [" + plugin.v + "] commands:";
            helps[2] = "/r - get radiation on your position";
            helps[3] = "/r update - update radiation on your position";
            helps[4] = "/r <pause/unpause> - pause/unpause Radiation plugin";
            helps[5] = "/r safezone - manage safezones";
            helps[6] = "/r fullgen - full update chunks";
            helps[7] = "(for more info type /r help <some subcommand>)";

        }
        for (int i = 1; i < helps.length; i++) {
            if (helps[i] != null) {
                player.sendMessage(helps[i]);
            }
        }
    }
}
