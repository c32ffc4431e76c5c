package com.mivarex.flutter_toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.view.Surface;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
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
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.test.runner.lifecycle.ActivityLifecycleCallback;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does the host's part under Robolectric: starts the app (Application, MainActivity, plugins) and
 * plays the Dart side and the user. Every step returns what it would print.
 */
public final class Host {
  private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
  private final Map<String, Object> answers = new HashMap<>();
  /** Each activity's lifecycle state here (resumed, paused, stopped) and the start that made it. */
  private final Map<Activity, String> states = new IdentityHashMap<>();
  private final Map<Activity, Object[]> startedBy = new IdentityHashMap<>();
  /** The requests for a result the user or another app has answered. */
  private final Set<Object> answered = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
  /** The permissions the user has answered since the request on screen. */
  private final Set<String> decided = new HashSet<>();
  private final Map<Integer, Long> jobs = new HashMap<>();
  private DartExecutor dart;
  private int screens;
  private int startIds;
  private int toasts;
  private String lastCode = "";
  private int pushes;
  /** Calls whose reply had not come when they were printed. */
  private final List<Object[]> late = new ArrayList<>();
  /** The start intents the app's services were given, oldest first. */
  private final List<Intent> startedServices = new ArrayList<>();
  /** What the app started in other apps since the last screen. */
  private final List<String> outside = new ArrayList<>();
  /** The notifications a screen has printed (a re-posted one is new). */
  private final Set<Notification> noticed = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
  /** The Bluetooth discoveries the app started, and whether one ran when the phone last looked. */
  private int discoveries;
  private boolean discovering;
  /** The game space window service's binder, once the ROM's game mode has bound it. */
  private android.os.IBinder gameSpace;
  /** The installed game another app's activity brought in front of the app, or null. */
  private String game;
  /** What screen lists while that game is in front: the app's start of it. */
  private String front;
  /** The page of the phone or another app the app opened without a result, over its page till back, or null. */
  private Intent elsewhere;
  /** How the user holds the phone: sideways once turned to landscape. */
  private boolean held;

  /** Starts MainActivity, which registers the plugins on its engine. */
  public MainActivity start() {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    activities.push(main);
    states.put(main.get(), "resumed");
    // the keyboard coming up or going down lays the windows out again: their layout listeners hear it
    shadowOf(app().getSystemService(InputMethodManager.class)).setSoftInputVisibilityHandler(
        up -> WindowManagerGlobal.getInstance().getWindowViews().forEach(View::requestLayout));
    idle();
    dart(); // Dart stays that of the last page once it closes
    return main.get();
  }

  /** The start intents the app's services were given, oldest first. */
  public List<Intent> startedServices() {
    return startedServices;
  }

