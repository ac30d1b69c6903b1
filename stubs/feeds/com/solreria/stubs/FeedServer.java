// Stand-in for the app's feed servers (the http://*.example hosts in the code): a small file
// server on 127.0.0.1 port 80 that answers every host from stubs/www by the URL's path. The hosts
// file stubs/hosts points the feed host names here. A request for X.json.gz where only X.json
// exists is answered with X.json gzipped on the fly: raw gzip bytes with no Content-Encoding
// header, as the app unzips the body itself. A .json.gz feed with no file at all is an empty
// feed, {"root":[]}, as a feed server with no rows for it would send.
package com.solreria.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.GZIPOutputStream;

public final class FeedServer {
	private static final Path ROOT = Paths.get("stubs", "www").toAbsolutePath().normalize();

	private FeedServer() {
	}

	/** Starts the server once per JVM; later calls, from any class loader, do nothing. */
	public static synchronized void start() throws IOException {
		if (System.getProperty("feedserver.started") != null)
			return;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", FeedServer::answer);
		server.start();
		System.setProperty("feedserver.started", "true");
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Path file = ROOT.resolve(path.substring(1)).normalize();
		byte[] body = null;
		if (Files.isRegularFile(file)) {
			body = Files.readAllBytes(file);
		} else if (path.endsWith(".json.gz")) {
			Path plain = Paths.get(file.toString().replaceAll("\\.gz$", ""));
			body = gzip(Files.isRegularFile(plain) ? Files.readAllBytes(plain)
					: "{\"root\":[]}\n".getBytes(StandardCharsets.UTF_8));
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
			out.write(data);
		}
		return bytes.toByteArray();
	}
}
