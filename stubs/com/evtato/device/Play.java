// The start entry: launches the app on the Device and plays the commands of the file named by
// -Dcommands, one a line (tap X Y, back, frames N), printing the screen after each.
package com.evtato.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Device device = new Device();
		System.out.print(device.show());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("commands", "example.txt")))) {
			String[] word = line.trim().split("\\s+");
			if (word[0].equals("tap")) device.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
			else if (word[0].equals("back")) device.back();
			else if (word[0].equals("frames")) device.frames(Integer.parseInt(word[1]));
			else continue;
			System.out.print("> " + line + "\n" + device.show());
			for (Intent started; (started = shadowOf(device.activity).getNextStartedActivity()) != null; ) {
				Intent sent = started.getParcelableExtra(Intent.EXTRA_INTENT);
				System.out.println("  started " + started.toUri(0) + (sent == null ? "" : " with " + sent.toUri(0)));
			}
		}
	}
}
