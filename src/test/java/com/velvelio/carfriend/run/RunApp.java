package com.velvelio.carfriend.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * main() for people: java -cp <test class path> com.velvelio.carfriend.run.RunApp [Activity] [actions]
 * (the pom's exec execution "run-app" does this). Robolectric has no entry point outside JUnit,
 * so this runs AppRunner through JUnitCore. Unless -Dbackend.url names one, it first starts the
 * replacement backend (stubs/server) on loopback and points the apps at it.
 */
public final class RunApp {
  public static void main(String[] args) {
    System.setProperty("app.activity", args.length > 0 ? args[0] : "com.velvelio.carfriend.activity.SplashActivity");
    if (args.length > 1) System.setProperty("app.actions", args[1]);
    System.setProperty("robolectric.usePreinstrumentedJars",
        System.getProperty("robolectric.usePreinstrumentedJars", "false"));
    Result r = new JUnitCore().run(Request.method(AppRunner.class, "run"));
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.exit(r.wasSuccessful() && r.getIgnoreCount() == 0 ? 0 : 1);
  }

  private RunApp() {}
}
