/*
 * Launches the test game server as a separate Java process for tests that need real HTTP, and
 * blocks until its port accepts connections. The source path is relative, so tests must run from
 * the project root.
 */
package com.tencent.tmgp.wsgdw;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/** Starts stubs/server/GameServer.java on a free local port, as the README runs it. */
final class GameServerProcess {
    final Process process;
    final String base;

    GameServerProcess() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed again so the
        // server can take that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/server/GameServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        base = "http://127.0.0.1:" + port;
        // Polls up to 300 times, 100 ms apart, which is about 30 seconds, then kills the process
        // and fails.
        for (int i = 0; i < 300; i++) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        process.destroy();
        throw new IllegalStateException("GameServer did not start");
    }

    void stop() {
        process.destroy();
    }
}
