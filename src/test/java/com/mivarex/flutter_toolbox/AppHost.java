package com.mivarex.flutter_toolbox;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the app and runs the steps of -Dsteps, separated by ';'
 * or newlines, or those of the file named by -Dsteps=@FILE, printing what each gives back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
  @Test
  public void run() throws Exception {
    String steps = System.getProperty("steps", "");
    if (steps.startsWith("@")) {
      steps = new String(Files.readAllBytes(Paths.get(steps.substring(1))), StandardCharsets.UTF_8);
    }
    Host host = new Host();
    System.out.println("started " + host.start().getClass().getName());
    for (String line : steps.split("[;\n]")) {
      if (line.trim().isEmpty() || line.trim().startsWith("#")) {
        continue;
      }
      System.out.println("> " + line.trim());
      String out = host.step(line);
      if (!out.isEmpty()) {
        System.out.println(out);
      }
      host.lateReplies().forEach(System.out::println);
    }
  }
}
