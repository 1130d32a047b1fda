import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Build step: writes the R class of each exploded AAR (its package from AndroidManifest.xml, its fields from
 * R.txt). An AAR's classes.jar holds no R class; the app build normally makes it, and library code reads it.
 * Arguments: the source folder to write into, then the folder holding one sub-folder per AAR.
 */
public class RGen {
    public static void main(String[] args) throws Exception {
        Path out = Path.of(args[0]);
        // Newer AARs give every id 0 in R.txt; each such id gets its own value here (package 0x7e, apart from the app's 0x7f).
        int nextId = 0x7e000001;
        try (var dirs = Files.list(Path.of(args[1]))) {
            for (Path dir : (Iterable<Path>) dirs.filter(Files::isDirectory)::iterator) {
                Path txt = dir.resolve("R.txt");
                Path manifest = dir.resolve("AndroidManifest.xml");
                if (!Files.exists(txt) || !Files.exists(manifest)) continue;
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (!m.find()) continue;
                String pkg = m.group(1);
                Map<String, StringBuilder> types = new TreeMap<>();
                for (String line : Files.readAllLines(txt)) {
                    String[] p = line.trim().split(" ", 4);
                    if (p.length < 4) continue;
                    String value = p[0].equals("int[]") ? "new int[] " + p[3] : p[3];
                    if (value.equals("0x0") && !p[1].equals("styleable")) value = "0x" + Integer.toHexString(nextId++);
                    types.computeIfAbsent(p[1], k -> new StringBuilder())
                            .append("    public static ").append(p[0]).append(' ').append(p[2])
                            .append(" = ").append(value).append(";\n");
                }
                StringBuilder src = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
                types.forEach((type, body) ->
                        src.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
                Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
                Files.createDirectories(file.getParent());
                Files.writeString(file, src.append("}\n"));
            }
        }
    }
}
