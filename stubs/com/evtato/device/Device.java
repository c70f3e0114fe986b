// Stand-in for the phone that runs the app: it launches AndroidStarter under Robolectric, gives it a
// surface of the view's size, plays the GL thread's frames, delivers taps (view pixels, y from the
// top) and the back key through the activity, and lists what the screen shows.
package com.evtato.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtato.data.WorldLogic;
import com.evtato.mathforkids.game.AndroidStarter;
import com.evtato.screen.GameScreen;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Device {
	public final ActivityController<AndroidStarter> controller;
	public final AndroidStarter activity;
	private final AndroidGraphics graphics;
	private final View view;
	private final GL10 gl = NoOpGL.create();

	public Device() throws InterruptedException {
		controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) Gdx.graphics;
		view = graphics.getView();
		// A real GLSurfaceView passes its chosen EGLConfig here; this passes null.
		graphics.onSurfaceCreated(gl, null);
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		frames(1);
	}

	/** Draws n frames, a 60th of a second apart as on a phone. */
	public void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			Thread.sleep(16);
			// This runs on the test thread, whereas on a phone GLSurfaceView calls onDrawFrame on
			// its own GL thread.
			graphics.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** Taps the centre of what show() lists under a name that starts so, for example "ImageButton button-plus". */
	public void tap(String shown) throws InterruptedException {
		Matcher at = Pattern.compile(Pattern.quote(shown) + "\\S* at (\\d+) (\\d+)").matcher(show());
		if (!at.find()) throw new AssertionError(shown + " is not on the screen:\n" + show());
		tap(Integer.parseInt(at.group(1)), Integer.parseInt(at.group(2)));
	}

	/** Presses back for a tenth of a second, as a finger does. */
	public void back() throws InterruptedException {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(6);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	/** Pauses and destroys the activity while another thread goes on drawing, as the GL thread does. */
	public void close() throws InterruptedException {
		Thread drawing = new Thread(() -> {
			while (!Thread.interrupted()) graphics.onDrawFrame(gl);
		});
		drawing.start();
		controller.pause().stop().destroy();
		drawing.interrupt();
		drawing.join();
	}

	public Screen screen() {
		return ((Game) activity.getApplicationListener()).getScreen();
	}

	/** The screen's class, then each visible actor with its text or atlas region and its centre in view pixels. */
	public String show() {
		Screen screen = screen();
		StringBuilder out = new StringBuilder(screen.getClass().getSimpleName()).append('\n');
		Stage stage = (Stage) field(screen, "stage");
		list(stage, stage.getRoot(), out);
		if (screen instanceof GameScreen && (int) field(screen, "state") == 1) {
			WorldLogic logic = (WorldLogic) field(screen, "worldLogic");
			out.append(String.format("  candies %d %c %d, counter %d%n", logic.candiesUp.size(),
				" +-÷×".charAt(logic.operator.type), logic.candiesDown.size(), 11 - logic.gamer.life));
		}
		if (activity.isFinishing()) out.append("  activity finishing\n");
		return out.toString();
	}

	private void list(Stage stage, Actor actor, StringBuilder out) {
		if (!actor.isVisible()) return;
		String what = actor instanceof Label ? "\"" + ((Label) actor).getText() + "\""
			: actor instanceof ImageTextButton ? "\"" + ((ImageTextButton) actor).getText() + "\""
			: actor instanceof ImageButton ? region(((ImageButton) actor).getImage().getDrawable())
			: actor instanceof Image ? region(((Image) actor).getDrawable()) : null;
		if (what == null) {
			if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) list(stage, child, out);
			return;
		}
		Vector2 centre = stage.stageToScreenCoordinates(
			actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		if (centre.x >= 0 && centre.x < view.getWidth() && centre.y >= 0 && centre.y < view.getHeight()) {
			out.append(String.format("  %s %s at %d %d%n", actor.getClass().getSimpleName(), what,
				(int) centre.x, (int) centre.y));
		}
	}

	private static String region(Drawable drawable) {
		return ((AtlasRegion) ((TextureRegionDrawable) drawable).getRegion()).name;
	}

	private void touch(int action, float x, float y) {
		long time = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	private static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
