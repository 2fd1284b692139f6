package com.lornelix.start;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The phone's download service under DownloadManager (robolectric.properties names it for the start and the tests):
 * each request the app enqueues runs a second (its row shows it running, and a removed one goes no further), then its
 * URL is fetched with the request's headers into its destination, its bytes and final status show in the manager's
 * query, and ACTION_DOWNLOAD_COMPLETE is sent.
 */
@Implements(DownloadManager.class)
public class DownloadService extends ShadowDownloadManager {
  /** What the start tells of: each request the service sent with its answer, and each file landed (bytes, folder). */
  static final Queue<String> landed = new ConcurrentLinkedQueue<>();

  @Implementation
  @Override
  protected long enqueue(DownloadManager.Request request) {
    long id = super.enqueue(request);
    ShadowRequest r = Shadow.extract(request);
    r.setStatus(DownloadManager.STATUS_RUNNING);
    Handler main = new Handler(Looper.getMainLooper());
    main.postDelayed(() -> {
      if (getRequest(id) != null) new Thread(() -> {
        int status = fetch(r);
        main.post(() -> {
          if (getRequest(id) == null) return;
          r.setStatus(status);
          RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        });
      }, "DownloadManager").start();
    }, 1000);
    return id;
  }

  private static int fetch(ShadowRequest r) {
    File file = new File(r.getDestination().getPath());
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(r.getUri().toString()).openConnection();
      for (Pair<String, String> h : r.getRequestHeaders()) c.setRequestProperty(h.first, h.second);
      landed.add("GET " + r.getUri() + " → " + c.getResponseCode());
      if (c.getResponseCode() != 200) return DownloadManager.STATUS_FAILED;
      r.setTotalSize(c.getContentLengthLong());
      Files.createDirectories(file.getParentFile().toPath());
      try (InputStream in = c.getInputStream(); OutputStream out = Files.newOutputStream(file.toPath())) {
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; r.setBytesSoFar(r.getBytesSoFar() + n)) out.write(b, 0, n);
      }
    } catch (Exception e) {
      landed.add("GET " + r.getUri() + " failed: " + e);
      return DownloadManager.STATUS_FAILED;
    }
    landed.add(file.getName() + ", " + file.length() + " bytes, in " + file.getParent());
    return DownloadManager.STATUS_SUCCESSFUL;
  }
}
