// Android resource + AAR step for a plain Maven build (no Android SDK, no Gradle).
// Run as a single-file Java program (JDK 11+):  java tools/AndroidBuild.java key=value ...
// Called by exec-maven-plugin in the 'initialize' phase, after maven-dependency-plugin wrote the
// lists of resolved AAR files (dependency:build-classpath with includeTypes=aar).
//
// It: 1. explodes every AAR (classes.jar, libs/*.jar, res/, AndroidManifest.xml, R.txt)
//     2. unpacks classes.jar + libs/*.jar of the main (compile+runtime scope) AARs into
//        target/classes, which is on the class path of javac, kotlinc, surefire and exec; the
//        test-only AARs (androidx.test:monitor from Robolectric) into target/test-classes
//     3. copies the AARs' res/ folders, rewriting the few aapt2-only constructs that
//        Debian's aapt (v1, Android 10) rejects
//     4. runs aapt: R.java for the app package and a binary resources apk (manifest, resources.arsc,
//        res/, assets/); then R.java for every AAR package that ships an R.txt, holding only the
//        symbols that R.txt lists, with the values aapt gave them (what the Android Gradle plugin
//        does). r.mode=extra-packages instead lets aapt write a full R.java per AAR package
//        (--extra-packages): simpler, but ~30 copies of every symbol (60 MB of source here)
//     5. writes com/android/tools/test_config.properties for Robolectric
//     6. sources=DIR not.compiled=FILE sources.out=DIR: links every source file of DIR that FILE
//        does not list into sources.out, the tree that kotlinc and javac compile; an AAR class
//        whose top-level class is among those sources is not unpacked (the source wins)
//     (and: app layouts with a <layout> root, i.e. data binding, are stripped to plain layouts with
//      the view tags that *Binding classes look up, as the data-binding compiler would)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidBuild {
  static final Map<String, String> opt = new LinkedHashMap<>();
  static boolean verbose;

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
    long t0 = System.nanoTime();
    Path work = path("work");
    Files.createDirectories(work);

    List<Path> mainAars = readList(path("aars.main"));
    List<Path> allAars = readList(path("aars.all"));
    List<Path> testAars = new ArrayList<>(allAars);
    testAars.removeAll(mainAars);

    // 6. the compiled source tree (first: the AAR unpacking skips classes that it holds)
    Set<String> ownClasses = new HashSet<>();
    if (opt.containsKey("sources")) ownClasses = linkSources(path("sources"), path("not.compiled"), path("sources.out"));

    // 1. explode
    Map<Path, Path> exploded = new LinkedHashMap<>();
    for (Path aar : allAars) exploded.put(aar, explode(aar, work.resolve("exploded")));

    // 2. class jars
    unpackJars(mainAars, exploded, path("classes.dir"), ownClasses);
    unpackJars(testAars, exploded, path("test.classes.dir"), Set.of());

    // 3. resources of the main AARs, in Maven's resolution order (a library before its
    //    dependencies, so its overrides win: aapt takes the first -S that defines a resource)
    List<String> resArgs = new ArrayList<>();
    Set<String> extraPackages = new LinkedHashSet<>();
    Map<String, Path> libSymbols = new LinkedHashMap<>(); // AAR package -> its R.txt
    Path resOut = work.resolve("res");
    for (Path aar : mainAars) {
      Path dir = exploded.get(aar);
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      Path res = dir.resolve("res");
      boolean hasRes = Files.isDirectory(res) && hasFiles(res);
      if (hasRes) {
        Path fixed = resOut.resolve(dir.getFileName());
        fixResources(res, fixed);
        resArgs.add("-S");
        resArgs.add(fixed.toString());
      }
      Path rtxt = dir.resolve("R.txt");
      boolean hasSymbols = Files.isRegularFile(rtxt) && Files.size(rtxt) > 0;
      if (pkg != null && (hasRes || hasSymbols)) extraPackages.add(pkg);
      if (pkg != null && hasSymbols) libSymbols.merge(pkg, rtxt, (a, b) -> a);
    }
    boolean rtxtMode = !"extra-packages".equals(opt.getOrDefault("r.mode", "rtxt"));

    // 4. aapt
    Path manifest = path("manifest");
    String appPackage = manifestPackage(manifest);
    extraPackages.remove(appPackage);
    libSymbols.remove(appPackage);
    if (rtxtMode) extraPackages.clear();
    for (String p : opt.getOrDefault("extra.packages", "").split("[:,\\s]+"))
      if (!p.isEmpty()) extraPackages.add(p);
    Path gen = path("gen");                      // the source root that the pom adds
    Path genTmp = work.resolve("r-tmp");         // written fresh, then synced into gen so that
    deleteTree(genTmp);                          // unchanged R.java files keep their timestamps
    Files.createDirectories(genTmp);
    Path apk = path("apk");
    Files.createDirectories(apk.getParent());
    String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    if (opt.containsKey("framework.jar") && !opt.get("framework.jar").isEmpty())
      framework = frameworkFromAndroidAll(path("framework.jar"), work).toString();
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-crunch", "-M", manifest.toString(),
        "-I", framework,
        "-J", genTmp.toString(), "-F", apk.toString()));
    if (opt.containsKey("min.sdk")) { cmd.add("--min-sdk-version"); cmd.add(opt.get("min.sdk")); }
    if (opt.containsKey("target.sdk")) { cmd.add("--target-sdk-version"); cmd.add(opt.get("target.sdk")); }
    Path appRes = opt.containsKey("res") ? path("res") : null;
    if (appRes != null && Files.isDirectory(appRes)) {
      appRes = stripDataBindingLayouts(appRes, work.resolve("app-res"));
      cmd.add("-S");
      cmd.add(appRes.toString());
    }
    cmd.addAll(resArgs);
    Path assets = opt.containsKey("assets") ? path("assets") : null;
    if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    if (!extraPackages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", extraPackages));
    }
    Path symbols = work.resolve("symbols");
    Files.createDirectories(symbols);
    cmd.add("--output-text-symbols");
    cmd.add(symbols.toString());
    run(cmd);
    int libR = 0;
    if (rtxtMode) {
      Map<String, String> app = readSymbols(symbols.resolve("R.txt"));
      for (Map.Entry<String, Path> e : libSymbols.entrySet()) {
        if (extraPackages.contains(e.getKey())) continue; // aapt already wrote a full one
        writeLibraryR(e.getKey(), e.getValue(), app, genTmp);
        libR++;
      }
    }
    syncTree(genTmp, gen);

    // 5. Robolectric's build-system API file
    if (opt.containsKey("test.config")) {
      Path cfg = path("test.config");
      Files.createDirectories(cfg.getParent());
      String text = "# written by tools/AndroidBuild.java\n"
          + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
          + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
          + "android_custom_package=" + appPackage + "\n";
      Files.write(cfg, text.getBytes(StandardCharsets.ISO_8859_1));
    }
    System.out.printf("[android] %d AARs (%d test-only), %d res dirs, R for %s + %d AAR packages (%s), %d ms%n",
        allAars.size(), testAars.size(), resArgs.size() / 2, appPackage, rtxtMode ? libR : extraPackages.size(),
        rtxtMode ? "from R.txt" : "aapt --extra-packages", (System.nanoTime() - t0) / 1_000_000);
  }

  // ---------------------------------------------------------------- helpers

  static Path path(String key) {
    String v = opt.get(key);
    if (v == null) throw new IllegalArgumentException("missing option " + key);
    return Paths.get(v);
  }

  static List<Path> readList(Path f) throws IOException {
    if (!Files.exists(f)) return new ArrayList<>();
    String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim();
    List<Path> out = new ArrayList<>();
    for (String p : s.split(Pattern.quote(File.pathSeparator)))
      if (!p.isBlank()) out.add(Paths.get(p.trim()));
    return out;
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  /** Unzips an AAR once; re-unzips when the AAR file changed. */
  static Path explode(Path aar, Path root) throws IOException {
    // <group-last-segment>.<artifactId>-<version>, from the local repository layout
    Path versionDir = aar.getParent(), artifactDir = versionDir.getParent(), groupDir = artifactDir.getParent();
    String name = groupDir.getFileName() + "." + aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = root.resolve(name);
    Path stamp = dir.resolve(".stamp");
    String want = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
    if (Files.exists(stamp) && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(want)) return dir;
    deleteTree(dir);
    Files.createDirectories(dir);
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        Path out = dir.resolve(e.getName()).normalize();
        if (!out.startsWith(dir)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    Files.write(stamp, want.getBytes(StandardCharsets.UTF_8));
    return dir;
  }

  static List<Path> jarsOf(Path dir) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    Path libs = dir.resolve("libs");
    if (Files.isDirectory(libs))
      try (Stream<Path> s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
    return jars;
  }

  /** classes.jar + libs/*.jar of each AAR into a class directory; skipped when the AAR set is unchanged. */
  static void unpackJars(List<Path> aars, Map<Path, Path> exploded, Path out, Set<String> own) throws IOException {
    StringBuilder want = new StringBuilder();
    for (String c : new TreeSet<>(own)) want.append(c).append('\n');
    for (Path aar : aars) want.append(aar).append(' ').append(Files.size(aar)).append(' ')
        .append(Files.getLastModifiedTime(aar).toMillis()).append('\n');
    Path stamp = out.resolve("META-INF/aar-classes.stamp");
    Path listing = out.resolve("META-INF/aar-classes.files");
    if (Files.exists(stamp) && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(want.toString())) return;
    // the AAR set changed: remove what the previous run unpacked (classes of a dropped AAR would linger)
    if (Files.exists(listing))
      for (String n : Files.readAllLines(listing, StandardCharsets.UTF_8)) if (!n.isEmpty()) Files.deleteIfExists(out.resolve(n));
    List<String> written = new ArrayList<>();
    Files.createDirectories(out);
    for (Path aar : aars) {
      for (Path jar : jarsOf(exploded.get(aar))) {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
          for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/")) continue; // keep the app's own META-INF
            if (n.endsWith(".class") && own.contains(n.replaceAll("[$.].*", ""))) continue;
            Path o = out.resolve(n).normalize();
            if (!o.startsWith(out)) throw new IOException("bad entry " + n);
            Files.createDirectories(o.getParent());
            Files.copy(zin, o, StandardCopyOption.REPLACE_EXISTING);
            written.add(n);
          }
        }
      }
    }
    Files.createDirectories(stamp.getParent());
    Files.write(listing, written, StandardCharsets.UTF_8);
    Files.write(stamp, want.toString().getBytes(StandardCharsets.UTF_8));
  }

  /** Links each file under src that the list does not name (a path relative to src per line, '#'
   *  comments) into out, removing links that are no longer wanted. Returns the top-level classes
   *  of the linked .java/.kt files, as paths without extension. */
  static Set<String> linkSources(Path src, Path list, Path out) throws IOException {
    Set<String> skip = new HashSet<>();
    for (String l : Files.readAllLines(list, StandardCharsets.UTF_8)) {
      l = l.replaceAll("#.*", "").trim();
      if (!l.isEmpty()) skip.add(l);
    }
    Set<Path> wanted = new HashSet<>();
    Set<String> classes = new HashSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
        if (skip.remove(rel)) continue;
        Path l = out.resolve(rel);
        wanted.add(l);
        classes.add(rel.replaceAll("\\.(java|kt)$", ""));
        if (Files.isSymbolicLink(l) && Files.readSymbolicLink(l).equals(f.toAbsolutePath())) continue;
        Files.createDirectories(l.getParent());
        Files.deleteIfExists(l);
        Files.createSymbolicLink(l, f.toAbsolutePath());
      }
    }
    if (!skip.isEmpty()) throw new IllegalStateException(list + " names files that do not exist: " + skip);
    if (Files.exists(out))
      try (Stream<Path> s = Files.walk(out)) {
        for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList()))
          if (!Files.isDirectory(f) && !wanted.contains(f)) Files.delete(f);
      }
    return classes;
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.isRegularFile(manifest)) return null;
    String s = new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8);
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(s);
    return m.find() ? m.group(1) : null;
  }

  /** A 4 MB framework "apk" for aapt -I made of resources.arsc + AndroidManifest.xml of a
   *  Robolectric android-all jar (quicker than handing aapt the whole 138 MB jar, which it also
   *  accepts). Works with android-all 14 (API 34); aapt v1 cannot parse 15's resource table. */
  static Path frameworkFromAndroidAll(Path jar, Path work) throws IOException {
    Path out = work.resolve("framework-" + jar.getFileName().toString().replaceAll("\\.jar$", "") + ".apk");
    if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(jar)) >= 0) return out;
    Path tmp = out.resolveSibling(out.getFileName() + ".tmp");
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)));
         ZipOutputStream zout = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(tmp)))) {
      int found = 0;
      for (ZipEntry e; (e = zin.getNextEntry()) != null && found < 2; ) {
        if (!e.getName().equals("resources.arsc") && !e.getName().equals("AndroidManifest.xml")) continue;
        zout.putNextEntry(new ZipEntry(e.getName()));
        zin.transferTo(zout);
        zout.closeEntry();
        found++;
      }
      if (found < 2) throw new IOException(jar + " has no resources.arsc + AndroidManifest.xml");
    }
    Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
    return out;
  }

  // ---------------------------------------------------------------- data-binding layouts

  /** Layouts whose root is <layout> (data binding) cannot be inflated as they are. Like the
   *  data-binding compiler, this drops <layout> and <data>, removes every "@{...}"/"@={...}"
   *  attribute, tags the view root "layout/NAME_0" and every other view that had an expression
   *  "binding_N" (N = 1, 2, ... in document order), which is what generated or hand-written
   *  *Binding classes look up. Returns res unchanged when it has no such layout, else a copy. */
  static Path stripDataBindingLayouts(Path res, Path out) throws Exception {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    List<Path> bindingLayouts = new ArrayList<>();
    for (Path f : files) {
      Path rel = res.relativize(f);
      if (rel.getNameCount() == 2 && rel.getName(0).toString().startsWith("layout") && f.toString().endsWith(".xml")) {
        String head = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
        if (Pattern.compile("<layout[\\s>]").matcher(head.replaceAll("(?s)<!--.*?-->", "")).find()) bindingLayouts.add(f);
      }
    }
    if (bindingLayouts.isEmpty()) { deleteTree(out); return res; }
    Path tmp = out.resolveSibling(out.getFileName() + ".tmp");
    deleteTree(tmp);
    for (Path f : files) {
      Path dst = tmp.resolve(res.relativize(f).toString());
      Files.createDirectories(dst.getParent());
      if (bindingLayouts.contains(f)) stripLayout(f, dst);
      else Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
    }
    syncTree(tmp, out);
    return out;
  }

  static void stripLayout(Path in, Path out) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(false);
    Document doc = f.newDocumentBuilder().parse(in.toFile());
    Element layout = doc.getDocumentElement();
    Element viewRoot = null;
    for (Node n = layout.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && !((Element) n).getTagName().equals("data")) { viewRoot = (Element) n; break; }
    if (viewRoot == null) throw new IllegalStateException(in + ": <layout> without a view");
    NamedNodeMap la = layout.getAttributes();
    for (int i = 0; i < la.getLength(); i++) {
      Attr a = (Attr) la.item(i);
      if (a.getName().startsWith("xmlns") && !viewRoot.hasAttribute(a.getName())) viewRoot.setAttribute(a.getName(), a.getValue());
    }
    String name = in.getFileName().toString().replaceAll("\\.xml$", "");
    int[] next = {1};
    tagBindings(viewRoot, true, name, next);
    Document outDoc = f.newDocumentBuilder().newDocument();
    outDoc.appendChild(outDoc.importNode(viewRoot, true));
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    try (OutputStream os = Files.newOutputStream(out)) { t.transform(new DOMSource(outDoc), new StreamResult(os)); }
  }

  static void tagBindings(Element e, boolean isRoot, String layoutName, int[] next) {
    boolean bound = false;
    NamedNodeMap attrs = e.getAttributes();
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      String v = a.getValue().trim();
      if (v.startsWith("@{") || v.startsWith("@={")) { e.removeAttribute(a.getName()); bound = true; }
    }
    if (isRoot) e.setAttribute("android:tag", "layout/" + layoutName + "_0");
    else if (bound) e.setAttribute("android:tag", "binding_" + next[0]++);
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof Element) tagBindings((Element) c, false, layoutName, next);
  }

  // ---------------------------------------------------------------- R classes of the AARs

  /** R.txt lines ("int attr foo 0x7f010000", "int[] styleable Bar { 0x.., 0x.. }",
   *  "int styleable Bar_foo 0") keyed by "type name", valued by "javaType value". */
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    Map<String, String> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rtxt, StandardCharsets.UTF_8)) {
      String[] p = line.trim().split("\\s+", 4);
      if (p.length < 4) continue;
      m.put(p[1] + " " + p[2], p[0] + " " + p[3]);
    }
    return m;
  }

  /** Writes pkg/R.java with the symbols that the library's R.txt names, valued as in the app's R. */
  static void writeLibraryR(String pkg, Path libRtxt, Map<String, String> app, Path gen) throws IOException {
    Map<String, Map<String, String>> byType = new TreeMap<>();
    int missing = 0;
    for (String key : readSymbols(libRtxt).keySet()) {
      String v = app.get(key);
      if (v == null) { missing++; continue; }
      String[] tn = key.split(" ", 2);
      byType.computeIfAbsent(tn[0], k -> new TreeMap<>()).put(tn[1], v);
    }
    StringBuilder b = new StringBuilder();
    b.append("/* Written by tools/AndroidBuild.java from the AAR's R.txt and aapt's R.txt. */\n");
    b.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
      b.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
          .append(t.getKey()).append("() {}\n");
      for (Map.Entry<String, String> f : t.getValue().entrySet()) {
        String[] tv = f.getValue().split(" ", 2);
        b.append("    public static final ").append(tv[0]).append(' ').append(f.getKey()).append(" = ")
            .append(tv[1]).append(";\n");
      }
      b.append("  }\n");
    }
    b.append("}\n");
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.write(out, b.toString().getBytes(StandardCharsets.UTF_8));
    if (missing > 0 && verbose) System.out.println("[android] " + pkg + ": " + missing + " R.txt symbols not in the app's R");
  }

  // ------------------------------------------------ aapt2 -> aapt (v1) resource rewriting

  /** Copies res/ to out/, rewriting values XML that aapt v1 rejects. Skips work if up to date. */
  static void fixResources(Path res, Path out) throws Exception {
    Path stamp = out.resolveSibling(out.getFileName() + ".stamp");
    Path srcStamp = res.getParent().resolve(".stamp");
    if (Files.exists(stamp) && Files.exists(srcStamp)
        && Arrays.equals(Files.readAllBytes(stamp), Files.readAllBytes(srcStamp))) return;
    deleteTree(out);
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    Map<String, String> macros = collectMacros(res, files);
    for (Path f : files) {
      Path rel = res.relativize(f);
      Path dst = out.resolve(rel.toString());
      Files.createDirectories(dst.getParent());
      String folder = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
      if (folder.startsWith("values") && f.toString().endsWith(".xml")) fixValues(f, dst, macros);
      else if (f.toString().endsWith(".xml")) fixXml(f, dst, macros);
      else Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
    }
    if (Files.exists(srcStamp)) Files.copy(srcStamp, stamp, StandardCopyOption.REPLACE_EXISTING);
  }

  /** aapt2's <macro name="x">value</macro> (material 1.7+): aapt v1 knows no macros, so every
   *  "@macro/x" is replaced by its value, the way aapt2 expands them at compile time. */
  static Map<String, String> collectMacros(Path res, List<Path> files) throws Exception {
    Map<String, String> macros = new HashMap<>();
    Pattern p = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    for (Path f : files) {
      Path rel = res.relativize(f);
      if (rel.getNameCount() < 2 || !rel.getName(0).toString().startsWith("values")) continue;
      String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      if (!s.contains("<macro")) continue;
      Matcher m = p.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    return macros;
  }

  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static String expandMacros(String s, Map<String, String> macros) {
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(s);
      StringBuffer b = new StringBuffer();
      while (m.find()) {
        String v = macros.get(m.group(1));
        m.appendReplacement(b, Matcher.quoteReplacement(v != null ? v : m.group()));
      }
      m.appendTail(b);
      s = b.toString();
    }
    return s;
  }

  /** aapt v1 cannot resolve a forward reference "@id/x" to an id made later by "@+id/x". */
  static void fixXml(Path in, Path out, Map<String, String> macros) throws IOException {
    String s = new String(Files.readAllBytes(in), StandardCharsets.UTF_8);
    String t = expandMacros(s.replace("\"@id/", "\"@+id/"), macros);
    if (t.equals(s)) Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    else Files.write(out, t.getBytes(StandardCharsets.UTF_8));
  }

  static final Set<String> UNKNOWN_TO_AAPT1 = Set.of("macro", "overlayable", "staging-public-group",
      "staging-public-group-final");

  static void fixValues(Path in, Path out, Map<String, String> macros) throws Exception {
    if (!macros.isEmpty()) {
      String text = new String(Files.readAllBytes(in), StandardCharsets.UTF_8);
      if (text.contains("@macro/")) {
        Path tmp = out.resolveSibling(out.getFileName() + ".macro");
        Files.write(tmp, expandMacros(text, macros).getBytes(StandardCharsets.UTF_8));
        fixValues(tmp, out, Map.of());
        Files.delete(tmp);
        return;
      }
    }
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(false);
    f.setCoalescing(false);
    Document doc = f.newDocumentBuilder().parse(in.toFile());
    Element root = doc.getDocumentElement();
    boolean changed = false;
    for (Node n = root.getFirstChild(); n != null; ) {
      Node next = n.getNextSibling();
      if (n instanceof Element) {
        Element e = (Element) n;
        String tag = e.getTagName();
        if (UNKNOWN_TO_AAPT1.contains(tag)) {
          root.removeChild(e);
          changed = true;
        } else if (tag.equals("id")) {
          // aapt2 accepts <id name="x"/>; aapt v1 wants <item type="id" name="x"/>
          Element item = doc.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          root.replaceChild(item, e);
          changed = true;
        } else if (tag.equals("dimen") && e.getTextContent().trim().matches("-?[0-9.]+%p?")) {
          // aapt2 takes <dimen name="x">30%</dimen> (material 1.6+); aapt v1 says "Fraction types
          // not allowed" unless the format says so
          Element item = doc.createElement("item");
          item.setAttribute("name", e.getAttribute("name"));
          item.setAttribute("type", "dimen");
          item.setAttribute("format", "fraction");
          item.setTextContent(e.getTextContent().trim());
          root.replaceChild(item, e);
          changed = true;
        } else if (tag.equals("declare-styleable")) {
          // aapt2 tolerates <attr name="android:foo" format="..."/> (a redeclaration of a
          // framework attr) inside a styleable; aapt v1 says "already defined"
          Set<String> names = new HashSet<>();
          for (Node c = e.getFirstChild(); c != null; ) {
            Node cn = c.getNextSibling();
            if (c instanceof Element && ((Element) c).getTagName().equals("attr")) {
              Element a = (Element) c;
              String name = a.getAttribute("name");
              if (!names.add(name)) { e.removeChild(a); changed = true; }
              else if (name.startsWith("android:") && (a.hasAttribute("format") || a.hasChildNodes())) {
                a.removeAttribute("format");
                while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                changed = true;
              }
            }
            c = cn;
          }
        }
      }
      n = next;
    }
    if (!changed) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); return; }
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    try (OutputStream os = Files.newOutputStream(out)) { t.transform(new DOMSource(doc), new StreamResult(os)); }
  }

  // ---------------------------------------------------------------- process / fs

  static void run(List<String> cmd) throws Exception {
    if (verbose) System.out.println("[android] " + String.join(" ", cmd));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    // aapt prints harmless warnings; show them only when it fails or when verbose
    if (rc != 0 || verbose) System.out.print(out);
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
  }

  /** Makes dst hold exactly the files of src; files whose bytes did not change are left alone. */
  static void syncTree(Path src, Path dst) throws IOException {
    Files.createDirectories(dst);
    Set<Path> wanted = new HashSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = src.relativize(f);
        Path d = dst.resolve(rel.toString());
        wanted.add(d);
        if (Files.exists(d) && Arrays.equals(Files.readAllBytes(d), Files.readAllBytes(f))) continue;
        Files.createDirectories(d.getParent());
        Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    try (Stream<Path> s = Files.walk(dst)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
        if (Files.isRegularFile(f) && !wanted.contains(f)) Files.delete(f);
        else if (Files.isDirectory(f) && !f.equals(dst)) try (Stream<Path> c = Files.list(f)) { if (!c.findAny().isPresent()) Files.delete(f); }
      }
    }
    deleteTree(src);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
