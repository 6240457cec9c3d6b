/*
 * StageSources: mirrors the source folders given as src=DIR[,DIR...] into out=DIR, leaving out the
 * paths listed in offbuild=FILE (one path under the first source folder a line, a reason after it).
 * Run by exec-maven-plugin as a single-file Java program; unchanged files keep their time stamps.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Each argument is split at its first '=', so a value may itself hold '=', and a later argument
 * with the same key replaces an earlier one.
 */
public class StageSources {
    public static void main(String[] args) throws IOException {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        Set<String> off = new HashSet<>();
        Path list = Paths.get(opt.get("offbuild"));
        // A missing list file leaves nothing out.
        if (Files.exists(list))
            for (String line : Files.readAllLines(list)) {
                // Only the first whitespace-separated word of a line is the path: "a/B.kt   broken
                // build" gives "a/B.kt". Blank lines and lines starting with '#' are skipped.
                String path = line.strip().split("\\s+", 2)[0];
                if (!path.isEmpty() && !path.startsWith("#")) off.add(path);
            }
        Path out = Paths.get(opt.get("out"));
        Set<Path> wanted = new HashSet<>();
        boolean first = true;
        for (String s : opt.get("src").split(",")) {
            Path src = Paths.get(s);
            if (!Files.isDirectory(src)) continue;
            // Exclusions apply only to the first entry that is an existing directory. An earlier
            // entry that does not exist is skipped without taking that role.
            boolean skipOff = first;
            first = false;
            try (Stream<Path> files = Files.walk(src)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Backslashes become slashes so that, on Windows, the key matches the list's
                    // forward-slash paths.
                    String rel = src.relativize(f).toString().replace('\\', '/');
                    if (skipOff && off.contains(rel)) continue;
                    Path target = out.resolve(rel);
                    // The target counts as wanted before the unchanged check, so a file skipped as
                    // unchanged still survives the cleanup below.
                    wanted.add(target);
                    // A file is copied only when the target is missing or its time stamp or size
                    // differs. COPY_ATTRIBUTES carries the time stamp over, so the next run sees a
                    // match. When two folders hold the same relative path, the later folder's file
                    // ends up in the target.
                    if (Files.exists(target) && Files.getLastModifiedTime(target).equals(Files.getLastModifiedTime(f))
                            && Files.size(target) == Files.size(f)) continue;
                    Files.createDirectories(target.getParent());
                    Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // Every regular file under out that this run did not produce is deleted. Emptied
        // directories stay.
        if (Files.isDirectory(out))
            try (Stream<Path> files = Files.walk(out)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!wanted.contains(f)) Files.delete(f);
            }
        // The staged count is the number of distinct targets. The left-out count is the number of
        // listed paths, whether or not a file was found for them.
        System.out.println("[stage-sources] " + wanted.size() + " files staged, " + off.size() + " left out");
    }
}
