/*
 * Places server replacement: the places API can't be had here, so this serves a places list (JSON,
 * the fields of feature/main/config/Place) from this machine with okhttp's MockWebServer, and points
 * native-lib's settings howair.baseUrl and howair.placesUrl at it.
 */
package com.rentetra.howair.stubs;

import java.io.IOException;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class PlacesServer {
  public static final String PLACES_PATH = "/places";

  private PlacesServer() {}

  public static MockWebServer start(final String placesJson) throws IOException {
    MockWebServer server = new MockWebServer();
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        if (!PLACES_PATH.equals(request.getPath())) {
          return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(placesJson);
      }
    });
    server.start();
    System.setProperty("howair.baseUrl", server.url("/").toString());
    System.setProperty("howair.placesUrl", server.url(PLACES_PATH).toString());
    return server;
  }
}
