package com.obdevex.aizo.ring;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.utils.DfuTarget;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the AIZO smart ring, the device on the far side of the app's Bluetooth LE link
 * (there is no ring here). It is the GATT peer the app's BleDevice talks to: service FE02 with the
 * write characteristic 0101, the ack characteristic 010B and the notify characteristic 010A (CCCD
 * 2902). The phone writes frames (length 2, head 2, sn 2, payload, CRC-16/CCITT 2); the ring
 * answers each command with its own frame on 010A, the answer starting with the command's reply
 * code (mostly the first byte + 0x40). It keeps what a ring keeps: battery, firmware facts, the
 * heart-rate interval, the wearer's profile and goals, touch settings, today's steps, and stored
 * health (one record every two hours) and sleep records for each of the last seven days. A reboot
 * or factory reset answers and then drops the link; a reset also forgets the records and settings.
 * Spot measurements answer and push the reading later (0x71 0x71 heart rate, 0x72 0x72 SpO2,
 * 0x71 0x75 temperature). One workout at a time (0x96 0x1x) is started, paused, resumed and
 * stopped (or aborted) on the ring; 0x96 0x10 tells the one under way. A stopped workout is kept
 * and uploaded: its totals (0x96 0x41), on request (0x96 0x32) its details a minute each (0x96
 * 0x42), once the phone took them (0x96 0x33) the end (0x96 0x43); the phone's delete (0x96 0x15 with its id) drops it. Put on or
 * taken off its charger ({@link #charger}), the ring tells its battery state (0x79 0x01). Its
 * Realtek part takes a firmware image over the Realtek DFU ({@link DfuTarget}, under its address
 * while linked): an image whose first line {@code FW <version>} names its version is installed and
 * the ring restarts on it; 0x10 0x0B (install check) answers 0, nothing pending.
 *
 * <p>The link is made by whatever plays the Bluetooth stack: it offers {@link #service()} to the
 * phone, calls {@link #linkUp} once the phone's gatt exists, hands every characteristic write to
 * {@link #written}, and {@link #powerOff} ends it.
 */
public class AizoRing implements DfuTarget {
  public static final UUID SERVICE = UUID.fromString("0000fe02-0000-1000-8000-00805f9b34fb");
  public static final UUID WRITE = UUID.fromString("00000101-0000-1000-8000-00805f9b34fb");
  public static final UUID ACK = UUID.fromString("0000010b-0000-1000-8000-00805f9b34fb");
  public static final UUID NOTIFY = UUID.fromString("0000010a-0000-1000-8000-00805f9b34fb");
  public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

  /** Ring head: sender 1 (device), terminal 0, version 1, type 1 (hex), no ack, single packet. */
  private static final int HEAD = (1 << 14) | (1 << 8) | (1 << 6);
  private static final long DAY = 24L * 60 * 60 * 1000;

  private final BluetoothGattService service;
  private final BluetoothGattCharacteristic notify;
  private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "aizo-ring");
    t.setDaemon(true);
    return t;
  });
  private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
  private final List<String> commands = new ArrayList<>();

  private volatile BluetoothGatt gatt;
  private volatile BluetoothGattCallback phone;
  private int sn;

  // What the ring keeps.
  private String firmware;
  private int battery = 86;
  private boolean charging;
  private int hrIntervalMinutes = 60;
  private int gender;
  private int age;
  private int height;
  private int weightTenths;
  private int goalCalories;
  private int goalSteps = 6000;
  private int goalDistanceCm;
  private int touchSwitch = 1;
  private int touchMode = 1;
  private int videoOpMode = 1;
  private int touchWork = 1;
  private int sos;
  private boolean bound;
  private int steps = 3320;
  private int distanceCm = 245000;
  private int calories = 142;
  private long[] days;
  private int sportState; // 0 none, 1 running, 2 paused
  private int sportType;
  private byte[] sportId = new byte[6];
  /** Finished workouts not yet taken by the phone, by id (hex): id, type, start and end times. */
  private final Map<String, Object[]> workouts = new LinkedHashMap<>();

  public AizoRing(String firmware) {
    this.firmware = firmware;
    service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE));
    service.addCharacteristic(new BluetoothGattCharacteristic(ACK,
        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
    notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_READ);
    notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
    service.addCharacteristic(notify);
    storeDays();
  }

  /** The ring's GATT service as the phone discovers it. */
  public BluetoothGattService service() {
    return service;
  }

  /** The link to the phone is up: answers go to [phone] over [gatt]. */
  public void linkUp(BluetoothGatt gatt, BluetoothGattCallback phone) {
    this.gatt = gatt;
    this.phone = phone;
    AT.put(gatt.getDevice().getAddress(), this);
  }

  public boolean isLinked() {
    return phone != null;
  }

  /** The commands the ring was sent, as hex of their first two bytes, in order. */
  public synchronized List<String> commands() {
    return new ArrayList<>(commands);
  }

  public synchronized int hrIntervalMinutes() {
    return hrIntervalMinutes;
  }

  /** Height (cm) and weight (0.1 kg) the phone last gave the ring. */
  public synchronized int[] profile() {
    return new int[] {gender, age, height, weightTenths};
  }

  public synchronized boolean isBound() {
    return bound;
  }

  /** The ring is put on its charger (or taken off): it tells the phone mode and battery (0x79 0x01). */
  public synchronized void charger(boolean on) {
    charging = on;
    answer(0x79, 0x01, on ? 1 : 0, battery);
  }

  /** Stops the ring's radio; nothing more reaches the phone. */
  public void powerOff() {
    AT.values().remove(this);
    phone = null;
    radio.shutdownNow();
  }

  /** The phone wrote [value] to the characteristic [uuid]. */
  public void written(UUID uuid, byte[] value) {
    if (!WRITE.equals(uuid) || value == null) {
      return; // acks of our frames need nothing
    }
    byte[] copy = value.clone();
    radio.execute(() -> receive(copy));
  }

  private void receive(byte[] chunk) {
    incoming.write(chunk, 0, chunk.length);
    byte[] all = incoming.toByteArray();
    int at = 0;
    while (all.length - at >= 6) {
      int length = ((all[at] & 0xff) << 8) | (all[at + 1] & 0xff);
      if (all.length - at < 6 + length) {
        break;
      }
      int head = ((all[at + 2] & 0xff) << 8) | (all[at + 3] & 0xff);
      byte[] body = Arrays.copyOfRange(all, at + 6, at + 6 + length - 2);
      byte[] crc = Arrays.copyOfRange(all, at + 6 + length - 2, at + 6 + length);
      at += 6 + length;
      int packageType = (head >> 3) & 3;
      if (packageType == 2 || !Arrays.equals(crc, crc16(body))) {
        continue; // an ack, or a frame spoiled on the way
      }
      if (body.length >= 2) {
        command(body);
      }
    }
    incoming.reset();
    incoming.write(all, at, all.length - at);
  }

  private synchronized void command(byte[] c) {
    int a = c[0] & 0xff;
    int b = c[1] & 0xff;
    commands.add(String.format("%02x%02x", a, b));
    switch (a << 8 | b) {
      case 0x3030: // bind
        bound = true;
        answer(0x70, 0x70, 1);
        break;
      case 0x3031: // unbind
        bound = false;
        break;
      case 0x3838: // info blocks
        info(c.length > 2 ? c[2] : 0);
        break;
      case 0x3333:
        answer(join(bytes(0x73, 0x73), time(System.currentTimeMillis()), big(steps, 4), big(distanceCm, 4),
            big(calories, 4)));
        break;
      case 0x3501:
        answer(join(bytes(0x75, 0x01), health(dayOf(c))));
        break;
      case 0x3502:
        answer(join(bytes(0x75, 0x02), sleeps(dayOf(c))));
        break;
      case 0x3001: // spot measurement: type, 1 start / 2 stop
        measure(c[2] & 0xff, c[3] & 0xff);
        break;
      case 0x3101:
        hrIntervalMinutes = c[2] & 0xff;
        answer(0x71, 0x01, 1);
        break;
      case 0x3102:
        answer(0x71, 0x02, hrIntervalMinutes);
        break;
      case 0x3A01:
        gender = c[2];
        age = c[3] & 0xff;
        height = c[4] & 0xff;
        weightTenths = ((c[5] & 0xff) << 8) | (c[6] & 0xff);
        answer(0x7A, 0x01, 1);
        break;
      case 0x3A03:
        goalCalories = ((c[2] & 0xff) << 8) | (c[3] & 0xff);
        goalSteps = (int) unsigned(c, 4, 4);
        goalDistanceCm = (int) unsigned(c, 8, 2);
        answer(0x7A, 0x03, 1);
        break;
      case 0x3A04:
        answer(join(bytes(0x7A, 0x04), big(goalCalories, 2), big(goalSteps, 4), big(goalDistanceCm, 2)));
        break;
      case 0x3B01:
        answer(0x7B, 0x01, touchSwitch, touchMode);
        break;
      case 0x3B02:
        touchSwitch = c[2];
        touchMode = c[3];
        answer(0x7B, 0x02, 1);
        break;
      case 0x3B03:
        answer(0x7B, 0x03, videoOpMode);
        break;
      case 0x3B04:
        videoOpMode = c[2];
        answer(0x7B, 0x04, 1);
        break;
      case 0x3B05:
        answer(0x7B, 0x05, touchWork);
        break;
      case 0x3B06:
        touchWork = c[2];
        answer(0x7B, 0x06, 1);
        break;
      case 0x3905: // why the ring last restarted: 0 power on
        answer(0x79, 0x05, 0);
        break;
      case 0x100A:
        answer(0x20, 0x0A, c[2]);
        break;
      case 0x100B: // install check: 0, no image waiting to be installed
        answer(0x20, 0x0B, 0);
        break;
      case 0x1009: // 1 factory reset, 4 reboot
        answer(0x20, 0x09, c[2]);
        if (c[2] == 1) {
          factoryReset();
        }
        radio.schedule(this::restart, 300, TimeUnit.MILLISECONDS);
        break;
      case 0x8131:
        answer(0x82, 0x41, sos);
        break;
      case 0x8132:
        sos = c[2];
        answer(0x82, 0x42, sos);
        break;
      case 0x8711: // one pattern a mode: mode, index, strength, duration, time 2, repeat, pause
        answer(join(bytes(0x88, 0x11), bytes(c[2], 0, 2, 3, 0, 30, 1, 0)));
        break;
      case 0x8712:
        answer(0x88, 0x12, 1);
        break;
      case 0x9610:
        answer(join(bytes(0x96, 0x20, sportState, sportState == 0 ? 0 : sportType),
            sportState == 0 ? new byte[6] : sportId));
        break;
      case 0x9611:
      case 0x9612:
      case 0x9613:
      case 0x9614:
      case 0x9615:
        sport(b, Arrays.copyOfRange(c, 2, 8), c.length > 8 ? c[8] & 0xff : 0);
        break;
      case 0x9632: // details of a kept workout
        details(Arrays.copyOfRange(c, 2, 8));
        break;
      case 0x9633: // the phone took the details: the end follows, with the number of packets
        if (workouts.containsKey(hex(Arrays.copyOfRange(c, 2, 8)))) {
          answer(join(bytes(0x96, 0x43), Arrays.copyOfRange(c, 2, 8), big(1, 2)));
        }
        break;
      case 0x9634: // the phone took the end
        break;
      default:
        break; // not a command this ring knows; it stays silent
    }
  }

  @Override
  public synchronized OtaDeviceInfo otaDeviceInfo() {
    return new OtaDeviceInfo(battery, 1, 5, 0x0010, new ArrayList<>());
  }

  /** Installs an image that names its version in its first line and restarts on it. */
  @Override
  public synchronized boolean install(byte[] head) {
    String first = new String(head, StandardCharsets.UTF_8).split("\n", 2)[0].trim();
    if (!first.startsWith("FW ")) {
      return false;
    }
    firmware = first.substring(3).trim();
    restart();
    return true;
  }

  private void info(int block) {
    switch (block) {
      case 1: // volume, brightness, screen-off, switches 4, hr warning, contacts, hr interval, dials 2
        answer(join(bytes(0x78, 0x78, 1, 0, 0, 0), big(0x0F, 4), bytes(0, 0, hrIntervalMinutes, 0, 0)));
        break;
      case 2:
        answer(0x78, 0x78, 2, battery, charging ? 1 : 0, 0);
        break;
      case 3: // dial shape, then platform;model;firmware;resources;ui;customer;battery;serial;reserved;screen
        answer(join(bytes(0x78, 0x78, 3, 1), ("RTL8762;R1;" + firmware + ";1.0.0;1.0;AIZO;BT-22;RA0001;;0")
            .getBytes(StandardCharsets.UTF_8)));
        break;
      case 4:
        answer(0x78, 0x78, 4, 0, 0x03);
        break;
      default:
        break;
    }
  }

  private void measure(int type, int operation) {
    answer(0x70, 0x01, type, 1);
    if (operation != 1) {
      return;
    }
    radio.schedule(() -> {
      byte[] now = time(System.currentTimeMillis());
      if (type == 1) {
        answer(join(bytes(0x71, 0x71), now, bytes(72)));
      } else if (type == 2) {
        answer(join(bytes(0x72, 0x72), now, bytes(98)));
      } else if (type == 6) {
        answer(join(bytes(0x71, 0x75), now, big(365, 2), big(251, 2)));
      }
    }, 2, TimeUnit.SECONDS);
  }

  private void sport(int op, byte[] id, int type) {
    boolean done;
    switch (op) {
      case 0x11:
        done = sportState == 0;
        if (done) {
          sportState = 1;
          sportType = type;
          sportId = id;
        }
        break;
      case 0x12:
        done = sportState == 1 && Arrays.equals(id, sportId);
        if (done) {
          sportState = 2;
        }
        break;
      case 0x13:
        done = sportState == 2 && Arrays.equals(id, sportId);
        if (done) {
          sportState = 1;
        }
        break;
      case 0x14:
        done = (sportState == 1 || sportState == 2) && Arrays.equals(id, sportId);
        if (done) {
          sportState = 0;
          workouts.put(hex(id), new Object[] {id, sportType, millis(id), System.currentTimeMillis()});
        }
        break;
      default: // abort (delete): the workout under way or the kept one with this id is dropped
        done = workouts.remove(hex(id)) != null;
        if (sportState != 0 && Arrays.equals(id, sportId)) {
          sportState = 0;
          done = true;
        }
        break;
    }
    answer(join(bytes(0x96, 0x10 + op), id, bytes(done ? 1 : 0)));
    if (op == 0x14 && done) {
      Object[] w = workouts.get(hex(id));
      radio.schedule(() -> upload(w), 300, TimeUnit.MILLISECONDS);
    }
  }

  /** Seconds a kept workout lasted; the ring counts 2 steps, 0.1 kcal and 1.4 m a second. */
  private static int seconds(Object[] w) {
    return (int) Math.max(1, ((Long) w[3] - (Long) w[2]) / 1000);
  }

  /**
   * Totals: id, type, state, duration (s), calories (0.1 kcal), steps, distance (0.01 km), two
   * bytes unused, average heart rate, two bytes unused.
   */
  private synchronized void upload(Object[] w) {
    if (!workouts.containsValue(w)) {
      return;
    }
    int s = seconds(w);
    answer(join(bytes(0x96, 0x41), (byte[]) w[0], bytes((Integer) w[1], 0), big(s, 2), big(s, 2),
        big(2 * s, 4), big(s * 14 / 100, 2), big(0, 2), bytes(96, 0), big(0, 2)));
  }

  /**
   * One packet of details, one a minute (16 bytes: seconds since the start, calories, steps,
   * distance so far, two bytes unused, heart rate, one unused, pace s/km).
   */
  private void details(byte[] id) {
    Object[] w = workouts.get(hex(id));
    if (w == null) {
      return;
    }
    int s = seconds(w);
    ByteArrayOutputStream items = new ByteArrayOutputStream();
    for (int t = Math.min(60, s); ; t = Math.min(t + 60, s)) {
      byte[] item = join(big(t, 2), big(t, 2), big(2 * t, 4), big(t * 14 / 100, 2), big(0, 2),
          bytes(96, 0), big(714, 2));
      items.write(item, 0, item.length);
      if (t == s) {
        break;
      }
    }
    answer(join(bytes(0x96, 0x42), id, bytes((Integer) w[1]), new byte[9], items.toByteArray()));
  }

  private static String hex(byte[] b) {
    StringBuilder out = new StringBuilder();
    for (byte x : b) {
      out.append(String.format("%02x", x));
    }
    return out.toString();
  }

  /** The time the ring wrote as [t] (year - 2000, month, day, hour, minute, second). */
  private static long millis(byte[] t) {
    Calendar cal = Calendar.getInstance();
    cal.clear();
    cal.set(2000 + t[0], t[1] - 1, t[2], t[3], t[4], t[5]);
    return cal.getTimeInMillis();
  }

  private void factoryReset() {
    days = new long[0];
    steps = 0;
    distanceCm = 0;
    calories = 0;
    hrIntervalMinutes = 60;
    touchSwitch = 1;
    touchMode = 1;
    videoOpMode = 1;
    touchWork = 1;
    bound = false;
    sportState = 0;
    workouts.clear();
  }

  /** The ring restarts: the link drops (the phone sees the disconnection) and stays down. */
  private void restart() {
    BluetoothGattCallback to = phone;
    phone = null;
    if (to != null) {
      to.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
    }
  }

  /** Midnights of today and the six days before: the days the ring holds records for. */
  private void storeDays() {
    Calendar cal = Calendar.getInstance();
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    days = new long[7];
    for (int i = 0; i < 7; i++) {
      days[i] = cal.getTimeInMillis() - i * DAY;
    }
  }

  private boolean holds(long day) {
    for (long d : days) {
      if (d == day) {
        return true;
      }
    }
    return false;
  }

  /** The day's records: every two hours until now; heart rate, SpO2, temperature, steps. */
  private byte[] health(long day) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (!holds(day)) {
      return out.toByteArray();
    }
    long now = System.currentTimeMillis();
    for (int h = 1; h < 24; h += 2) {
      long t = day + h * 60L * 60 * 1000;
      if (t > now) {
        break;
      }
      byte[] r = join(time(t), bytes(62 + h, 96 + h % 3), big(362 + h % 5, 2), big(h * 140, 2));
      out.write(r, 0, r.length);
    }
    return out.toByteArray();
  }

  /** The night that ended on the morning of [day]: 23:10 to 06:40, deep, light, REM, awake. */
  private byte[] sleeps(long day) {
    if (!holds(day)) {
      return new byte[0];
    }
    long start = day - 50 * 60 * 1000L;
    long end = day + (6 * 60 + 40) * 60 * 1000L;
    if (end > System.currentTimeMillis()) {
      return new byte[0];
    }
    return join(bytes(1), time(start), time(end), bytes(95, 250, 85, 20, 2));
  }

  private long dayOf(byte[] c) {
    if (c.length < 8) {
      return -1;
    }
    Calendar cal = Calendar.getInstance();
    cal.clear();
    cal.set(2000 + c[2], c[3] - 1, c[4], 0, 0, 0);
    return cal.getTimeInMillis();
  }

  private void answer(int... b) {
    answer(bytes(b));
  }

  /** Sends one frame with [payload] on the notify characteristic, as the ring's radio does. */
  private void answer(byte[] payload) {
    BluetoothGattCallback to = phone;
    if (to == null) {
      return;
    }
    byte[] crc = crc16(payload);
    byte[] frame = join(big(payload.length + 2, 2), big(HEAD, 2), big(sn++ & 0xffff, 2), payload, crc);
    radio.schedule(() -> {
      BluetoothGattCallback now = phone;
      if (now == null) {
        return;
      }
      synchronized (notify) {
        notify.setValue(frame);
        now.onCharacteristicChanged(gatt, notify);
      }
    }, 20, TimeUnit.MILLISECONDS);
  }

  /** Time as the ring writes it: year - 2000, month, day, hour, minute, second. */
  private static byte[] time(long millis) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(millis);
    return bytes(cal.get(Calendar.YEAR) % 100, cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
        cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
  }

  private static long unsigned(byte[] c, int from, int size) {
    long v = 0;
    for (int i = 0; i < size && from + i < c.length; i++) {
      v = (v << 8) | (c[from + i] & 0xff);
    }
    return v;
  }

  private static byte[] big(int value, int size) {
    byte[] out = new byte[size];
    for (int i = 0; i < size; i++) {
      out[size - 1 - i] = (byte) (value >> (8 * i));
    }
    return out;
  }

  private static byte[] bytes(int... values) {
    byte[] out = new byte[values.length];
    for (int i = 0; i < values.length; i++) {
      out[i] = (byte) values[i];
    }
    return out;
  }

  private static byte[] join(byte[]... parts) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (byte[] p : parts) {
      out.write(p, 0, p.length);
    }
    return out.toByteArray();
  }

  /** CRC-16/CCITT (polynomial 0x1021, start 0xFFFF), high byte first. */
  static byte[] crc16(byte[] data) {
    int crc = 0xFFFF;
    for (byte d : data) {
      crc ^= (d & 0xff) << 8;
      for (int i = 0; i < 8; i++) {
        crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
      }
    }
    crc &= 0xFFFF;
    return new byte[] {(byte) (crc >> 8), (byte) crc};
  }
}
