/*
 * Simulates the device around the app under Robolectric: it keeps its own stack of activity
 * controllers and a map of running services, and after every step settle() repeatedly idles the
 * main looper, opens activities the app started, starts and stops services, and closes finished
 * screens until a round changes nothing. Intents that resolve to no activity of the app are
 * recorded as leaving the app, and if they expect a result they wait in pendingResults until
 * result() answers them as a camera, gallery, scanner or pay app would; results between the app's
 * own screens are delivered when the finished screen is closed. Views are found by id name or text
 * across the front dialog or popup, the top screen and added windows, and screen() renders what a
 * person would see. start() must be called before any step.
 */
package com.alrevo.ms.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alrevo.ms.utils.SharedPreferencesHelper;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.jpush.android.api.JPushInterface;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Plays the phone's part for the app under Robolectric: starts it, follows the screens it opens, runs user steps. */
public class Phone {
    /**
     * Activity controllers in opening order; the last one is the screen on show.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Request code to {requesting activity, intent it started}; filled by open() when a result is
     * expected and emptied by result(), close() and restart().
     */
    private final Map<Integer, Object[]> pendingResults = new HashMap<>();
    /**
     * Intents that left the app, reported once each by screen() and then removed.
     */
    private final List<String> external = new ArrayList<>();
    /**
     * Running services keyed by class name, so a second start reaches the same instance.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * The toast already reported by screen(), so each toast is printed only once.
     */
    private Toast lastToast;

    /** Stores what 同意 and the guide store, so that a start goes past them. */
    public static void seenGuide() {
        // Both flags false is what lets the start skip the privacy dialog and the guide.
        SharedPreferencesHelper h = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        h.putBooleanValue("isShowPrivacyPolicy", false);
        h.putBooleanValue("isFirstIn", false);
    }

