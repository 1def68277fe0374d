package com.velvelio.carfriend.run;

/**
 * Robolectric's NATIVE graphics mode needs a native runtime library for this OS/arch inside
 * org.robolectric:nativeruntime-dist-compat. 1.0.19 (pinned) ships linux/x86_64, mac and windows
 * ones, but none for linux/aarch64: screenshot tests skip themselves there.
 */
public final class NativeGraphics {
  public static boolean available() {
    String os = System.getProperty("os.name", "").toLowerCase();
    String arch = System.getProperty("os.arch", "");
    String o = os.contains("linux") ? "linux" : os.contains("mac") ? "mac" : os.contains("win") ? "windows" : os;
    String a = arch.equals("amd64") || arch.equals("x86_64") ? "x86_64"
        : arch.equals("aarch64") || arch.equals("arm64") ? "aarch64" : arch;
    for (String lib : new String[] {
        "librobolectric-nativeruntime.so", "libandroid_runtime.so",
        "librobolectric-nativeruntime.dylib", "libandroid_runtime.dylib",
        "robolectric-nativeruntime.dll", "libandroid_runtime.dll"}) {
      if (ClassLoader.getSystemResource("native/" + o + "/" + a + "/" + lib) != null) return true;
    }
    return false;
  }

  private NativeGraphics() {}
}
