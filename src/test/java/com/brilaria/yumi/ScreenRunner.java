package com.brilaria.yumi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaria.yumi.apps.WebSocket.WebSocketService;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import stubserver.StandInServer;

/** Opens a screen as the program does, with the stand-in server up, and follows the screens it starts. */
public final class ScreenRunner {
    private ScreenRunner() {
    }

    /** Starts the activity of that intent and each activity it starts in turn (at most hops of them). */
    public static Activity follow(Intent intent, int hops) throws Exception {
        StandInServer.start();
        Activity activity = open(intent);
        for (int i = 0; i < hops; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = open(next);
        }
        return activity;
    }

    /** The application whose quotation socket service is created (one for each test's application). */
    private static android.app.Application socketHost;

    /** Builds and shows one activity (a screen that binds the quotation socket's service gets it), then lets its timers and network answers run. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        StandInServer.start();
        // FileProvider keeps the storage roots of the first test of this JVM; this test's are elsewhere
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        if (socketHost != RuntimeEnvironment.getApplication()) { // the host's part of binding (BIND_AUTO_CREATE)
            socketHost = RuntimeEnvironment.getApplication();
            Intent socket = new Intent(socketHost, WebSocketService.class);
            shadowOf(socketHost).setComponentNameAndServiceForBindServiceForIntent(socket, socket.getComponent(),
                    Robolectric.setupService(WebSocketService.class).onBind(socket));
        }
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until the server's answers and short timers are through. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Lets the screen draw its frames, as a phone's display does, while a pager slides to the chosen page. */
    public static void slid(View screen) throws InterruptedException {
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            settle();
            screen.draw(new Canvas(frame));
        }
    }

    /** A picture as the picture selector hands it to a screen: compressed, in a file. */
    public static ArrayList<LocalMedia> picked(String name) throws IOException {
        File picture = File.createTempFile(name, ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        return picked;
    }

    public static Intent intent(String activity) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
    }

    /** Each of the views is where a finger finds it: scrolled to, it has a size on the screen and shows its word or picture. */
    public static void reachable(View screen, int... ids) {
        for (int id : ids) {
            View view = screen.findViewById(id);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            Rect onScreen = new Rect();
            Assert.assertTrue(screen.getResources().getResourceEntryName(id), view.isShown()
                    && view.getGlobalVisibleRect(onScreen) && !onScreen.isEmpty() && wordOrPicture(view));
        }
    }

    /** A finger's tap on the view, scrolled to: down and up at the centre of its part on the screen, sent to its window. */
    public static void tap(View view) throws InterruptedException {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        Assert.assertTrue(view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        settle();
    }

    /** Each of these values (id, caption, ...) of the screen's first row has its caption just to its left on its line, both whole on the phone's screen. */
    public static void captioned(View screen, Object... idsAndCaptions) {
        for (int i = 0; i < idsAndCaptions.length; i += 2) {
            reachable(screen, (Integer) idsAndCaptions[i]);
            View value = screen.findViewById((Integer) idsAndCaptions[i]);
            ViewGroup row = (ViewGroup) value.getParent();
            TextView caption = (TextView) row.getChildAt(row.indexOfChild(value) - 1);
            Assert.assertEquals(idsAndCaptions[i + 1], caption.getText().toString());
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            Rect shown = new Rect();
            Rect valueShown = new Rect();
            Assert.assertTrue(caption.getText().toString(), caption.isShown() && caption.getGlobalVisibleRect(shown)
                    && shown.width() == caption.getWidth() && shown.height() == caption.getHeight()
                    && value.getGlobalVisibleRect(valueShown) && valueShown.width() == value.getWidth()
                    && caption.getRight() <= value.getLeft() && caption.getTop() == value.getTop());
        }
    }

    private static boolean wordOrPicture(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null || view.getBackground() != null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (wordOrPicture(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The screen as text: each shown view's class, id name and text, indented by depth. */
    public static String dump(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        dump(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException unnamed) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
