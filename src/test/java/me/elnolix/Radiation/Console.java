package me.elnolix.Radiation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.Main;

/** Runs console lines in the stand-in server, started as the console starts it, and gives what it printed (errors too) */
class Console {

    /** A fresh plugins folder, plugins/Radiation/config.yml with the given lines (none when null), then the run */
    static String run(String config, String lines) throws Exception {
        if (new File("plugins").exists()) {
            try (Stream<java.nio.file.Path> files = Files.walk(new File("plugins").toPath())) {
                // Deepest paths come first, so each folder is already empty when it is deleted.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        if (config != null) {
            new File("plugins/Radiation").mkdirs();
            Files.writeString(new File("plugins/Radiation/config.yml").toPath(), config);
        }
        return again(lines);
    }

    /** Starts the server over the plugins folder as it is, runs the lines, stops */
    static String again(String lines) throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // This is set after setOut, so errors land in the same buffer and show in the returned
        // text.
        System.setErr(System.out);
        try {
            Main main = new Main();
            // Each line runs as a console command. The finally block restores the streams even if
            // a line throws.
            for (String line : lines.split("\n")) main.execute(line);
            main.execute("stop");
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    /** The figures of each "Current radiation is" line, in order */
    static List<String> radiation(String printed) {
        List<String> figures = new ArrayList<String>();
        Matcher matcher = Pattern.compile("Current radiation is (\\S+)").matcher(printed);
        while (matcher.find()) figures.add(matcher.group(1));
        return figures;
    }

    static int count(String printed, String text) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end counts: "xAyA" split on
        // "A" gives 3 pieces, 2 matches.
        return printed.split(Pattern.quote(text), -1).length - 1;
    }
}
