/*
 * Checks that chunk readings survive a server restart: in chunks.db by default, and in a MariaDB
 * table when useMySQL is set. The again call restarts the server over the same plugins folder.
 */
package me.elnolix.Radiation;

import static me.elnolix.Radiation.Console.*;
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class StorageTest {

    @Test
    void chunkRadiationOutlivesARestartInChunksDb() throws Exception {
        run(null, "join alice 0 64 0\nplace alice 1 60 1 89\nalice /r update");
        // the new world has no glowstone: the figure comes from chunks.db
        assertEquals(List.of("12.0"), radiation(again("join alice 0 64 0\ntp alice 0 64 0\nalice /r")));
    }

    @Test
    void mysqlModeWritesAndReadsRowsInMariaDB() throws Exception {
        // Needs a local MariaDB with a test database; dropping the table first makes the plugin
        // create it and report that.
        try (Connection connection = DriverManager.getConnection("jdbc:mariadb://localhost:3306/test", "root", "")) {
            connection.createStatement().execute("DROP TABLE IF EXISTS radiation");
            String out = run("useMySQL: true\n", """
                    join alice 0 64 0
                    place alice 1 60 1 89
                    alice /r update
                    tp alice 0 64 0
                    alice /r""");
            assertTrue(out.contains("Mysql established") && out.contains("Table radiation created."));
            ResultSet row = connection.createStatement().executeQuery("SELECT radiation FROM radiation WHERE world='world' AND X=0 AND Z=0");
            assertTrue(row.next());
            assertEquals(12f, row.getFloat(1));
            // There is exactly one row for chunk 0,0 of world, and it holds 12.
            assertFalse(row.next());
            connection.createStatement().execute("UPDATE radiation SET radiation=7 WHERE X=0 AND Z=0");
            // The row is set to 7 by hand, and the restarted server reads 7.0, so the figure comes
            // from the table.
            assertEquals(List.of("12.0", "7.0"), radiation(out + again("join alice 0 64 0\ntp alice 0 64 0\nalice /r")));
        }
    }
}
