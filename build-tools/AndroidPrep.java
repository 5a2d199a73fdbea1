// Build step, run by Maven (exec:exec, phase generate-sources) with the JDK alone:
// unpacks the AARs that Maven copied, puts their classes on javac's and surefire's class path
// (target/classes, target/test-classes) and runs aapt over the app's and the AARs' resources.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class AndroidPrep {
    static Map<String, String> args = new HashMap<>();

    public static void main(String[] argv) throws Exception {
        for (String a : argv) {
            // Each argument must be key=value, split at the first '=', so res=a=b gives key res
            // and value a=b.
            int i = a.indexOf('=');
            args.put(a.substring(0, i), a.substring(i + 1));
        }
        Path target = Paths.get(args.get("target"));
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Main AARs feed target/classes and report their res directories and manifest packages for
        // aapt; test AARs pass null lists, so they only add classes to target/test-classes.
        unpack(target.resolve("aar/files-main"), target.resolve("aar/main"), target.resolve("classes"), resDirs, packages);
        unpack(target.resolve("aar/files-test"), target.resolve("aar/test"), target.resolve("test-classes"), null, null);
        // The colon-separated extraPackages values follow the AAR packages in the --extra-packages
        // list.
        packages.addAll(Arrays.asList(args.get("extraPackages").split(":")));
        Path ap = target.resolve("resources.ap_");
        List<Path> inputs = new ArrayList<>();
        inputs.add(Paths.get(args.get("manifest")));
        for (String s : args.get("res").split(File.pathSeparator)) inputs.add(Paths.get(s));
        inputs.add(Paths.get(args.get("assets")));
        // aapt is skipped when resources.ap_ is strictly newer than every file under the manifest,
        // res and assets paths: newest input 1000 ms and package 1500 ms returns here, both at
        // 1000 reruns.
        if (Files.exists(ap) && newest(inputs) < Files.getLastModifiedTime(ap).toMillis()) return;
        // -m puts R.java under package directories inside the -J folder, and --auto-add-overlay
        // lets later -S directories add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", args.get("manifest"), "-I", args.get("framework")));
        for (String s : args.get("res").split(File.pathSeparator)) { cmd.add("-S"); cmd.add(s); }
        for (String s : resDirs) { cmd.add("-S"); cmd.add(s); }
        // R classes are also written for each listed package, so AAR code finds its own R with the
        // merged ids.
        cmd.add("--extra-packages"); cmd.add(String.join(":", packages));
        cmd.add("-A"); cmd.add(args.get("assets"));
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        cmd.add("-J"); cmd.add(gen.toString());
        cmd.add("-F"); cmd.add(ap.toString());
        System.out.println(String.join(" ", cmd));
        // inheritIO shows aapt's output in the build log; a nonzero exit throws and fails the
        // build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /**
     * Returns the latest modification time in milliseconds among the given paths and everything
     * beneath them, 0 for an empty list; a missing path throws.
     */
    static long newest(List<Path> paths) throws IOException {
        long t = 0;
        for (Path p : paths)
            try (var s = Files.walk(p)) {
                for (Path f : (Iterable<Path>) s::iterator) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
            }
        return t;
    }

    static void unpack(Path files, Path into, Path classes, List<String> resDirs, List<String> packages) throws IOException {
        List<Path> aars = new ArrayList<>();
        // Sorted by file name so classes and resource directories are added in the same order on
        // every run.
        try (var s = Files.list(files)) { s.filter(f -> f.toString().endsWith(".aar")).sorted().forEach(aars::add); }
        for (Path aar : aars) {
            // Only a trailing .aar goes: foo-1.0.aar becomes the directory foo-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = into.resolve(name);
            // The stamp is written only after unzipping and fixing, so an interrupted unpack is
            // redone on the next run.
            Path stamp = dir.resolve(".done");
            if (!Files.exists(stamp)) {
                unzip(aar, dir);
                unzip(dir.resolve("classes.jar"), classes);
                fixIds(dir.resolve("res"));
                Files.write(stamp, new byte[0]);
            }
            Path res = dir.resolve("res");
            if (resDirs != null && Files.isDirectory(res)) {
                boolean empty;
                // An existing but empty res directory is not passed to aapt.
                try (var s = Files.list(res)) { empty = !s.findAny().isPresent(); }
                if (!empty) {
                    resDirs.add(res.toString());
                    String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8");
                    // The first package attribute in the AAR's manifest names its R package; a
                    // package already listed is not added twice.
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                }
            }
        }
    }

    // aapt 1 reads an id resource only as <item type="id">, newer AARs write <id>.
    static void fixIds(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (var s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                // Only .xml files directly in a directory whose name starts with values, such as
                // values-v21, are rewritten.
                if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
                String x = new String(Files.readAllBytes(f), "UTF-8");
                // <id name="a" /> becomes <item type="id" name="a"/>; an id element with other
                // attributes or a body is left as it is.
                String y = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Unchanged files are not rewritten, so their modification times stay.
                if (!x.equals(y)) Files.write(f, y.getBytes("UTF-8"));
            }
        }
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Files.copy reads to the end of the current entry only and leaves the zip stream
                // open for the next one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
