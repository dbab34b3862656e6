// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util.text.translation;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

/** Reads assets/<domain>/lang/en_us.lang from the classpath. */
public class I18n {
    private static Map<String, String> table;

    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        table = new HashMap<>();
        try {
            ClassLoader cl = I18n.class.getClassLoader();
            Set<String> domains = new TreeSet<>();
            Enumeration<URL> roots = cl.getResources("assets");
            while (roots.hasMoreElements()) {
                URL u = roots.nextElement();
                if ("file".equals(u.getProtocol())) {
                    File[] dirs = new File(u.toURI()).listFiles(File::isDirectory);
                    if (dirs != null) for (File d : dirs) domains.add(d.getName());
                } else if ("jar".equals(u.getProtocol())) {
                    String path = u.getPath();
                    String jar = path.substring(5, path.indexOf('!'));
                    try (java.util.jar.JarFile jf = new java.util.jar.JarFile(java.net.URLDecoder.decode(jar, "UTF-8"))) {
                        for (Enumeration<java.util.jar.JarEntry> e = jf.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith("assets/") && n.endsWith("/lang/en_us.lang")) domains.add(n.split("/")[1]);
                        }
                    }
                }
            }
            for (String d : domains) {
                Enumeration<URL> langs = cl.getResources("assets/" + d + "/lang/en_us.lang");
                while (langs.hasMoreElements()) {
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(langs.nextElement().openStream(), StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = r.readLine()) != null) {
                            if (line.isEmpty() || line.startsWith("#")) continue;
                            int i = line.indexOf('=');
                            // Values are kept as written; Minecraft's language map turns %d and %f
                            // placeholders into %s while loading.
                            if (i > 0) table.put(line.substring(0, i), line.substring(i + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not read the language files", e);
        }
        return table;
    }

    public static String func_74838_a(String key) {
        String v = table().get(key);
        return v == null ? key : v;
    }

    public static String func_74837_a(String key, Object... args) {
        String v = func_74838_a(key);
        try {
            // With no arguments the text is returned unformatted, so %% stays doubled; Minecraft
            // formats it even then.
            return args.length == 0 ? v : String.format(v, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + v;
        }
    }

    public static boolean func_94522_b(String key) { return table().containsKey(key); }
}
