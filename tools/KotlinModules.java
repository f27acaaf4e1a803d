/*
 * Takes an output folder and any number of folders of unpacked AARs, and for each AAR folder
 * gathers its classes.jar and any jars under its libs folder. main builds a prefix for each jar
 * from the AAR folder name and the jar name. copyModules then copies each top-level kotlin_module
 * entry of that jar into OUT_DIR/META-INF under that prefix.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step: the AAR class jars are unzipped into one folder, where their META-INF/*.kotlin_module files (the
 * index of a library's top-level Kotlin functions) share names (androidx.core's and material-dialogs' are both
 * core.kotlin_module) and would overwrite each other. This copies each under a name of its own:
 * META-INF/<aar folder>-<jar>-<name>.kotlin_module.
 * Usage: java tools/KotlinModules.java OUT_DIR AAR_DIR...
 */
public class KotlinModules {
    public static void main(String[] args) throws IOException {
        // args[0] is required, so with no arguments this throws ArrayIndexOutOfBoundsException.
        Path out = Path.of(args[0], "META-INF");
        Files.createDirectories(out);
        for (int i = 1; i < args.length; i++) {
            Path aars = Path.of(args[i]);
            // Missing paths or plain files among the AAR_DIR arguments are skipped without error.
            if (!Files.isDirectory(aars)) continue;
            try (var dirs = Files.list(aars)) {
                for (Path aar : dirs.filter(Files::isDirectory).toList()) {
                    List<Path> jars = new ArrayList<>();
                    if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
                    if (Files.isDirectory(aar.resolve("libs"))) {
                        try (var libs = Files.list(aar.resolve("libs"))) {
                            libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                        }
                    }
                    // For AAR folder appcompat and classes.jar the prefix is appcompat-classes, so
                    // META-INF/core.kotlin_module is written as
                    // appcompat-classes-core.kotlin_module.
                    for (Path jar : jars) copyModules(jar, aar.getFileName() + "-" + jar.getFileName().toString().replace(".jar", ""), out);
                }
            }
        }
    }

    private static void copyModules(Path jar, String prefix, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                String name = e.getName();
                // 9 is the length of META-INF/, so entries in subfolders such as
                // META-INF/a/b.kotlin_module are left out.
                if (!name.startsWith("META-INF/") || !name.endsWith(".kotlin_module") || name.indexOf('/', 9) >= 0) continue;
                try (InputStream in = zip.getInputStream(e)) {
                    // REPLACE_EXISTING lets a rerun overwrite earlier copies instead of failing
                    // with FileAlreadyExistsException.
                    Files.copy(in, out.resolve(prefix + "-" + name.substring(9)), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
