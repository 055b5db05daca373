/* Stand-in for SQLibrary's MySQL class: hands on to MariaDB's JDBC driver. */
package lib.PatPeter.SQLibrary;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

public class MySQL {
    private final Logger log;
    private final String prefix, url, username, password;
    private Connection connection;

    public MySQL(Logger log, String prefix, String hostname, String port, String database, String username, String password) {
        this.log = log;
        this.prefix = prefix;
        // Uses a jdbc:mariadb URL; SQLibrary's MySQL connects through a jdbc:mysql URL.
        this.url = "jdbc:mariadb://" + hostname + ":" + port + "/" + database;
        this.username = username;
        this.password = password;
    }

    public Connection open() {
        try {
            connection = DriverManager.getConnection(url, username, password);
        } catch (SQLException e) {
            log.warning(prefix + "Could not connect: " + e.getMessage());
        }
        return connection;
    }

    public boolean checkConnection() {
        try {
            return connection != null && connection.isValid(5);
        } catch (SQLException e) {
            return false;
        }
    }

    public boolean checkTable(String table) {
        try (ResultSet tables = connection.getMetaData().getTables(connection.getCatalog(), null, table, null)) {
            return tables.next();
        } catch (SQLException | NullPointerException e) {
            log.warning(prefix + "Could not check table " + table + ": " + e.getMessage());
            return false;
        }
    }

    /** Runs any statement: its ResultSet (scroll-insensitive), null for an update */
    public ResultSet query(String query) {
        try {
            Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            return statement.execute(query) ? statement.getResultSet() : null;
        } catch (SQLException | NullPointerException e) {
            log.warning(prefix + "Query failed: " + e.getMessage());
            return null;
        }
    }

    public void close() {
        try {
            if (connection != null) connection.close();
        } catch (SQLException e) {
            log.warning(prefix + "Could not close: " + e.getMessage());
        }
    }
}
