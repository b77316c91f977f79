// Rewrites android.support / android.arch references in one directory of classes to AndroidX,
// using jetifier-core's type map (build tool; run with the JDK's single-file source launcher).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args[0]);
        Map<String, String> map = new HashMap<>();
        // The config is read from the classpath; if it is not there, getResourceAsStream returns
        // null and readAllBytes throws a NullPointerException.
        try (InputStream in = Jetify.class.getClassLoader().getResourceAsStream("default.generated.config")) {
            String text = new String(in.readAllBytes(), "UTF-8");
            int start = text.indexOf("\"types\"");
            // Only "from": "to" pairs whose names hold letters, digits, '_', '/' or '$' match. A
            // later pair with the same key overwrites an earlier one.
            Matcher m = Pattern.compile("\"([a-zA-Z0-9_/$]+)\"\\s*:\\s*\"([a-zA-Z0-9_/$]+)\"").matcher(text);
            // Matching starts at the "types" key, so pairs before it are ignored. If the key is
            // absent, indexOf gives -1 and region throws.
            m.region(start, text.length());
            while (m.find()) map.put(m.group(1), m.group(2));
        }
        Remapper remapper = new Remapper() {
            @Override public String map(String internalName) {
                String to = map.get(internalName);
                if (to != null) return to;
                // Inner classes are mapped through their outer class. If "a/B" maps to "x/B", then
                // "a/B$C" becomes "x/B$C". The check i > 0 skips names that begin with '$'.
                int i = internalName.indexOf('$');
                if (i > 0 && map.containsKey(internalName.substring(0, i))) {
                    return map.get(internalName.substring(0, i)) + internalName.substring(i);
                }
                return internalName;
            }
        };
        int[] count = {0};
        try (var files = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] in = Files.readAllBytes(p);
                // ISO-8859-1 turns each byte into one char, so this is a plain byte search of the
                // class file for the ASCII package prefixes. Files without them are left untouched
                // and are not counted.
                String s = new String(in, "ISO-8859-1");
                if (!s.contains("android/support/") && !s.contains("android/arch/")) continue;
                ClassReader reader = new ClassReader(in);
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // The file is overwritten in place with the remapped bytes.
                Files.write(p, writer.toByteArray());
                count[0]++;
            }
        }
        System.out.println("jetified " + count[0] + " classes in " + dir.getFileName());
    }
}