    /** Starts the backend stand-in and the manifest's launcher activity. */
    public Phone start() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent of the manifest, as the home screen would send it.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the backend stand-in and one screen as its caller starts it (a screen deep in the app). */
    public Phone start(Intent intent) {
        Backend.start();
        // the media player plays any video it is given, a minute long, and shows its first frame at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // A duration of 60000 ms with no preparation delay; the rendering-start info is
            // scheduled 1 ms into playback.
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(60000, 0);
            video.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return video;
        });
        // Mounted storage lets the app write to external storage, as the recorder test needs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            // FileProvider keeps its folders for the process; each test here has folders of its own
            Field roots = FileProvider.class.getDeclaredField("sCache");
            // The static cache field named sCache is reached by reflection; if the library has no
            // such field this throws and no screen starts.
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // No request code and no caller, so nothing waits for a result from the first screen.
        open(intent, -1, null);
        // Screens or services the first screen starts at once are opened before start() returns.
        settle();
        return this;
    }

    /** Opens a screen on top of the current one, as a notification would (tests: a shortcut past a long path). */
    public void show(Intent intent) {
        // The current screen is the caller, but with request code -1 no result is expected back.
        open(intent, -1, top());
        settle();
    }

    public Activity top() {
        // Null before start() and after every screen has closed.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Thrown instead of ending the JVM when the app calls System.exit during a step. */
    private static final class AppExit extends SecurityException {
    }

    /** Runs one step line; see README for the commands. A System.exit of the app ends its screens. */
    @SuppressWarnings("removal")
    public String step(String line) {
        // The previous security manager is kept to be put back in finally, so the exit trap holds
        // only during this step.
        SecurityManager before = System.getSecurityManager();
        // A manager that allows every permission and refuses only exit, so the app keeps running
        // while System.exit is turned into AppExit; this needs a JVM that still allows setting a
        // security manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission p) {
            }

            @Override
            public void checkExit(int status) {
                // AppExit extends SecurityException because that is what checkExit may throw.
                throw new AppExit();
            }
        });
        try {
            run(line);
        } catch (AppExit e) {
            while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
        } finally {
            System.setSecurityManager(before);
        }
        // Settling after the step opens what it started, so the returned screen is the one now on
        // show.
        settle();
        return screen();
    }

    private void run(String line) {
        // At most three words, so the last one keeps its spaces: "type et_name a b" gives field
        // et_name and text "a b".
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0]) {
            // tap uses all of the line after its keyword: "tap 同视共感" looks for 同视共感.
            case "tap": tap(line.trim().substring(4).trim()); break;
            case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
            case "back": back(); break;
            // A bare wait is three seconds.
            case "wait": waitFor(w.length > 1 ? Double.parseDouble(w[1]) : 3); break;
            case "shot": shot(w[1]); break;
            case "result": result(Integer.parseInt(w[1]), w.length > 2 ? w[2] : ""); break;
            case "restart": restart(); break;
            case "code": type(w[1], smsCode()); break;
            case "push": push(line.trim().substring(4).trim()); break;
            // The words after open are a class name relative to the package, then key=value
            // extras.
            case "open": system(line.trim().substring(4).trim().split("\\s+")); break;
            case "file": file(w[1], w[2]); break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    public void tap(String what) {
        View v = find(what);
        if (v == null) throw new IllegalStateException("nothing to tap: " + what);
        // Walks from the found view upward: a row of an AdapterView gets an item click with its
        // position, otherwise the nearest clickable view or one with a click listener is clicked;
        // a tapped text inside a list row therefore selects the row.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            ViewParent p = c.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (c.isClickable() || c.hasOnClickListeners()) {
                c.performClick();
                return;
            }
        }
        // No clickable view on the way up, so the found view itself gets the click.
        v.performClick();
    }

    public void type(String idName, String text) {
        View v = find(idName);
        if (!(v instanceof EditText)) throw new IllegalStateException("no text field: " + idName);
        // Focus on the field; when it is in the screen's own window, not a dialog, the activity
        // shadow is told too so getCurrentFocus returns it.
        v.requestFocus();
        if (v.getRootView() == top().getWindow().getDecorView()) shadowOf(top()).setCurrentFocus(v);
        ((EditText) v).setText(text);
    }

    public void back() {
        // An open dialog of the front screen takes Back first, as on a phone.
        Dialog d = topDialog();
        if (d != null) d.onBackPressed();
        else if (top() != null) {
            // the Back key, as a phone sends it: down then up
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** Lets the main looper run for the given simulated seconds while background network threads finish. */
    public void waitFor(double seconds) {
        // Each round is 100 ms of looper time plus 30 ms of real sleep for background threads,
        // then a settle; waitFor(0.5) is 5 rounds, 500 ms of looper time and about 150 ms real.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            settle();
        }
    }

    public void shot(String file) {
        // A shown dialog or popup is drawn instead of the screen beneath it.
        View root = dialogRoot() != null ? dialogRoot() : top().getWindow().getDecorView();
        // Sizes are at least 1 px because a bitmap of zero width or height cannot be created.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Feeds the result of a device screen (camera, gallery, scanner, pay app) the app asked for with this request code. */
    public void result(int requestCode, String fileOrText) {
        // A request code is used once; a second result for it finds nothing pending.
        Object[] pending = pendingResults.remove(requestCode);
        // Only when nothing waits for this code is the screen searched for a QR scanner view.
        View scanner = pending == null ? scanner(top().getWindow().getDecorView()) : null;
        if (scanner != null) {
            // a scanner screen: its camera sees the picture
            ((QRCodeView) scanner).decodeQRCode(new File(fileOrText).getAbsolutePath());
            return;
        }
        // Neither a waiting request nor a scanner: the step fails.
        if (pending == null) throw new IllegalStateException("no screen waits for request " + requestCode);
        Intent asked = (Intent) pending[1], data = new Intent();
        File f = new File(fileOrText).getAbsoluteFile();
        // An existing path is answered as a file; any other text is passed as the result extra and
        // as the data uri, as a scanner or pay app would return a string.
        if (f.exists()) {
            data.setData(Uri.fromFile(f));
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A camera request that named an output uri gets the picture written there.
            if (out != null) copy(f, out);
            // Pick and get-content requests get a media uri in place of the file uri.
            if (Intent.ACTION_PICK.equals(asked.getAction()) || Intent.ACTION_GET_CONTENT.equals(asked.getAction())) data.setData(gallery(f));
        } else data.putExtra("result", fileOrText).setData(Uri.parse(fileOrText));
        // The answer is always RESULT_OK, delivered to the activity that asked.
        shadowOf((Activity) pending[0]).receiveResult((Intent) pending[1], Activity.RESULT_OK, data);
    }

    /** A camera writes the picture where the app asked it to. */
    private static void copy(File f, Uri out) {
        // Writes through the content resolver, so file and provider uris both work.
        try (InputStream in = new FileInputStream(f); OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
            in.transferTo(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A gallery answers with a media uri whose _data column is the picture's path. */
    private static Uri gallery(File f) {
        // The media authority is registered on each call, so it always serves the latest file.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] cols, String sel, String[] args, String order) {
                // One row with the asked columns: _data holds the path, any other column the file
                // name.
                MatrixCursor c = new MatrixCursor(cols != null ? cols : new String[]{MediaStore.MediaColumns.DATA});
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) row[i] = MediaStore.MediaColumns.DATA.equals(c.getColumnName(i)) ? f.getPath() : f.getName();
                c.addRow(row);
                return c;
            }
            public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
                return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
            }
            public String getType(Uri u) { return "image/*"; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // The id in the uri is fixed; the provider answers every query the same way.
        return Uri.parse("content://media/external/images/media/1");
    }

    /** The last SMS code that the backend stand-in printed as sent. */
    private static String smsCode() {
        Matcher m = Pattern.compile("SMS code for \\S+: (\\d+)").matcher(Backend.log());
        String code = null;
        while (m.find()) code = m.group(1);
        if (code == null) throw new IllegalStateException("the stand-in has sent no SMS code");
        return code;
    }

    /** A notification arrives through the JPush stand-in with these extras, then the user opens it. */
    private static void push(String extrasJson) {
        Bundle b = new Bundle();
        b.putString(JPushInterface.EXTRA_EXTRA, extrasJson);
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_NOTIFICATION_RECEIVED, b);
        // Idling between the two deliveries lets the received notification be handled before it is
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), JPushInterface.ACTION_NOTIFICATION_OPENED, b);
    }

    /** The system starts a manifest activity or service (name relative to the app's package) with key=value extras, as am start does. */
    private static void system(String[] args) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, app.getPackageName() + "." + args[0]);
        for (int i = 1; i < args.length; i++) {
            // Every extra must contain "="; "id=int:7" puts the int 7 and "name=x" the string "x".
            String[] kv = args[i].split("=", 2);
            if (kv[1].startsWith("int:")) intent.putExtra(kv[0], Integer.parseInt(kv[1].substring(4)));
            else intent.putExtra(kv[0], kv[1]);
        }
        // A name the manifest declares as a service is started as one; any other is started as an
        // activity with a new-task flag, as a start from the application context requires.
        if (app.getPackageManager().resolveService(intent, 0) != null) app.startService(intent);
        else app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Copies a local file onto the phone's external storage under that name, as adb push to the card does. */
    private static void file(String local, String name) {
        try {
            // An existing file of that name is replaced.
            Files.copy(new File(local).toPath(), new File(Environment.getExternalStorageDirectory(), name).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Screens are destroyed top first, then services and waiting requests are dropped, and the app
     * starts again from its launcher intent, not from the intent of the first start.
     */
    public void restart() {
        while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
        for (ServiceController<? extends Service> running : services.values()) running.destroy();
        services.clear();
        pendingResults.clear();
        start();
    }

    /** Opens what the app started, closes what it finished, until nothing moves. */
    public void settle() {
        Application app = RuntimeEnvironment.getApplication();
        // At most 50 rounds, so a chain of screens that never stops moving ends after that instead
        // of looping.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Giving a video view its surface counts as a move, so another round lets the player
            // react.
            boolean moved = top() != null && display(top().getWindow().getDecorView());
            IntentForResult next;
            // Every activity the app started is opened on top, with the current top as its caller.
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                open(next.intent, next.requestCode, top());
                moved = true;
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
                moved = true;
            }
            while ((service = shadowOf(app).getNextStoppedService()) != null) {
                // A stop of a service never started here is counted but changes nothing.
                ServiceController<? extends Service> running = services.remove(service.getComponent().getClassName());
                if (running != null) running.destroy();
                moved = true;
            }
            // From the top down, so removing a screen does not shift the indexes still to be
            // checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed()) {
                    close(i);
                    moved = true;
                }
            }
            // A round with no change means the app is at rest.
            if (!moved) return;
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode, Activity from) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            android.content.pm.ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (ri != null && ri.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
        }
        if (cn == null) {
            external.add(intent.toString());
            // An outside request that expects a result waits here until result() answers it.
            if (requestCode >= 0 && from != null) pendingResults.put(requestCode, new Object[]{from, intent});
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
            // The old top is paused and stopped before the new screen is set up, in the order a
            // phone uses.
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            // setup() takes the new activity through create, start and resume to visible.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            // the orientation its manifest entry asks for, as a phone applies it
            int o = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(cn, 0).screenOrientation;
            // Only a declared orientation is applied; landscape is then visible through
            // getRequestedOrientation.
            if (o != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) c.get().setRequestedOrientation(o);
            if (requestCode >= 0 && from != null) pendingResults.put(requestCode, new Object[]{from, intent});
            stack.add(c);
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            // a running service gets the new start; another is created first
            ServiceController<? extends Service> running = services.get(name);
            if (running == null) {
                // A service not yet running is created before it gets the start command.
                running = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, running);
            }
            // Every start is sent with flags 0 and start id 1.
            running.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private void close(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        Activity finished = c.get();
        // A screen the app already destroyed is only removed from the stack.
        if (!finished.isDestroyed()) c.pause().stop().destroy();
        // Iterates over a copy because matching entries are removed inside the loop.
        for (Map.Entry<Integer, Object[]> e : new ArrayList<>(pendingResults.entrySet())) {
            Intent started = (Intent) e.getValue()[1];
            // A request is answered when its intent named the class of the finished screen, with
            // that screen's result code and intent.
            if (started.getComponent() != null && started.getComponent().getClassName().equals(finished.getClass().getName())) {
                pendingResults.remove(e.getKey());
                shadowOf((Activity) e.getValue()[0]).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
        }
        // Only when the closed screen was on top is the one now on top restarted and resumed.
        if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
    }

    /** The shown dialog of the front screen (or of no screen), or null. */
    private Dialog topDialog() {
        // Only the most recently created dialog is considered, and only while showing.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        // A dialog of another screen is hidden behind the top one and is ignored; one with no
        // activity context counts as on top.
        return c instanceof Activity && c != top() ? null : d;
    }

    private View dialogRoot() {
        Dialog d = topDialog();
        // A dialog comes before a popup when both are shown.
        if (d != null && d.getWindow() != null) return d.getWindow().getDecorView();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing()) return p.getContentView();
        return null;
    }

    private static View scanner(View v) {
        // Depth-first search of the screen for the first QR scanner view.
        if (v instanceof QRCodeView) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View s = scanner(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    /** The phone's display: a shown TextureView that waits for its surface (a video player) gets one. */
    private boolean display(View v) {
        boolean given = false;
        // Only attached texture views that have a listener and no surface yet get one, so each
        // gets it once.
        if (v instanceof TextureView && !((TextureView) v).isAvailable() && ((TextureView) v).getSurfaceTextureListener() != null
                && v.isAttachedToWindow()) {
            SurfaceTexture st = new SurfaceTexture(0);
            ((TextureView) v).setSurfaceTexture(st);
            ((TextureView) v).getSurfaceTextureListener().onSurfaceTextureAvailable(st, Math.max(1, v.getWidth()), Math.max(1, v.getHeight()));
            given = true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) given |= display(((ViewGroup) v).getChildAt(i));
        return given;
    }

    /** Finds a shown view by id name or by its text, in the front dialog or popup first, then the screen, then the app's added windows. */
    public View find(String what) {
        List<View> roots = new ArrayList<>();
        // Roots are searched in order dialog or popup, screen, added windows; the first root with
        // a match wins.
        if (dialogRoot() != null) roots.add(dialogRoot());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        roots.addAll(windows());
        for (View root : roots) {
            View v = search(root, what, true);
            // Within one root an id match anywhere beats a text match.
            if (v == null) v = search(root, what, false);
            if (v != null) return v;
        }
        return null;
    }

    private View search(View v, String what, boolean byId) {
        // An invisible view hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (byId && v.getId() != View.NO_ID && what.equals(idName(v))) return v;
        // Text is compared trimmed and must equal the whole text.
        if (!byId && v instanceof TextView && what.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // what is on the screen first (a pager's shown page before the pages beside it)
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < g.getChildCount(); i++) {
                    // Pass 0 visits children that have a visible rectangle on screen, pass 1 the
                    // others.
                    if (g.getChildAt(i).getGlobalVisibleRect(new Rect()) == (pass == 1)) continue;
                    View found = search(g.getChildAt(i), what, byId);
                    if (found != null) return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        try {
            // Views whose id has no resource name give null and so never match by id.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The shown texts of the screen: what a person would read. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        View root = dialogRoot();
        // A shown dialog or popup replaces the screen here rather than adding to it; with no
        // screen the list is empty.
        collect(root != null ? root : top() == null ? null : top().getWindow().getDecorView(), out);
        return out;
    }

    private void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Blank texts are left out and the others trimmed.
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The latest toast text, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public String screen() {
        StringBuilder sb = new StringBuilder();
        sb.append("screen: ").append(top() == null ? "(none)" : top().getClass().getName()).append('\n');
        if (dialogRoot() != null) sb.append("dialog: shown\n");
        Toast t = ShadowToast.getLatestToast();
        // A toast already reported is not repeated on the next screen.
        if (t != null && t != lastToast) {
            sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            lastToast = t;
        }
        while (!external.isEmpty()) sb.append("outside the app: ").append(external.remove(0)).append('\n');
        sb.append("texts: ").append(String.join(" | ", texts())).append('\n');
        for (View w : windows()) {
            List<String> texts = new ArrayList<>();
            collect(w, texts);
            sb.append("window: ").append(String.join(" | ", texts)).append('\n');
        }
        return sb.toString();
    }

    /** The windows the app adds outside its screens (not toasts). */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE))).getViews()) {
            int type = ((WindowManager.LayoutParams) w.getLayoutParams()).type;
            // Window types from FIRST_SYSTEM_WINDOW up, toasts excepted, are kept; the app's
            // screens have lower types and are left out.
            if (type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW && type != WindowManager.LayoutParams.TYPE_TOAST) out.add(w);
        }
        return out;
    }
}
