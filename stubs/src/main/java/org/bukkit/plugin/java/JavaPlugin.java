/* Stand-in for Bukkit's JavaPlugin: named by its plugin.yml, data folder plugins/<name>, config on SnakeYAML. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
    private String name;
    private Map<String, Object> description;
    private boolean enabled;
    private FileConfiguration config;

    /** The host names the plugin from its plugin.yml */
    public void init(String name, Map<String, Object> description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives the raw plugin.yml map, unlike Bukkit, which returns a PluginDescriptionFile.
     */
    public Map<String, Object> getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) onEnable();
            else onDisable();
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /**
     * A plain Logger named after the plugin, unlike Bukkit's PluginLogger, which prefixes messages
     * with the plugin's name.
     */
    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    /** plugins/<name>/config.yml over the config.yml on the class path */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(new File(getDataFolder(), "config.yml"), getClass().getClassLoader().getResourceAsStream("config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save();
        } catch (IOException e) {
            getLogger().severe("Could not save config: " + e);
        }
    }
}
