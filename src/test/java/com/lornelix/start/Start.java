package com.lornelix.start;

import java.nio.file.Path;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start: the stand-in cloud server with a seed file, then the app under Robolectric, driven from standard input. */
public final class Start {
  public static void main(String[] args) throws Exception {
    Path seed = Path.of(args.length > 0 ? args[0] : "stubs/server/seed.json");
    System.setProperty("start.seed", seed.toAbsolutePath().toString()); // for the start's other client (OtherClient)
    // StubServer call site: the one place that starts the stand-in server (port and folder of its hosts file and trust store).
    stub.server.StubServer server = new stub.server.StubServer(seed, Integer.getInteger("stub.port", 443), Path.of("target/stub")).start();
    server.verbose = Boolean.getBoolean("stub.verbose"); // -Dstub.verbose: each request it answers, on standard error
    // -Dbridge.port: a bridge on the phone's network (the configurator's stand-in), from the seed's "localBridge".
    Integer bridgePort = Integer.getInteger("bridge.port");
    stub.server.StandInBridge bridge = bridgePort == null ? null : new stub.server.StandInBridge(
        com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(seed)).getAsJsonObject().getAsJsonObject("localBridge"), bridgePort).start();
    Result result;
    try {
      result = JUnitCore.runClasses(StartSession.class);
    } finally {
      server.stop();
      if (bridge != null) bridge.stop();
    }
    for (Failure f : result.getFailures()) System.err.println(f.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
