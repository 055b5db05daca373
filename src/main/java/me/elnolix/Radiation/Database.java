/*
 * Wraps one MySQL connection whose host, port, database, user and password come from the plugin
 * config's MySQL section, and logs whether it opened. init must run before checkTable, query or
 * stop, because those all use the connection object that init creates. checkTable creates the
 * radiation table only when the library reports it absent, and query hands back whatever result
 * set the library returns.
 */
package me.elnolix.Radiation;

import java.sql.ResultSet;

import lib.PatPeter.SQLibrary.MySQL;

public class Database {

    private main plugin;
    private MySQL MySQL;
   
    public String table = "radiation";

    public Database(main instance) {
        plugin = instance;
    }

    public void init() {
        String hostname = plugin.getConfig().getString("MySQL.hostname");
        String port = plugin.getConfig().getString("MySQL.port");
        String database = plugin.getConfig().getString("MySQL.database");
        String username = plugin.getConfig().getString("MySQL.username");
        String password = plugin.getConfig().getString("MySQL.password");
        
        // Logging goes through the plugin's own log field; the second argument is passed as an
        // empty string.
        MySQL = new MySQL(plugin.log, "", hostname, port, database, username, password);
        MySQL.open();
        if (MySQL.checkConnection()) {
        	plugin.getLogger().info("Mysql established");
        } else {
        	plugin.getLogger().warning("Mysql enable error!");
        }
    }

    public void checkTable() {
        if (!MySQL.checkTable(this.table)) {
            // The columns hold a world name, chunk X and Z coordinates, and a float radiation
            // value per chunk.
            String query = "CREATE TABLE `" + this.table + "` (`world` VARCHAR( 40 ) ,`X` INT( 8 ) ,`Z` INT( 8 ) , `radiation` FLOAT )";
            MySQL.query(query);
            plugin.getLogger().info("Table " + this.table + " created.");
        }
    }

    public void stop() {
        MySQL.close();
    }

    public ResultSet query(String query) {
        return MySQL.query(query);
    }
}
