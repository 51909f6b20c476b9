/*
 * Stand-in for Minecraft with Forge, which can't be had here. The version JSON files name this
 * source file as the main class, so Java runs it in source-file mode: it prints the arguments and
 * the maximum heap it was given, writes them to logs/latest.log like the game does, runs for a few
 * seconds and exits.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class GameStandIn {
    public static void main(String[] args) throws Exception {
        final List<String> lines = List.of(
                "Game stand-in started in " + Path.of("").toAbsolutePath(),
                "Arguments: " + String.join(" ", args),
                "Max heap: " + Runtime.getRuntime().maxMemory() / (1024 * 1024) + " MiB");
        lines.forEach(System.out::println);

        final Path log = Path.of("logs", "latest.log");
        Files.createDirectories(log.getParent());
        Files.write(log, lines);

        Thread.sleep(8000);
        System.out.println("Game stand-in exits");
    }
}
