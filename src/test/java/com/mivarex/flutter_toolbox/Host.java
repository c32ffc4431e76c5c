package com.mivarex.flutter_toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the host's part under Robolectric: starts the app (Application, MainActivity, plugins) and
 * plays the Dart side and the user. Every step returns what it would print.
 */
public final class Host {
  private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
  private final Map<String, Object> answers = new HashMap<>();
  private DartExecutor dart;
  private int screens;

  /** Starts MainActivity, which registers the plugins on its engine. */
  public MainActivity start() {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    activities.push(main);
    dart = main.get().getFlutterEngine().getDartExecutor();
    idle();
    return main.get();
  }

  public DartExecutor dart() {
    return dart;
  }

  public Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** The activity on top, after starting what was asked for and dropping what finished. */
  public Activity top() {
    settle();
    return activities.isEmpty() ? null : activities.peek().get();
  }

  /** Runs one step line; returns what it prints. */
  public String step(String line) throws Exception {
    String[] w = line.trim().split("\\s+", 4);
    switch (w[0]) {
      case "call":
        return call(w[1], w[2], w.length > 3 ? fromJson(w[3]) : null);
      case "send":
        return send(w[1], fromJson(line.trim().split("\\s+", 3)[2]));
      case "answer":
        answer(w[1], w[2], w.length > 3 ? fromJson(w[3]) : null);
        return "";
      case "listen":
        return listen(w[1]);
      case "events":
        return events();
      case "broadcast": {
        String[] b = line.trim().split("\\s+", 3);
        Intent intent = new Intent(b[1]);
        if (b.length > 2) {
          putExtras(intent, new JSONObject(b[2]));
        }
        app().sendBroadcast(intent);
        idle();
        return "";
      }
      case "open":
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(w[1])));
      case "service":
        return runService(w[1]);
      case "bluetooth":
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled("on".equals(w[1]));
        idle();
        return "";
      case "screen":
        return screen();
      case "click":
        return click(line.trim().substring(6).trim());
      case "type": {
        String[] t = line.trim().split("\\s+", 3);
        View v = find(t[1]);
        if (!(v instanceof EditText)) {
          return "no field " + t[1];
        }
        ((EditText) v).setText(t.length > 2 ? t[2] : "");
        idle();
        return "";
      }
      case "back":
        top().onBackPressed();
        idle();
        return "";
      case "wait":
        waitFor(Long.parseLong(w[1]));
        return "";
      default:
        return "unknown step: " + line;
    }
  }

  /** Sends a method call as Dart would; waits for the reply and returns it as text. */
  public String call(String channel, String method, Object args) {
    Object[] reply = callForReply(channel, method, args);
    return reply == null ? "no reply" : (String) reply[0];
  }

  /** Returns {text, value}: the reply as printed and the value of a success reply, or null. */
  public Object[] callForReply(String channel, String method, Object args) {
    Object[][] box = new Object[1][];
    boolean handled = dart.dartSend(channel,
        StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)), reply -> {
          if (reply == null) {
            box[0] = new Object[] {"notImplemented", null};
            return;
          }
          try {
            Object value = StandardMethodCodec.INSTANCE.decodeEnvelope(reply);
            box[0] = new Object[] {"reply: " + toJson(value), value};
          } catch (RuntimeException e) {
            box[0] = new Object[] {"error: " + e, null};
          }
        });
    if (!handled) {
      return new Object[] {"no handler on " + channel, null};
    }
    waitUntil(() -> box[0] != null, 10_000);
    return box[0];
  }

  /** Sends a message on a basic message channel (Pigeon) and returns the reply as text. */
  public String send(String channel, Object message) {
    Object[] box = new Object[1];
    boolean handled = dart.dartSend(channel, StandardMessageCodec.INSTANCE.encodeMessage(message),
        reply -> box[0] = "reply: " + toJson(StandardMessageCodec.INSTANCE.decodeMessage(reply)));
    if (!handled) {
      return "no handler on " + channel;
    }
    waitUntil(() -> box[0] != null, 10_000);
    return box[0] == null ? "no reply" : (String) box[0];
  }

  /** Sets the reply that Dart gives when native code calls METHOD on CHANNEL. */
  public void answer(String channel, String method, Object value) {
    answers.put(channel + " " + method, value);
    dart.setDartHandler(channel, (message, reply) -> {
      MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message);
      String key = channel + " " + call.method;
      reply.reply(answers.containsKey(key)
          ? StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(answers.get(key)) : null);
    });
  }

  /** Listens on an event channel as Dart's receiveBroadcastStream does. */
  public String listen(String channel) {
    return call(channel, "listen", null);
  }

  /** What native code sent toward Dart since the last look, one line each. */
  public String events() {
    idle();
    StringBuilder out = new StringBuilder();
    for (DartExecutor.Message m : dart.takeSentToDart()) {
      out.append(m.channel).append(' ').append(decode(m.data)).append('\n');
    }
    return out.toString().trim();
  }

  public List<String> eventLines() {
    List<String> lines = new ArrayList<>();
    for (String l : events().split("\n")) {
      if (!l.isEmpty()) {
        lines.add(l);
      }
    }
    return lines;
  }

  /** The lines of eventLines() that were sent on [channel]. */
  public List<String> eventLines(String channel) {
    List<String> lines = new ArrayList<>();
    for (String l : eventLines()) {
      if (l.startsWith(channel + " ")) {
        lines.add(l);
      }
    }
    return lines;
  }

  private static String decode(ByteBuffer data) {
    if (data == null) {
      return "end of stream";
    }
    try {
      MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(data.duplicate());
      return call.method + " " + toJson(call.arguments);
    } catch (RuntimeException notACall) {
      try {
        return "event " + toJson(StandardMethodCodec.INSTANCE.decodeEnvelope(data.duplicate()));
      } catch (RuntimeException notAnEnvelope) {
        return "message " + toJson(StandardMessageCodec.INSTANCE.decodeMessage(data.duplicate()));
      }
    }
  }

  /** Starts the activity that handles the intent, as the system would. */
  public String open(Intent intent) {
    ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
    if (info == null || info.activityInfo == null) {
      return "no activity for " + intent;
    }
    intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    launch(intent);
    return "opened " + top().getClass().getName();
  }

  /**
   * Runs the app's service CLASS as the system would for bindService: creates it and hands its
   * binder to whoever binds it.
   */
  @SuppressWarnings("unchecked")
  public String runService(String className) throws ClassNotFoundException {
    Class<? extends android.app.Service> type =
        (Class<? extends android.app.Service>) Class.forName(className);
    Intent intent = new Intent(app(), type);
    shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), type),
        Robolectric.setupService(type).onBind(intent));
    idle();
    return "running " + className;
  }

  @SuppressWarnings("unchecked")
  private void launch(Intent intent) {
    try {
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      activities.push(Robolectric.buildActivity(type, intent).setup());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("no class for " + intent, e);
    }
    idle();
  }

  /** Starts what the app asked to start and drops the activities that finished. */
  private void settle() {
    for (int round = 0; round < 20; round++) {
      boolean changed = false;
      Intent next;
      while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
        if (next.getComponent() == null) {
          ResolveInfo info = app().getPackageManager().resolveActivity(next, 0);
          if (info == null) {
            continue;
          }
          next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        if (isActivity(next.getComponent().getClassName())) {
          launch(next);
          changed = true;
        }
      }
      Iterator<ActivityController<? extends Activity>> it = activities.iterator();
      while (it.hasNext()) {
        ActivityController<? extends Activity> c = it.next();
        if (c.get().isFinishing() && !c.get().isDestroyed()) {
          c.pause().stop().destroy();
          it.remove();
          changed = true;
        }
      }
      if (!changed) {
        return;
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private static boolean isActivity(String name) {
    try {
      return Activity.class.isAssignableFrom(Class.forName(name));
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  /** The activity on top, its visible texts and view ids, and a PNG of it (numbered). */
  public String screen() throws IOException {
    return screen(String.format("screen-%02d", ++screens));
  }

  /** As screen(), its PNG kept as target/screens/NAME.png. */
  public String screen(String name) throws IOException {
    Activity a = top();
    if (a == null) {
      return "no activity";
    }
    StringBuilder out = new StringBuilder("activity " + a.getClass().getName() + "\n");
    View root = a.getWindow().getDecorView();
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      out.append("dialog ").append(dialog.getClass().getName()).append('\n');
      describe(dialog.getWindow().getDecorView(), out);
    }
    describe(root, out);
    File dir = new File("target/screens");
    dir.mkdirs();
    File png = new File(dir, name + ".png");
    int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream os = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    out.append("png ").append(png.getPath());
    return out.toString();
  }

  private void describe(View v, StringBuilder out) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = idName(v);
    String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
    if (!id.isEmpty() || !text.isEmpty()) {
      out.append("  ").append(v.getClass().getSimpleName());
      if (!id.isEmpty()) {
        out.append(" #").append(id);
      }
      if (!text.isEmpty()) {
        out.append(" \"").append(text.replace('\n', ' ')).append('"');
      }
      out.append('\n');
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        describe(g.getChildAt(i), out);
      }
    }
  }

  private static String idName(View v) {
    if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) {
      return "";
    }
    try {
      return v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return "";
    }
  }

  /** The visible view on top whose id name or text is [target]. */
  public View find(String target) {
    Activity a = top();
    Dialog dialog = ShadowDialog.getLatestDialog();
    View found = null;
    if (dialog != null && dialog.isShowing()) {
      found = find(dialog.getWindow().getDecorView(), target);
    }
    return found != null ? found : a == null ? null : find(a.getWindow().getDecorView(), target);
  }

  private View find(View v, String target) {
    if (v.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (target.equals(idName(v))
        || (v instanceof TextView && target.contentEquals(((TextView) v).getText()))) {
      return v;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = find(g.getChildAt(i), target);
        if (f != null) {
          return f;
        }
      }
    }
    return null;
  }

  public String click(String target) {
    View v = find(target);
    if (v == null) {
      return "nothing to click: " + target;
    }
    while (!v.isClickable() && v.getParent() instanceof View) {
      v = (View) v.getParent();
    }
    v.performClick();
    idle();
    return "";
  }

  /** Lets the main looper and background work run for [ms]. */
  public void waitFor(long ms) {
    waitUntil(() -> false, ms);
  }

  public void waitUntil(java.util.function.BooleanSupplier done, long ms) {
    long end = System.currentTimeMillis() + ms;
    do {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (done.getAsBoolean()) {
        break;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        break;
      }
    } while (System.currentTimeMillis() < end);
    settle();
  }

  public void idle() {
    shadowOf(Looper.getMainLooper()).idle();
    settle();
  }

  private static void putExtras(Intent intent, JSONObject extras) throws JSONException {
    Bundle b = new Bundle();
    for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
      String k = it.next();
      Object v = extras.get(k);
      if (v instanceof Integer) {
        b.putInt(k, (Integer) v);
      } else if (v instanceof Long) {
        b.putLong(k, (Long) v);
      } else if (v instanceof Boolean) {
        b.putBoolean(k, (Boolean) v);
      } else if (v instanceof Double) {
        b.putDouble(k, (Double) v);
      } else {
        b.putString(k, String.valueOf(v));
      }
    }
    intent.putExtras(b);
  }

  /** JSON text to the values Dart would send: Map, List, String, Integer/Long, Double, Boolean. */
  public static Object fromJson(String json) throws JSONException {
    if (json == null || json.isEmpty()) {
      return null;
    }
    return plain(new JSONArray("[" + json + "]").get(0));
  }

  private static Object plain(Object v) throws JSONException {
    if (v == JSONObject.NULL) {
      return null;
    } else if (v instanceof JSONObject) {
      Map<String, Object> map = new HashMap<>();
      JSONObject o = (JSONObject) v;
      for (Iterator<String> it = o.keys(); it.hasNext(); ) {
        String k = it.next();
        map.put(k, plain(o.get(k)));
      }
      return map;
    } else if (v instanceof JSONArray) {
      List<Object> list = new ArrayList<>();
      JSONArray a = (JSONArray) v;
      for (int i = 0; i < a.length(); i++) {
        list.add(plain(a.get(i)));
      }
      return list;
    }
    return v;
  }

  public static String toJson(Object v) {
    if (v == null) {
      return "null";
    } else if (v instanceof byte[]) {
      return "bytes[" + ((byte[]) v).length + "]";
    }
    Object wrapped = JSONObject.wrap(v);
    return wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
  }
}
