package com.velvelio.carfriend.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * main() for people: java -cp <test class path> com.velvelio.carfriend.run.RunApp [Activity] [actions]
 * (the pom's exec execution "run-app" does this). Robolectric has no entry point outside JUnit,
 * so this runs AppRunner (or the service-request app's runner) through JUnitCore. Unless
 * -Dbackend.url names one, the replacement backend (stubs/server) is started on loopback and the
 * app pointed at it.
 */
public final class RunApp {
  public static void main(String[] args) throws ClassNotFoundException {
    System.setProperty("app.activity", args.length > 0 ? args[0] : "com.velvelio.carfriend.activity.SplashActivity");
    if (args.length > 1) System.setProperty("app.actions", args[1]);
    System.setProperty("robolectric.usePreinstrumentedJars",
        System.getProperty("robolectric.usePreinstrumentedJars", "false"));
    // the service-request app (org.melmevex) has a runner of its own, with its own application
    Class<?> runner = System.getProperty("app.activity").startsWith("org.melmevex.")
        ? Class.forName("org.melmevex.run.ServiceAppRunner") : AppRunner.class;
    // the car app's runner starts the backend inside Robolectric (it signs a user in there); the
    // service-request app's runner finds it running
    if (runner != AppRunner.class && System.getProperty(backend.BackendServer.URL_PROPERTY) == null) {
      try {
        System.out.println("[app] backend stand-in at " + AppStart.backend().server.url());
      } catch (java.io.IOException e) {
        throw new IllegalStateException(e);
      }
    }
    Result r = new JUnitCore().run(Request.method(runner, "run"));
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.exit(r.wasSuccessful() && r.getIgnoreCount() == 0 ? 0 : 1);
  }

  private RunApp() {}
}
