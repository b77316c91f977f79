package com.welvatec.safetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command: runs the app under Robolectric (its Android host here) from the manifest's
 * launcher activity, prints what the screen shows, then reads commands from standard input.
 * Run with `mvn -q test-compile && mvn -q exec:java`; type `help` for the commands.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppLauncher {

    private static final String END = "\u0000end";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /** Input lines; kept in the system properties, as the test runs in Robolectric's own class loader. */
    @SuppressWarnings("unchecked")
    private static final java.util.concurrent.BlockingQueue<String> INPUT =
            (java.util.concurrent.BlockingQueue<String>) System.getProperties().computeIfAbsent("app.launcher.input",
                    key -> new java.util.concurrent.LinkedBlockingQueue<String>());
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The start intents of the activities started for a result. */
    private final Map<Activity, Intent> startIntents = new HashMap<>();
    private String lastToast;
    /** The permission request the system's dialog shows (allow, deny), and the activity that made it. */
    private Intent permissionRequest;
    private Activity permissionAsker;

    public static void main(String[] args) throws Exception {
        // Standard input is read here, outside Robolectric's sandbox, and handed to the test thread.
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                for (String line; (line = in.readLine()) != null; ) {
                    INPUT.put(line);
                }
            } catch (Exception ignored) {
                // end of input
            }
            INPUT.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        org.junit.runner.Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestStandIns.start(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launching " + launch.getComponent().flattenToShortString());
        launch(launch);
        settle();
        print();
        for (String line = INPUT.take(); !line.equals(END); line = INPUT.take()) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            try {
                command(line);
            } catch (Throwable e) {
                System.out.println("error: " + e);
            }
            settle();
            print();
        }
        TestStandIns.stop();
    }

    private void command(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                View view = find(line.substring(4).trim());
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view == null) {
                    System.out.println("no such view");
                } else if (!view.isShown() || !view.isEnabled()) {
                    System.out.println("not tapped: the view is " + (view.isShown() ? "not enabled" : "not shown"));
                } else {
                    view.performClick();
                }
                break;
            case "swipe":
                View swiped = find(words[1]);
                if (swiped == null) {
                    System.out.println("no such view");
                    break;
                }
                boolean left = words.length > 2 && words[2].equals("left");
                long down = SystemClock.uptimeMillis();
                for (int step = 0; step <= 10; step++) {
                    float along = (left ? 10 - step : step) * 0.09f + 0.05f;
                    touch(swiped, step == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, down, along);
                }
                touch(swiped, MotionEvent.ACTION_UP, down, left ? 0.05f : 0.95f);
                break;
            case "hold":
            case "release":
                View pressed = find(words[1]);
                if (pressed == null) {
                    System.out.println("no such view");
                    break;
                }
                touch(pressed, words[0].equals("hold") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP,
                        SystemClock.uptimeMillis(), 0.5f);
                break;
            case "allow":
            case "deny":
                if (permissionRequest == null || permissionAsker != top()) {
                    System.out.println("no permission request");
                    break;
                }
                String[] names = permissionRequest.getStringArrayExtra(PERMISSION_NAMES);
                int[] results = new int[names.length];
                if (words[0].equals("allow")) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                } else {
                    java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
                    for (String name : names) { // as after a refusal: the app may explain and ask again
                        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(name, true);
                    }
                }
                Intent request = permissionRequest;
                permissionRequest = null;
                deliver(request, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
                break;
            case "type":
                ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (top() != null) {
                    top().onBackPressed();
                }
                break;
            case "shot":
                shot(words.length > 1 ? words[1] : "target/screenshot.png");
                break;
            case "open":
                Intent intent = new Intent();
                String name = words[1].contains(".") ? words[1] : "com.welvatec.safetec.ui.activity." + words[1];
                intent.setClassName(RuntimeEnvironment.getApplication(), name);
                if (words.length > 2) {
                    for (String pair : words[2].split("\\s+")) {
                        String[] kv = pair.split("=", 2);
                        if (kv[0].endsWith(":int")) {
                            intent.putExtra(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(kv[1]));
                        } else if (kv[0].endsWith(":bool")) {
                            intent.putExtra(kv[0].substring(0, kv[0].length() - 5), Boolean.parseBoolean(kv[1]));
                        } else {
                            intent.putExtra(kv[0], kv[1]);
                        }
                    }
                }
                launch(intent);
                break;
            case "help":
                System.out.println("tap <id-name|text> | type <id-name> <text> | swipe <id-name> left|right | "
                        + "hold <id-name> | release <id-name> | allow | deny | back | shot <file.png> | open <Activity> [key=value key:int=1 key:bool=true] | " + TestStandIns.HELP + " | quit");
                break;
            default:
                if (!TestStandIns.command(words[0], line.substring(words[0].length()).trim())) {
                    System.out.println("unknown command: " + words[0] + "; type help");
                }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.get(stack.size() - 1));
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        controller.setup().visible();
    }

    private void close(ActivityController<? extends Activity> controller) {
        stack.remove(controller);
        startIntents.remove(controller.get());
        controller.pause().stop().destroy();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets requests answer and delayed work run, then follows started and finished activities. */
    private void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
            TestStandIns.runStartedServices(app);
            Intent started = shadowOf(app).getNextStartedActivity();
            // the request of that start (the shadow keeps both, newest last); any activity's shadow reads it
            ShadowActivity.IntentForResult request = started == null || top() == null ? null
                    : shadowOf(top()).getNextStartedActivityForResult();
            if (started != null && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                permissionRequest = started; // the system's permission dialog: the screen print shows it
                permissionAsker = top();
            } else if (started != null && started.getComponent() == null) {
                // no activity of this app handles it: it leaves the app
                System.out.println("intent: " + started.getAction() + (started.getData() == null ? "" : " " + started.getData()));
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction())) {
                    TestStandIns.takePicture(started.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                    deliver(started, Activity.RESULT_OK, null);
                }
            } else if (started != null && (started.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top() != null
                    && top().getClass().getName().equals(started.getComponent().getClassName())) {
                find(top()).newIntent(started);
            } else if (started != null) {
                Activity from = top();
                try {
                    launch(started);
                } catch (ClassNotFoundException e) {
                    System.out.println("cannot open " + e.getMessage() + ": it is not in the build (README)");
                    continue;
                }
                if (request != null && request.requestCode >= 0) {
                    startIntents.put(top(), started);
                }
                if (from != null && from.isFinishing()) {
                    close(stack.get(stack.indexOf(find(from))));
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    Activity finished = controller.get();
                    Intent startIntent = startIntents.get(finished);
                    close(controller);
                    if (i > 0 && i == stack.size()) {
                        if (startIntent != null) {
                            deliver(startIntent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                        }
                        stack.get(stack.size() - 1).resume();
                    }
                }
            }
        }
    }

    /** Hands a result to the top activity, which started the activity for it. */
    private void deliver(Intent startIntent, int resultCode, Intent data) {
        try {
            shadowOf(top()).receiveResult(startIntent, resultCode, data);
        } catch (RuntimeException e) {
            System.out.println("error: delivering the result of " + startIntent + ": " + e);
        }
    }

    /** A finger on the view at the given fraction of its width, through the window as the screen hands it on. */
    private void touch(View view, int action, long downTime, float along) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                at[0] + view.getWidth() * along, at[1] + view.getHeight() / 2f, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private ActivityController<? extends Activity> find(Activity activity) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return null;
    }

    /** The dialog showing over the top activity; one left over a screen below it is covered. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == top() ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top() == null ? null : top().getWindow().getDecorView();
    }

    private View find(String key) {
        View root = root();
        if (root == null) {
            return null;
        }
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        if (id == 0) {
            id = root.getResources().getIdentifier(key, "id", "android");
        }
        View view = id != 0 ? root.findViewById(id) : null;
        int dot = key.lastIndexOf('.');
        View bar = view == null && dot > 0 ? find(key.substring(0, dot)) : null;
        if (bar != null) { // a title bar's part by its tag: title_bar.right
            view = bar.findViewWithTag(key.substring(dot + 1));
        }
        if (view == null) {
            view = findText(root, key, false, true);
        }
        if (view == null) {
            view = findText(root, key, false, false);
        }
        return view != null ? view : findText(root, key, true, false);
    }

    /** A shown view with the text; an edit field only when edits is true; only a tappable one when tappable is true. */
    private static View findText(View view, String text, boolean edits, boolean tappable) {
        if (view.isShown() && view instanceof TextView && (edits || !(view instanceof EditText))
                && text.contentEquals(((TextView) view).getText()) && (!tappable || tappable(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text, edits, tappable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view or one of its parents takes a tap. */
    private static boolean tappable(View view) {
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.isClickable()) {
                return true;
            }
        }
        return false;
    }

    private void print() {
        Activity top = top();
        System.out.println("== " + (top == null ? "(no activity: the app has closed)" : top.getClass().getSimpleName()));
        if (permissionRequest != null && permissionAsker == top()) {
            System.out.println("permission request (allow | deny): "
                    + String.join(", ", permissionRequest.getStringArrayExtra(PERMISSION_NAMES)));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
        View root = root();
        if (root != null) {
            if (top != null && root != top.getWindow().getDecorView()) {
                System.out.println("dialog:");
            }
            printTree(root, "  ");
        }
        System.out.flush();
    }

    private static void printTree(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = "";
        if (view.getId() != View.NO_ID && view.getId() > 0x00FFFFFF) { // a resource id, not a generated one
            try {
                name = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                name = "#" + view.getId();
            }
        } else if (view.getParent() instanceof com.hjq.bar.TitleBar && view.getTag() != null && ((View) view.getParent()).getId() > 0) {
            try { // the title bar's left and right views, by the bar's id and their tags: #title_bar.right
                name = "#" + view.getResources().getResourceEntryName(((View) view.getParent()).getId()) + "." + view.getTag();
            } catch (RuntimeException e) {
                name = "";
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        if (view instanceof Checkable) {
            text = (((Checkable) view).isChecked() ? "[x] " : "[ ] ") + text;
        }
        boolean show = !name.isEmpty() && !name.startsWith("#action_bar") && !name.equals("#content")
                || !text.isEmpty();
        if (show) {
            System.out.println(indent + view.getClass().getSimpleName() + name + (text.isEmpty() ? "" : ": " + text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTree(((ViewGroup) view).getChildAt(i), show ? indent + "  " : indent);
            }
        }
    }

    private void shot(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