  /** Dart of the app's page that is up: a MainActivity opened again runs it anew in its own engine. */
  public DartExecutor dart() {
    MainActivity page = (MainActivity) activities.stream().map(ActivityController::get)
        .filter(a -> a instanceof MainActivity && !a.isFinishing()).findFirst().orElse(null);
    if (page != null && page.getFlutterEngine().getDartExecutor() != dart) {
      dart = page.getFlutterEngine().getDartExecutor();
      answers.forEach((k, v) -> answer(k.split(" ")[0], k.split(" ")[1], v)); // the new Dart answers alike
    }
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
          JSONObject extras = new JSONObject(b[2]);
          if (extras.has("$data")) {
            intent.setData(Uri.parse((String) extras.remove("$data")));
          }
          if (extras.has("$device")) {
            intent.putExtra(BluetoothDevice.EXTRA_DEVICE,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice((String) extras.remove("$device")));
          }
          if (extras.has(BluetoothDevice.EXTRA_RSSI)) {
            // the phone tells a found device's signal strength as a short
            intent.putExtra(BluetoothDevice.EXTRA_RSSI, (short) ((Number) extras.remove(BluetoothDevice.EXTRA_RSSI)).intValue());
          }
          putExtras(intent, extras);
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
        return bluetooth("on".equals(w[1]));
      case "screen":
        return screen();
      case "click":
        return click(line.trim().substring(6).trim());
      case "hold": {
        // a text of several words is given in quotes: hold "Nice game"
        List<String> h = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line.trim().substring(4));
        while (m.find()) {
          h.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        return drag(h.get(0), h.size() > 1 ? String.join(" ", h.subList(1, h.size())) : null, true);
      }
      case "drag":
        return drag(w[1], w[2] + (w.length > 3 ? " " + w[3] : ""), false);
      case "type": {
        String rest = line.trim().substring(4).trim();
        // a hint of several words is given in quotes: type "Search games" racer
        String[] t = rest.startsWith("\"")
            ? new String[] {"type", rest.substring(1, rest.indexOf('"', 1)), rest.substring(rest.indexOf('"', 1) + 1).trim()}
            : line.trim().split("\\s+", 3);
        // the field is the view named or the one inside it (a custom editor's)
        View v = find(t[1]);
        v = v == null ? byHint(t[1]) : byHint(v, null);
        if (!(v instanceof EditText)) {
          return "no field " + t[1];
        }
        // $code is the last code the user read in the inbox
        ((EditText) v).setText(t.length > 2 ? t[2].replace("$code", lastCode) : "");
        idle();
        return "";
      }
      case "back":
        if (game != null) {
          // the user leaves the game in front for the app
          scene(null);
        } else if (!answer(Activity.RESULT_CANCELED, null, true).equals("no picker open")) {
          // the user leaves the picker or camera on top without picking: the app gets RESULT_CANCELED
        } else if (!answer(Activity.RESULT_CANCELED, null, false).startsWith("no request")) {
          // so too another app's or the phone's screen opened for a result (Bluetooth's prompt)
        } else if (asked() != null) {
          // the user leaves the permission screen: what it asked for comes back denied
          decided.addAll(Arrays.asList(asked().requestedPermissions));
          answerPermissions();
        } else if (elsewhere != null) {
          // the user leaves the phone's or another app's page for the app's page
          elsewhere = null;
        } else if (shadowOf(app().getSystemService(InputMethodManager.class)).isSoftInputVisible()) {
          // the keyboard takes back first, as on a phone: it goes down, the page stays
          app().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(null, 0);
        } else {
          // a dialog or a popup that takes keys gets the back key first, as on a phone
          View keys = keyWindow();
          if (keys != null) {
            keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
          } else if (top() != null) {
            // with no page left the phone is on its home screen: back does nothing to the app
            top().onBackPressed();
          }
        }
        idle();
        return "";
      case "wait":
        waitFor(Long.parseLong(w[1]));
        return "";
      case "grant":
      case "deny":
        return permission(w[1], "grant".equals(w[0]));
      case "inbox":
        return inbox();
      case "rotate":
        return rotate("landscape".equals(w[1]));
      case "pick":
        return pick(new File(line.trim().substring(5).trim()));
      case "result": {
        String[] r = line.trim().split("\\s+", 3);
        Intent data = new Intent();
        if (r.length > 2) {
          putExtras(data, new JSONObject(r[2]));
        }
        String done = answer(Integer.parseInt(r[1]), data, false);
        if (done.startsWith("no request") && elsewhere != null) {
          // the user finishes on the page the app opened without a result (Allow on Bluetooth's prompt)
          done = "answered " + elsewhere;
          allowed(elsewhere, Integer.parseInt(r[1]));
          elsewhere = null;
        }
        return done;
      }
      case "js":
        return js(w[1], w[2], w.length > 3 ? w[3] : null);
      case "charge":
        return charge("on".equals(w[1]));
      case "headset":
        return headset("on".equals(w[1]), w.length > 2 ? w[2] : null);
      case "network":
        return network(w[1]);
      case "gamespace":
        return gameSpace("show".equals(w[1]));
      case "push":
        // the push service hands the app a message its server sent
        app().sendBroadcast(new Intent("action_dispatch_push_message").setPackage(app().getPackageName())
            .putExtra("extra_push_message", new com.mivarex.push.library.client.ThirdPushMsg(
                "push-" + (++pushes), line.trim().substring(5).trim())));
        idle();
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
    boolean handled = dart().dartSend(channel,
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
    if (box[0] == null) {
      // Dart keeps waiting: a reply that comes later is told then
      late.add(new Object[] {method, box});
    }
    return box[0];
  }

  /** The replies that came after their call was printed as "no reply", as lines. */
  public List<String> lateReplies() {
    List<String> lines = new ArrayList<>();
    for (Iterator<Object[]> it = late.iterator(); it.hasNext(); ) {
      Object[] l = it.next();
      Object[][] box = (Object[][]) l[1];
      if (box[0] != null) {
        lines.add("reply to " + l[0] + ": " + box[0][0]);
        it.remove();
      }
    }
    return lines;
  }

  /** Sends a message on a basic message channel (Pigeon) and returns the reply as text. */
  public String send(String channel, Object message) {
    Object[] box = new Object[1];
    boolean handled = dart().dartSend(channel, StandardMessageCodec.INSTANCE.encodeMessage(message),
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
    dart().setDartHandler(channel, (message, reply) -> {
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
    for (DartExecutor.Message m : dart().takeSentToDart()) {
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

  /** Creates the app's service CLASS now (the system creates it anyway on its first start or bind). */
  public String runService(String className) {
    if (HostContext.service(new Intent().setClassName(app(), className)) == null) {
      return "no service " + className;
    }
    idle();
    return "running " + className;
  }

  @SuppressWarnings("unchecked")
  private void launch(Intent intent) {
    ActivityController<? extends Activity> below = activities.peek();
    Class<? extends Activity> type;
    try {
      type = (Class<? extends Activity>) Class.forName(activityClass(intent));
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("no class for " + intent, e);
    }
    if (game != null) {
      // the app's own page comes over the game in front: the user is in the app again
      scene(null);
    }
    // the activity on top pauses before the new one starts, and stops once it is covered
    if (below != null && "resumed".equals(states.get(below.get()))) {
      below.pause();
      states.put(below.get(), "paused");
    }
    ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
    activities.push(c);
    states.put(c.get(), "resumed");
    startedBy.put(c.get(), new Object[] {below == null ? null : below.get(), intent});
    if (below != null && "paused".equals(states.get(below.get())) && !translucent(c.get())) {
      below.stop();
      states.put(below.get(), "stopped");
    }
    idle();
  }

  private static boolean translucent(Activity a) {
    TypedArray t = a.obtainStyledAttributes(
        new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
    try {
      return t.getBoolean(0, false) || t.getBoolean(1, false);
    } finally {
      t.recycle();
    }
  }

  /**
   * Starts what the app asked to start (activities and services), drops the activities that
   * finished, handing their result to the one that asked for it, resumes the one below, turns the
   * screen as the page on top asks (follow), and answers a Bluetooth discovery the app started.
   */
  private void settle() {
    for (int round = 0; round < 20; round++) {
      boolean changed = discovery();
      Intent next;
      while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
          // the phone's permission screen asks only for what the app does not hold, and answers
          // a request of held permissions at once
          String[] ask = Arrays.stream(next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
              .filter(p -> app().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED).toArray(String[]::new);
          if (ask.length > 0) {
            outside.add("asks permission: " + String.join(" ", ask));
          } else {
            changed |= answerPermissions();
          }
          continue;
        }
        if (next.getComponent() == null) {
          ResolveInfo info = app().getPackageManager().resolveActivity(next, 0);
          if (info == null) {
            outside.add("outside the app: " + next);
            cover(next);
            continue;
          }
          next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        if (isActivity(activityClass(next))) {
          // the app's own page comes over a page of the phone or another app it opened (its task's top)
          elsewhere = null;
          launch(next);
          changed = true;
        } else {
          outside.add("outside the app: " + next);
          scene(next.getComponent().getPackageName());
          front = next.getComponent().getPackageName().equals(game) ? "outside the app: " + next : front;
          cover(next);
        }
      }
      while ((next = shadowOf(app()).getNextStartedService()) != null) {
        ServiceController<? extends Service> service = HostContext.service(next);
        if (service != null) {
          startedServices.add(next);
          HostContext.started(next, ++startIds);
          service.withIntent(next).startCommand(0, startIds);
          changed = true;
        }
      }
      changed |= HostContext.selfStops();
      // the result for the page that comes to the top having missed a turn, given to the page made anew (follow)
      List<Consumer<Activity>> held = new ArrayList<>();
      Iterator<ActivityController<? extends Activity>> it = activities.iterator();
      while (it.hasNext()) {
        ActivityController<? extends Activity> c = it.next();
        Activity a = c.get();
        if (a.isFinishing() && !a.isDestroyed()) {
          if ("resumed".equals(states.get(a))) {
            c.pause();
          }
          if (!"stopped".equals(states.get(a))) {
            c.stop();
          }
          c.destroy();
          it.remove();
          states.remove(a);
          Object[] by = startedBy.remove(a);
          if (by != null && by[0] != null && requestFor((Intent) by[1]) != null) {
            Consumer<Activity> give = to -> shadowOf(to).receiveResult((Intent) by[1],
                shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            if (activities.peek() != null && activities.peek().get() == by[0] && missedTurn((Activity) by[0])) {
              held.add(give);
            } else {
              give.accept((Activity) by[0]);
            }
          }
          changed = true;
        }
      }
      ActivityController<? extends Activity> top = activities.peek();
      if (top != null && !"resumed".equals(states.get(top.get())) && !top.get().isFinishing()) {
        if ("stopped".equals(states.get(top.get()))) {
          top.restart();
        }
        top.resume();
        states.put(top.get(), "resumed");
        changed = true;
      }
      // as it resumes, before the work it posted runs, as on a phone; one that takes the turn itself gets it after
      ActivityLifecycleCallback remade = (page, stage) -> {
        if (stage == Stage.RESUMED) {
          held.forEach(give -> give.accept(page));
          held.clear();
        }
      };
      ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(remade);
      changed |= follow();
      ActivityLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(remade);
      held.forEach(give -> give.accept(activities.peek().get()));
      if (!changed) {
        return;
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /**
   * A discovery the app started: the phone announces each device in range (ACTION_FOUND with the
   * device, its name and its signal strength as a short), then, once its inquiry is over (12 s) or
   * the app cancels it, DISCOVERY_FINISHED. With Bluetooth off the adapter does not discover (one
   * Robolectric's adapter starts anyway is stopped before it announces anything).
   */
  private boolean discovery() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (!adapter.isEnabled()) {
      adapter.cancelDiscovery();
    }
    if (adapter.isDiscovering() == discovering) {
      return false;
    }
    discovering = adapter.isDiscovering();
    if (!discovering) {
      app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
      return true;
    }
    for (Map.Entry<String, Short> inRange : HostApp.IN_RANGE.entrySet()) {
      BluetoothDevice device = adapter.getRemoteDevice(inRange.getKey());
      app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
          .putExtra(BluetoothDevice.EXTRA_NAME, device.getName())
          .putExtra(BluetoothDevice.EXTRA_RSSI, inRange.getValue().shortValue()));
    }
    int discovery = ++discoveries;
    new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
      if (discovery == discoveries && adapter.isDiscovering()) {
        adapter.cancelDiscovery();
      }
    }, 12_000);
    return true;
  }

  /**
   * The ROM's scene service (smartpolicyregister) tells the apps registered for scene changes that
   * a game came to the front ([pkg], an installed game: the mode's top six bits 000010) or left it
   * (null: the user is back in the app); another app's activity that is no game changes nothing.
   */
  private void scene(String pkg) {
    try {
      if (pkg != null && app().getPackageManager().getApplicationInfo(pkg, 0).category
          != android.content.pm.ApplicationInfo.CATEGORY_GAME) {
        return;
      }
      game = pkg;
      ((com.smartpolicy.core.ISmartpolicyRegister.Service) com.smartpolicy.core.ISmartpolicyRegister.Stub
          .asInterface(android.os.ServiceManager.getService("smartpolicyregister")))
          .setMode(32768L, pkg == null ? 0L : 0x0800000000000000L, 0L, pkg == null ? "game_gone" : "game_front");
    } catch (PackageManager.NameNotFoundException | android.os.RemoteException e) {
      // an app not installed is no game
    }
  }

  /**
   * [next], started outside the app without a result, is over the app's page till back (a game in front has its
   * own; a request for a result, even one a step answered before it came here, is the request's: [next] itself,
   * not an equal intent of a request before it).
   */
  private void cover(Intent next) {
    boolean inFront = next.getComponent() != null && next.getComponent().getPackageName().equals(game);
    elsewhere = inFront || requests().stream().anyMatch(r -> r.requestCode >= 0 && r.intent == next) ? elsewhere : next;
  }

  /** The app's requests for a result, oldest first (Robolectric's instrumentation keeps them). */
  @SuppressWarnings("unchecked")
  private static List<ShadowActivity.IntentForResult> requests() {
    try {
      ShadowInstrumentation si = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
      Field f = ShadowInstrumentation.class.getDeclaredField("startedActivitiesForResults");
      f.setAccessible(true);
      return new ArrayList<>((List<ShadowActivity.IntentForResult>) f.get(si));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static ShadowActivity.IntentForResult requestFor(Intent intent) {
    for (ShadowActivity.IntentForResult r : requests()) {
      if (r.intent == intent || r.intent.filterEquals(intent)) {
        return r;
      }
    }
    return null;
  }

  /**
   * Another app answers the latest request for a result that went outside the app ([picker]: a
   * picker or camera), as the user finishes there; returns what it answered.
   */
  private String answer(int code, Intent data, boolean picker) {
    List<ShadowActivity.IntentForResult> all = requests();
    for (int i = all.size() - 1; i >= 0; i--) {
      ShadowActivity.IntentForResult r = all.get(i);
      if (!unanswered(r) || picker != isPicker(r.intent)) {
        continue;
      }
      answered.add(r);
      Activity asker = top();
      if (data == null) {
        // a cancel hands back nothing
      } else if (picker && (MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction())
          || MediaStore.ACTION_VIDEO_CAPTURE.equals(r.intent.getAction())
          || "com.android.camera.action.CROP".equals(r.intent.getAction()))) {
        Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null) {
          try (java.io.OutputStream os = app().getContentResolver().openOutputStream(out)) {
            os.write(java.nio.file.Files.readAllBytes(new File(data.getData().getPath()).toPath()));
          } catch (IOException e) {
            return "could not write " + out + ": " + e;
          }
          data = null;
        }
      } else if (picker) {
        // the gallery hands the app a content:// URI of its own, not the file (its own picker's in its form)
        data.setData(HostGallery.uri(new File(data.getData().getPath()), Intent.ACTION_PICK.equals(r.intent.getAction())));
      }
      allowed(r.intent, code);
      shadowOf(asker).receiveResult(r.intent, code, data);
      idle();
      return "answered " + r.intent;
    }
    return picker ? "no picker open" : "no request for a result to another app";
  }

  /** The user switches Bluetooth; the system tells the apps. */
  private String bluetooth(boolean on) {
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
        .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF)
        .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, on ? BluetoothAdapter.STATE_OFF : BluetoothAdapter.STATE_ON));
    idle();
    return "";
  }

  /** Allow (RESULT_OK) on Bluetooth's prompt switches Bluetooth on before the prompt closes, as on a phone. */
  private void allowed(Intent prompt, int code) {
    if (code == Activity.RESULT_OK && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(prompt.getAction())
        && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
      bluetooth(true);
    }
  }

  /**
   * Whether [r] asked outside the app for a result (a picker, the camera, a crop, Bluetooth's prompt,
   * another app; an activity's plain start is kept with request code -1) and no step has answered it
   * yet: that screen is over the app's page. The permission screen is the phone's, which grant and deny answer.
   */
  private boolean unanswered(ShadowActivity.IntentForResult r) {
    ResolveInfo inApp = app().getPackageManager().resolveActivity(r.intent, 0);
    boolean outside = r.intent.getComponent() == null ? inApp == null
        : !isActivity(r.intent.getComponent().getClassName());
    return outside && r.requestCode >= 0 && !answered.contains(r)
        && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(r.intent.getAction());
  }

  private static boolean isPicker(Intent i) {
    String a = String.valueOf(i.getAction());
    return a.equals(Intent.ACTION_GET_CONTENT) || a.equals(Intent.ACTION_PICK)
        || a.equals(Intent.ACTION_OPEN_DOCUMENT) || a.equals(Intent.ACTION_CHOOSER)
        || a.equals(MediaStore.ACTION_IMAGE_CAPTURE) || a.equals(MediaStore.ACTION_VIDEO_CAPTURE)
        || a.equals("android.provider.action.PICK_IMAGES") || a.equals("com.android.camera.action.CROP");
  }

  /** The user picks FILE in the picker (or takes it with the camera) the app opened. */
  private String pick(File file) {
    if (!file.isFile()) {
      return "no file " + file;
    }
    return answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())), true);
  }

  /**
   * The user's answer to a permission: granted (or the overlay setting switched on) or denied.
   * Once every permission of the request on screen is answered, the activity gets the result.
   */
  private String permission(String name, boolean granted) {
    if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)) {
      ShadowSettings.setCanDrawOverlays(granted);
      idle();
      return "";
    }
    if (granted) {
      shadowOf(app()).grantPermissions(name);
    } else {
      shadowOf(app()).denyPermissions(name);
    }
    // after a "no" the phone tells the app to explain before asking again
    shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(name, !granted);
    decided.add(name);
    answerPermissions();
    idle();
    return "";
  }

  /**
   * Sends the request on screen its result once each of its permissions is answered or held;
   * true if it did.
   */
  private boolean answerPermissions() {
    Activity a = asker();
    ShadowActivity.PermissionsRequest request = asked();
    if (request != null && Arrays.stream(request.requestedPermissions).allMatch(
        p -> decided.contains(p) || app().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED)) {
      answered.add(request);
      decided.clear();
      int[] results = new int[request.requestedPermissions.length];
      for (int i = 0; i < results.length; i++) {
        results[i] = app().checkSelfPermission(request.requestedPermissions[i]);
      }
      // the permission screen's answer comes back as its result, so the activity may ask again
      shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
          Activity.RESULT_OK, new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
              .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
              .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
      return true;
    }
    return false;
  }

  /** The app's permission request on the permission screen, not answered yet, or null. */
  private ShadowActivity.PermissionsRequest asked() {
    Activity a = asker();
    return a == null ? null : shadowOf(a).getLastRequestedPermission();
  }

  /** The app's page whose permission request is not answered yet (the permission screen is over every page), or null. */
  private Activity asker() {
    top();
    return activities.stream().map(ActivityController::get).filter(a -> shadowOf(a).getLastRequestedPermission() != null
        && !answered.contains(shadowOf(a).getLastRequestedPermission())).findFirst().orElse(null);
  }

  /** The codes the stand-in servers sent to the user, as the phone shows them. */
  private String inbox() {
    StringBuilder out = new StringBuilder();
    hosts.AccountApiServer account = hosts.AccountApiServer.running();
    if (account != null) {
      account.inbox().forEach((to, messages) -> messages.forEach(m -> out.append("sms ").append(to)
          .append(": ").append(m).append('\n')));
    }
    hosts.AiApiServer ai = hosts.AiApiServer.running();
    if (ai != null) {
      synchronized (ai) {
        ai.codeInbox.forEach((to, code) -> out.append(to.contains("@") ? "mail " : "sms ").append(to)
            .append(": code ").append(code).append('\n'));
      }
    }
    java.util.regex.Matcher code = java.util.regex.Pattern.compile("(\\d{4,8})\\s*$").matcher(out.toString().trim());
    lastCode = code.find() ? code.group(1) : lastCode;
    return out.toString().trim();
  }

  /** The user turns the phone: the screen turns with it, unless the page on top asked for an orientation. */
  private String rotate(boolean landscape) {
    held = landscape;
    idle();
    return "";
  }

  /** The screen turns: its orientation, the display's rotation; the app and its services hear it. */
  private void turn(boolean landscape) {
    RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
    // the display's size from the phone's dp, as the qualifiers now read (a "+land" alone reckons them from its pixels, a pixel short each turn)
    ShadowDisplayManager.changeDisplay(android.view.Display.DEFAULT_DISPLAY, RuntimeEnvironment.getQualifiers());
    ShadowDisplay display = Shadow.extract(app().getSystemService(WindowManager.class).getDefaultDisplay());
    display.setRotation(landscape ? Surface.ROTATION_90 : Surface.ROTATION_0);
    relayout();
    Configuration config = app().getResources().getConfiguration();
    app().onConfigurationChanged(config);
    for (ServiceController<? extends Service> s : HostContext.services()) {
      s.get().onConfigurationChanged(config);
    }
  }

  /**
   * The screen as the page on top asks (its requested orientation, else its manifest's; one that
   * asks none follows how the phone is held), and the page on top takes a turn it missed: made
   * anew unless it takes the turn itself, and shown. True when something turned.
   */
  private boolean follow() {
    ActivityController<? extends Activity> top = activities.peek();
    int asked = top == null ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : top.get().getRequestedOrientation();
    if (top != null && asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
      try {
        asked = app().getPackageManager().getActivityInfo(top.get().getComponentName(), 0).screenOrientation;
      } catch (PackageManager.NameNotFoundException e) {
        // not in the manifest: it asks nothing
      }
    }
    boolean landscape = ActivityInfo.isFixedOrientationLandscape(asked)
        || held && !ActivityInfo.isFixedOrientationPortrait(asked);
    boolean turned = landscape != (app().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    if (turned) {
      turn(landscape);
    }
    Configuration config = app().getResources().getConfiguration();
    if (top != null && missedTurn(top.get())) {
      Activity before = top.get();
      // made anew (created, started, given its result, resumed) before the game API answers what it asked in onCreate, as a phone's relaunch comes before any network answer
      synchronized (com.mivarex.stubs.gameapi.GameApiServer.get()) {
        top.configurationChange(config);
      }
      if (top.get() != before) {
        top.visible(); // the recreated page shows, as the old one did
        states.put(top.get(), states.remove(before));
        startedBy.put(top.get(), startedBy.remove(before));
      } else if (before.getWindow().getDecorView().isAttachedToWindow()) {
        // the page that takes the turn itself keeps its window, laid out again for the turned screen
        before.getWindowManager().updateViewLayout(before.getWindow().getDecorView(), before.getWindow().getAttributes());
      }
      turned = true;
    }
    return turned;
  }

  /** The page's orientation is not the screen's: by the configuration it last took (its resources' follows the screen's at once). */
  private boolean missedTurn(Activity page) {
    return ((Configuration) org.robolectric.util.ReflectionHelpers.getField(page, "mCurrentConfig")).orientation
        != app().getResources().getConfiguration().orientation;
  }

  /** The window manager lays each window the app added (overlays, dialogs, popups) out again for the turned screen: its frame from its LayoutParams, its views told of the turn. */
  private void relayout() {
    for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
      if (((WindowManager.LayoutParams) v.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
          && v.getViewRootImpl() != null) {
        ((ShadowViewRootImpl) Shadow.extract(v.getViewRootImpl())).callDispatchResized();
      }
    }
  }

  /** The page's script calls NAME.METHOD(args) on the app's JavaScript interface of the WebView on top. */
  private String js(String name, String method, String json) throws Exception {
    WebView web = null;
    for (View root : layers()) {
      web = web != null ? web : webView(root);
    }
    Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface(name);
    if (bridge == null) {
      return "no JavaScript interface " + name;
    }
    List<Object> given = new ArrayList<>();
    if (json != null && json.trim().startsWith("[")) {
      JSONArray a = new JSONArray(json);
      for (int i = 0; i < a.length(); i++) {
        given.add(a.get(i));
      }
    } else if (json != null) {
      given.add(json);
    }
    for (Method m : bridge.getClass().getMethods()) {
      if (m.getName().equals(method) && m.getParameterCount() == given.size()
          && m.isAnnotationPresent(JavascriptInterface.class)) {
        Object[] args = new Object[given.size()];
        for (int i = 0; i < args.length; i++) {
          Object g = given.get(i);
          Class<?> t = m.getParameterTypes()[i];
          args[i] = t == String.class ? String.valueOf(g) : t == int.class ? ((Number) g).intValue()
              : t == long.class ? ((Number) g).longValue() : t == double.class ? ((Number) g).doubleValue() : g;
        }
        // the page's calls come on the WebView's own thread
        Object[] result = new Object[1];
        Throwable[] error = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
          try {
            result[0] = m.invoke(bridge, args);
          } catch (Exception e) {
            error[0] = e;
          }
        }, "JavaBridge");
        bridgeThread.start();
        while (bridgeThread.isAlive()) {
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
          bridgeThread.join(10);
        }
        idle();
        return ((error[0] != null ? "error: " + error[0].getCause() : "returned " + toJson(result[0])) + "\n" + page()).trim();
      }
    }
    return "no method " + method + " on " + name;
  }

  private static WebView webView(View v) {
    if (v instanceof WebView) {
      return (WebView) v;
    }
    if (v instanceof ViewGroup) {
      for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
        WebView w = webView(((ViewGroup) v).getChildAt(i));
        if (w != null) {
          return w;
        }
      }
    }
    return null;
  }

  /** The wearer puts the rings (care ring, smart ring) on their chargers or takes them off. */
  private String charge(boolean on) {
    HostApp.aizoRing.charger(on);
    try {
      ((lib.linktop.carering.api.StandInRing) lib.linktop.carering.api.CareRingManager.INSTANCE.get()).setCharging(on);
    } catch (NullPointerException notSetUp) {
      // the care ring's SDK is not set up yet: it is on its charger from the start
    }
    idle();
    return "";
  }

  /**
   * The user plugs a wired headset in or pulls it out; with an address, the Bluetooth headset there
   * becomes an audio output (A2DP, among the profile's connected devices) or stops being one. The
   * audio system tells every AudioManager's device callbacks (the app's and its activities').
   */
  private String headset(boolean on, String address) {
    int type = address == null ? android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET : android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;
    android.media.AudioDeviceInfo plugged = org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers.getField(plugged, "mPort"), "mAddress", address);
    List<android.content.Context> contexts = new ArrayList<>();
    contexts.add(app());
    activities.forEach(c -> contexts.add(c.get()));
    for (android.content.Context c : contexts) {
      android.media.AudioManager audio = c.getSystemService(android.media.AudioManager.class);
      for (android.media.AudioDeviceInfo d : audio.getDevices(android.media.AudioManager.GET_DEVICES_OUTPUTS)) {
        if (!on && d.getType() == type && java.util.Objects.equals(d.getAddress(), address)) {
          shadowOf(audio).removeOutputDevice(d, true);
        }
      }
      if (on) {
        shadowOf(audio).addOutputDevice(plugged, true);
      }
    }
    if (address != null) {
      shadowOf(HostApp.a2dp).addDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address),
          on ? android.bluetooth.BluetoothProfile.STATE_CONNECTED : android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
    }
    idle();
    return "";
  }

  /**
   * The ROM's game mode binds the game space window service (once) and asks the binder it gets to
   * show or hide the window.
   */
  private String gameSpace(boolean show) throws android.os.RemoteException {
    if (gameSpace == null) {
      app().bindService(new Intent(app(), com.mivarex.bsamagent.space.GameSpaceWindowService.class), new android.content.ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, android.os.IBinder service) {
          gameSpace = service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
      }, android.content.Context.BIND_AUTO_CREATE);
      idle();
    }
    android.os.Parcel data = android.os.Parcel.obtain();
    gameSpace.transact(show ? com.mivarex.bsamagent.space.GameSpaceWindowHelper.TRANSACTION_SHOW
        : com.mivarex.bsamagent.space.GameSpaceWindowHelper.TRANSACTION_HIDE, data, null, 0);
    data.recycle();
    idle();
    return "";
  }

  /** The phone's network: Wi-Fi, mobile data or none; the system tells the apps. */
  private String network(String kind) {
    android.net.ConnectivityManager cm = app().getSystemService(android.net.ConnectivityManager.class);
    shadowOf(cm).setActiveNetworkInfo("none".equals(kind) ? null
        : org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            "wifi".equals(kind) ? android.net.ConnectivityManager.TYPE_WIFI : android.net.ConnectivityManager.TYPE_MOBILE,
            0, true, android.net.NetworkInfo.State.CONNECTED));
    app().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    idle();
    return "";
  }

  /** Runs the scheduled jobs whose time has come: a one-shot after its delay, a periodic one each period. */
  private void runDueJobs() {
    JobScheduler scheduler = app().getSystemService(JobScheduler.class);
    long now = SystemClock.elapsedRealtime();
    for (JobInfo job : scheduler.getAllPendingJobs()) {
      Long since = jobs.putIfAbsent(job.getId(), now);
      long due = job.isPeriodic() ? job.getIntervalMillis() : job.getMinLatencyMillis();
      if (since == null || now - since < due) {
        continue;
      }
      if (job.isPeriodic()) {
        jobs.put(job.getId(), now);
      } else {
        jobs.remove(job.getId());
        scheduler.cancel(job.getId());
      }
      ServiceController<? extends Service> service = HostContext.service(new Intent().setComponent(job.getService()));
      if (service != null) {
        ((JobService) service.get()).onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(),
            null, null, 0, false, false, false, null, null, null));
      }
    }
  }

  /** The class of the activity an intent's component names: an activity-alias starts its target. */
  private String activityClass(Intent intent) {
    try {
      android.content.pm.ActivityInfo info = app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
      return info.targetActivity != null ? info.targetActivity : intent.getComponent().getClassName();
    } catch (PackageManager.NameNotFoundException e) {
      return intent.getComponent().getClassName();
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
    // with no page, the overlays are still on the screen
    StringBuilder out = new StringBuilder(a == null ? "no activity\n" : "activity " + a.getClass().getName() + "\n");
    View root = a == null ? null : a.getWindow().getDecorView();
    // the permission screen hides the app's overlays while it is up
    List<View> windows = layers();
    windows.removeIf(l -> asked() != null && layer(l, WindowManagerGlobal.getInstance().getWindowViews()) == 1);
    for (View layer : windows) {
      if (layer != root) {
        out.append("window ").append(layer.getClass().getName()).append('\n');
      }
      describe(layer, out);
    }
    // the permission screen stays up, with what it still asks, till it is answered
    ShadowActivity.PermissionsRequest open = asked();
    String[] asks = open == null ? new String[0] : Arrays.stream(open.requestedPermissions)
        .filter(p -> !decided.contains(p) && app().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED).toArray(String[]::new);
    outside.removeIf(o -> o.startsWith("asks permission: "));
    if (asks.length > 0) {
      outside.add("asks permission: " + String.join(" ", asks));
    }
    // the game the app opened stays in front, listed at each screen, till the user leaves it
    if (game != null && !outside.contains(front)) {
      outside.add(front);
    }
    for (String o : outside) {
      out.append(o).append('\n');
    }
    outside.clear();
    if (ShadowToast.shownToastCount() > toasts) {
      // a toast with a view of its own shows that view's texts
      String shown = ShadowToast.getTextOfLatestToast();
      StringBuilder text = new StringBuilder(shown == null ? "" : shown);
      if (text.length() == 0 && ShadowToast.getLatestToast().getView() != null) {
        texts(ShadowToast.getLatestToast().getView(), text);
      }
      if (text.length() > 0) {
        out.append("toast \"").append(text).append("\"\n");
      }
    }
    toasts = ShadowToast.shownToastCount();
    out.append(page());
    // the notifications the app posted since the last screen, as the shade shows them, and those
    // a screen printed that are gone from the shade since
    List<Notification> posted = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
    for (Notification n : posted) {
      if (noticed.add(n)) {
        out.append("notification ").append(n.getChannelId()).append(" \"")
            .append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append("\" \"")
            .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append("\"\n");
      }
    }
    for (Iterator<Notification> it = noticed.iterator(); it.hasNext(); ) {
      Notification n = it.next();
      if (!posted.contains(n)) {
        it.remove();
        out.append("notification removed ").append(n.getChannelId()).append(" \"")
            .append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append("\"\n");
      }
    }
    File dir = new File("target/screens");
    dir.mkdirs();
    File png = new File(dir, name + ".png");
    Rect screen = display();
    int w = Math.max(screen.width(), 1), h = Math.max(screen.height(), 1);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    List<View> layers = windows;
    for (int i = layers.size() - 1; i >= 0; i--) {
      View layer = layers.get(i);
      if (game != null && (layer == root || hidden(layer, null))) {
        // the game in front (drawn black) hides the app's page, its dialogs and popups; the app's overlays stay over it
        canvas.drawColor(android.graphics.Color.BLACK);
        continue;
      }
      int[] at = onScreen(layer);
      canvas.save();
      canvas.translate(at[0], at[1]);
      layer.draw(canvas);
      canvas.restore();
    }
    if (asks.length > 0) {
      // the phone's permission prompt over the page, dimmed beneath it
      android.graphics.Paint paint = new android.graphics.Paint();
      paint.setTextSize(36);
      canvas.drawColor(0x99000000);
      paint.setColor(android.graphics.Color.WHITE);
      float top = h / 2f - 50 * (asks.length + 1);
      canvas.drawRect(60, top - 20, w - 60, top + 100 * (asks.length + 1) + 20, paint);
      paint.setColor(android.graphics.Color.BLACK);
      for (int i = 0; i <= asks.length; i++) {
        canvas.drawText(i == 0 ? "Allow " + app().getPackageName() + " to:" : asks[i - 1], 100, top + 70 + 100 * i, paint);
      }
    }
    try (FileOutputStream os = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    out.append("png ").append(png.getPath());
    return out.toString();
  }

  /**
   * The windows on screen, topmost first: the windows the app added through WindowManager
   * (overlays over the app's own windows, as the window manager orders them by type; popups, newest
   * first) and the dialog over the activity on top, then that activity. The dialogs, sheets and
   * popups of another activity (one under it, or one that has finished) are not on the screen.
   */
  @SuppressWarnings("unchecked")
  public List<View> layers() {
    Activity a = top();
    List<View> layers = new ArrayList<>();
    Set<View> activityWindows = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
    for (ActivityController<? extends Activity> c : activities) {
      activityWindows.add(c.get().getWindow().getDecorView());
    }
    try {
      Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
      views.setAccessible(true);
      List<View> all = new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
      for (int i = all.size() - 1; i >= 0; i--) {
        View v = all.get(i);
        if (!activityWindows.contains(v) && v.getVisibility() == View.VISIBLE && v.isAttachedToWindow() && !hidden(v, a)) {
          layers.add(v);
        }
      }
      layers.sort(java.util.Comparator.comparingInt(v -> -layer(v, all)));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing() && !layers.contains(dialog.getWindow().getDecorView())
        && !hidden(dialog.getWindow().getDecorView(), a)) {
      layers.add(dialog.getWindow().getDecorView());
    }
    if (a != null) {
      layers.add(a.getWindow().getDecorView());
    }
    return layers;
  }

  /** 1 for a system window (an overlay) or a panel (a popup) over one, else 0 (the app's windows). */
  private static int layer(View window, List<View> all) {
    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
    if (lp.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && lp.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
      for (View parent : all) {
        if (parent != window && parent.getWindowToken() == lp.token) {
          return layer(parent, all);
        }
      }
    }
    return lp.type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? 1 : 0;
  }

  /** Whether [window] belongs to an activity other than [top] (one under it, or one that has finished), or [top] finishes. */
  private static boolean hidden(View window, Activity top) {
    for (Context c = window.getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
      if (c instanceof Activity) {
        return c != top || top.isFinishing();
      }
    }
    return false;
  }

  /** The window over the activity on top that takes keys (not FLAG_NOT_FOCUSABLE), or null. */
  private View keyWindow() {
    Activity a = top();
    for (View layer : layers()) {
      if (a != null && layer == a.getWindow().getDecorView()) {
        return null;
      }
      if (layer.getLayoutParams() instanceof WindowManager.LayoutParams
          && (((WindowManager.LayoutParams) layer.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
        return layer;
      }
    }
    return null;
  }

  private void describe(View v, StringBuilder out) {
    if (v.getVisibility() != View.VISIBLE || offScreen(v)) {
      return;
    }
    String id = idName(v);
    String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
    // a view without text shows its icon's drawable name; a tappable icon without id is listed by it
    String icon = text.isEmpty() ? icon(v) : "";
    if (!id.isEmpty() || !text.isEmpty() || (!icon.isEmpty() && (v.isClickable() || v.isLongClickable()))) {
      out.append("  ").append(v.getClass().getSimpleName());
      if (!id.isEmpty()) {
        out.append(" #").append(id);
      }
      if (!text.isEmpty()) {
        out.append(" \"").append(text.replace('\n', ' ')).append('"');
      }
      if (!icon.isEmpty()) {
        out.append(" @").append(icon);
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

  /** Whether [v] lies wholly off the screen where no scroll of a page or list brings it in (a menu slid away). */
  private boolean offScreen(View v) {
    for (View u = v; u.getParent() instanceof View; u = (View) u.getParent()) {
      if (u.canScrollVertically(1) || u.canScrollVertically(-1) || u.canScrollHorizontally(1) || u.canScrollHorizontally(-1)) {
        return false;
      }
    }
    int[] at = onScreen(v);
    Rect screen = display();
    return at[0] + v.getWidth() < 0 || at[1] + v.getHeight() < 0 || at[0] >= screen.width() || at[1] >= screen.height();
  }

  /** The texts [v] shows, those of its visible text views in order. */
  private static void texts(View v, StringBuilder out) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    if (v instanceof TextView && ((TextView) v).length() > 0) {
      out.append(out.length() > 0 ? " " : "").append(((TextView) v).getText());
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      texts(((ViewGroup) v).getChildAt(i), out);
    }
  }

  /** What the app told its web pages' scripts since the last look, one line each. */
  private static String page() {
    StringBuilder out = new StringBuilder();
    synchronized (HostWebView.TOLD) {
      for (String script : HostWebView.TOLD) {
        out.append("page ").append(script).append('\n');
      }
      HostWebView.TOLD.clear();
    }
    return out.toString();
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

  /**
   * The visible view on top whose id name, text, icon's drawable name or class is [target]: one on the
   * screen before one off it (a neighbouring tab's page), as a finger takes what it reaches.
   */
  public View find(String target) {
    for (boolean seen : new boolean[] {true, false}) {
      for (View layer : layers()) {
        View found = find(layer, target, seen);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The visible text field on top whose hint is [hint]. */
  private View byHint(String hint) {
    for (View layer : layers()) {
      View found = byHint(layer, hint);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static View byHint(View v, String hint) {
    if (v.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (v instanceof EditText && (hint == null || hint.contentEquals(String.valueOf(((EditText) v).getHint())))) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = byHint(((ViewGroup) v).getChildAt(i), hint);
        if (f != null) {
          return f;
        }
      }
    }
    return null;
  }

  private View find(View v, String target, boolean seen) {
    if (v.getVisibility() != View.VISIBLE) {
      return null;
    }
    if ((!seen || v.getGlobalVisibleRect(new Rect())) && (target.equals(idName(v)) || named(v, target)
        || target.equals(icon(v)) || (v instanceof TextView && target.contentEquals(((TextView) v).getText())))) {
      return v;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = find(g.getChildAt(i), target, seen);
        if (f != null) {
          return f;
        }
      }
    }
    return null;
  }

  /** Whether [v]'s class or a class it extends (below View) is named [name] (RatingBar: AppCompatRatingBar too). */
  private static boolean named(View v, String name) {
    for (Class<?> c = v.getClass(); c != View.class; c = c.getSuperclass()) {
      if (c.getSimpleName().equals(name)) {
        return true;
      }
    }
    return false;
  }

  /** The resource name of [v]'s image or of a drawable beside its text, or "". */
  private static String icon(View v) {
    List<Drawable> all = new ArrayList<>();
    if (v instanceof ImageView) {
      all.add(((ImageView) v).getDrawable());
    }
    if (v instanceof TextView) {
      all.addAll(Arrays.asList(((TextView) v).getCompoundDrawables()));
      if (((TextView) v).length() == 0) {
        // a button without words shows its background picture
        all.add(v.getBackground());
      }
    }
    if (v instanceof ViewGroup && v.isClickable()) {
      // so does a layout that is a button without words (a placed key on the cyroren mapping view)
      StringBuilder words = new StringBuilder();
      texts(v, words);
      if (words.length() == 0) {
        all.add(v.getBackground());
      }
    }
    for (Drawable d : all) {
      try {
        return v.getResources().getResourceEntryName(shadowOf(d).getCreatedFromResId());
      } catch (RuntimeException none) {
        // no drawable there, or not one of the resources
      }
    }
    return "";
  }

  /** "TARGET" or "TARGET X% Y%": the view and the point of it the finger touches. */
  private static final Pattern SPOT = Pattern.compile("(.+?)(?:\\s+([\\d.]+)%\\s+([\\d.]+)%)?");

  /** The point on screen at X% Y% of [v] from its left and top (its centre when [m] gives none). */
  private float[] at(View v, Matcher m) {
    int[] p = onScreen(v);
    boolean centre = m == null || m.group(2) == null;
    float[] d = {v.getWidth() * (centre ? 50 : Float.parseFloat(m.group(2))) / 100,
        v.getHeight() * (centre ? 50 : Float.parseFloat(m.group(3))) / 100, 0, 0};
    // where [v] draws that point, turned or flipped by its own rotation (an arrow flipped upside down)
    v.getMatrix().mapPoints(d);
    return new float[] {p[0] + d[0] - d[2], p[1] + d[1] - d[3]};
  }

  /** The finger taps the view (at its centre or at X% Y% of it). */
  public String click(String target) {
    Matcher m = SPOT.matcher(target);
    View v = m.matches() ? find(m.group(1)) : null;
    if (v == null) {
      return "nothing to click: " + target;
    }
    reveal(v);
    float[] p = at(v, m);
    long down = SystemClock.uptimeMillis();
    if (!press(v, down, p)) {
      return outOfReach(target, v);
    }
    touch(v, down, MotionEvent.ACTION_UP, p);
    // a list row's item click comes once its press has shown
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    idle();
    return "";
  }

  /** A view outside the visible part of its scrolling page or list is scrolled into view, as a user scrolls. */
  private void reveal(View v) {
    Rect seen = new Rect();
    if (!v.getGlobalVisibleRect(seen) || seen.width() < v.getWidth() || seen.height() < v.getHeight()) {
      v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
      idle();
    }
  }

  /** A frame of the screen: each view's scroll animation (a pager turning its page) moves on, as it does in its draw. */
  private static void frame(View v) {
    v.computeScroll();
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        frame(((ViewGroup) v).getChildAt(i));
      }
    }
  }

  /** What a step prints for a view that no finger reaches (off the screen, under another, or 0 wide or high). */
  private String outOfReach(String target, View v) {
    int[] at = onScreen(v);
    return "out of reach: " + target + " at " + at[0] + "," + at[1] + " size " + v.getWidth() + "x" + v.getHeight();
  }

  /**
   * The finger drags [from] onto [to] ("TARGET", its centre, or "TARGET X% Y%"; it may show only
   * once the drag has begun), after holding it for a long press when [held]; with no [to] it only holds.
   */
  public String drag(String from, String to, boolean held) {
    View a = find(from);
    if (a == null) {
      return "nothing to " + (held ? "hold: " : "drag: ") + from;
    }
    reveal(a);
    float[] p = at(a, null);
    long down = SystemClock.uptimeMillis();
    // while the finger is down (till touch lifts it) a frame is drawn only as the clock passes it, each 15 ms, as on a phone
    ShadowChoreographer.setPaused(true);
    if (!press(a, down, p)) {
      ShadowChoreographer.setPaused(false);
      return outOfReach(from, a);
    }
    // the finger's moves go to the window it went down on, also once [a] has left it (a list's row scrolled away)
    a = a.getRootView();
    if (held) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }
    if (to == null) {
      touch(a, down, MotionEvent.ACTION_UP, p);
      idle();
      return "";
    }
    Matcher m = SPOT.matcher(to);
    View b = m.matches() ? find(m.group(1)) : null;
    if (b == null) {
      // the target may show only once the finger has moved
      move(a, down, new float[] {p[0] + 10, p[1] + 10});
      b = m.matches() ? find(m.group(1)) : null;
    }
    if (b == null) {
      touch(a, down, MotionEvent.ACTION_UP, new float[] {p[0] + 10, p[1] + 10});
      idle();
      return "no " + to + " to drag onto";
    }
    float[] q = at(b, m);
    // a finger's drag: small moves (about 20 px) a frame apart
    int n = Math.max(4, (int) (Math.hypot(q[0] - p[0], q[1] - p[1]) / 20));
    for (int i = 1; i <= n; i++) {
      move(a, down, new float[] {p[0] + (q[0] - p[0]) * i / n, p[1] + (q[1] - p[1]) * i / n});
    }
    // the finger rests on the target a moment before it lifts
    move(a, down, q);
    touch(a, down, MotionEvent.ACTION_UP, q);
    idle();
    return "";
  }

  /** The finger moves to [p]; the screen draws a frame before its next move. */
  private void move(View v, long down, float[] p) {
    touch(v, down, MotionEvent.ACTION_MOVE, p);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
  }

  /**
   * The finger goes down at [p]; true when it goes to [v]'s window and [v] or a view in it takes the
   * touch, or, while [p] is on [v], one around it or one under it ([v] takes no touch and lets it
   * through); else the touch is taken back (ACTION_CANCEL), false. A window on top of [v]'s that
   * takes the touch (one over [p], or a dialog: every touch) gets the tap instead. While a picker,
   * the camera, a crop, a prompt of the phone (the permission screen), a page of the phone or another
   * app, or a game the app launched is in front, it takes every touch but the app's overlays' (the
   * permission screen hides them too while it is up: it takes every touch).
   */
  private boolean press(View v, long down, float[] p) {
    if (asked() != null || (requests().stream().anyMatch(this::unanswered) || elsewhere != null || game != null)
        && layer(v.getRootView(), WindowManagerGlobal.getInstance().getWindowViews()) == 0) {
      return false;
    }
    View window = windowAt(p);
    if (window != v.getRootView()) {
      if (window != null) {
        touch(window, down, MotionEvent.ACTION_DOWN, p);
        touch(window, down, MotionEvent.ACTION_UP, p);
      }
      return false;
    }
    View took = touch(v, down, MotionEvent.ACTION_DOWN, p) ? v.getRootView() : null;
    try {
      Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
      first.setAccessible(true);
      Object target;
      while (took instanceof ViewGroup && (target = first.get(took)) != null) {
        Field child = target.getClass().getDeclaredField("child");
        child.setAccessible(true);
        took = (View) child.get(target);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    if (took != null && (within(took, v) || (holds(v, p) && (within(v, took) || over(v, took))))) {
      return true;
    }
    touch(v, down, MotionEvent.ACTION_CANCEL, p);
    return false;
  }

  private static boolean within(View inner, View outer) {
    for (View u = inner; u != null; u = u.getParent() instanceof View ? (View) u.getParent() : null) {
      if (u == outer) {
        return true;
      }
    }
    return false;
  }

  /** Whether [a] lies over [b]: where their parents meet, [a]'s side is drawn later. */
  private static boolean over(View a, View b) {
    for (View u = a; u.getParent() instanceof View; u = (View) u.getParent()) {
      for (View w = b; w.getParent() instanceof View; w = (View) w.getParent()) {
        if (w.getParent() == u.getParent()) {
          return ((ViewGroup) u.getParent()).indexOfChild(u) > ((ViewGroup) u.getParent()).indexOfChild(w);
        }
      }
    }
    return false;
  }

  /**
   * The window a touch at [p] goes to, as the window manager sends it: the topmost that takes
   * touches and lies over [p] or takes every touch (touch-modal: focusable, a dialog); null off the screen.
   */
  private View windowAt(float[] p) {
    Rect screen = display();
    if (p[0] < 0 || p[1] < 0 || p[0] >= screen.width() || p[1] >= screen.height()) {
      return null;
    }
    for (View layer : layers()) {
      int flags = ((WindowManager.LayoutParams) layer.getLayoutParams()).flags;
      if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (holds(layer, p) || (flags
          & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0)) {
        return layer;
      }
    }
    return null;
  }

  /** Whether the point [p] of the screen lies on [v]. */
  private boolean holds(View v, float[] p) {
    int[] at = onScreen(v);
    return p[0] >= at[0] && p[0] < at[0] + v.getWidth() && p[1] >= at[1] && p[1] < at[1] + v.getHeight();
  }

  /**
   * Where [v] is on the screen: its place in its window, the window placed as the window manager
   * places it (by its gravity, centred where it gives none, then moved by its x and y).
   */
  private int[] onScreen(View v) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    View window = v.getRootView();
    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
    Rect frame = new Rect();
    Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), display(), lp.x, lp.y, frame);
    if ((lp.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) {
      // kept within the screen (a popup running past its bottom moves up), as the window manager keeps it
      Gravity.applyDisplay(lp.gravity, display(), frame);
    }
    return new int[] {at[0] + frame.left, at[1] + frame.top};
  }

  /** The screen, as the display is (with a page on it or none). */
  private Rect display() {
    android.graphics.Point size = new android.graphics.Point();
    app().getSystemService(WindowManager.class).getDefaultDisplay().getRealSize(size);
    return new Rect(0, 0, size.x, size.y);
  }

  /** The finger's touch at [p] on the screen, dispatched through the window [v] is in; true when it was taken. */
  private boolean touch(View v, long down, int action, float[] p) {
    View to = v.getRootView();
    int[] at = onScreen(to);
    MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p[0], p[1], 0);
    e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
    e.offsetLocation(-at[0], -at[1]);
    try {
      return to.dispatchTouchEvent(e);
    } finally {
      e.recycle();
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
        // the finger is up: the frame it waits for is drawn, and frames run on with no finger down
        ShadowChoreographer.setPaused(false);
        if (ShadowChoreographer.getNextVsyncTime() > SystemClock.uptimeMillis()) {
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ShadowChoreographer.getNextVsyncTime() - SystemClock.uptimeMillis()));
        }
      }
    }
  }

  /** Lets the main looper and background work run for [ms], of the app's time too. */
  public void waitFor(long ms) {
    long appEnd = SystemClock.uptimeMillis() + ms;
    waitUntil(() -> false, ms);
    if (SystemClock.uptimeMillis() < appEnd) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(appEnd - SystemClock.uptimeMillis()));
      idle();
    }
  }

  public void waitUntil(java.util.function.BooleanSupplier done, long ms) {
    long end = System.currentTimeMillis() + ms;
    do {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      runDueJobs();
      settle();
      layers().forEach(Host::frame);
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
    layers().forEach(Host::frame);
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
    } else if (v instanceof JSONObject && ((JSONObject) v).length() == 1 && ((JSONObject) v).has("$bytes")) {
      // Dart's Uint8List, written as hex
      String hex = ((JSONObject) v).getString("$bytes");
      byte[] bytes = new byte[hex.length() / 2];
      for (int i = 0; i < bytes.length; i++) {
        bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
      }
      return bytes;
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
