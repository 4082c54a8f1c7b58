/*
 * Stand-in for the SDK's backend server, on loopback: /27/sessions signs in with a new guid,
 * /analytics/collect keeps and prints each body. Run: java stubs/BackendStub.java <port>
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

public final class BackendStub {

  public static final List<String> collected = new Vector<String>();

  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]));
  }

  public static HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer = "{}";
        int status = 200;
        if (path.equals("/27/sessions")) {
          answer = "{\"guid\":\"" + UUID.randomUUID() + "\"}";
        } else if (path.equals("/analytics/collect")) {
          String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
          collected.add(body);
          System.out.println(body);
        } else {
          status = 404;
        }
        exchange.sendResponseHeaders(status, answer.length());
        exchange.getResponseBody().write(answer.getBytes("UTF-8"));
        exchange.close();
      }
    });
    server.start();
    return server;
  }
}
