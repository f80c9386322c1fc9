/*
 * Drives the app end to end under Robolectric. It starts a ZapiServer on port 80, switches the app
 * to its sandbox environment, installs the manifest's providers, launches the launcher activity
 * and then starts each activity the app asks for. Between steps, settle pumps the main looper
 * until it goes quiet, and runServices carries out started services by hand. The helpers are
 * public and static, and other tests call them in the same order; the test itself prints the front
 * screen's texts and draws a rough PNG of it.
 */
package com.lanvonex.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.IntentService;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bbv.player.R;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.views.PlayerControlsPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import zapi.stub.ZapiServer;

/**
 * The start command ({@code mvn -B test -Dtest=Start}): starts the stand-in API server, runs
 * MobileApp (the manifest's application) and its launcher activity under Robolectric, follows the
 * activities the app starts, prints the texts on the screen in front and writes its screenshot to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ZapiServer server = new ZapiServer();
        // The server runs for the whole test, and the finally block stops it even when a step
        // throws.
        server.start(80);
        try {
            useSandbox();
            // follow returns the last activity started, and that activity's window is the one
            // printed and drawn.
            Activity screen = follow(launch());
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            // The path is relative to the working directory; screenshot creates the target folder
            // if it is missing.
            File png = new File("target/start.png");
            screenshot(screen, png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Points the app at the stand-in server through its own setting, the sandbox API environment;
     * it must run before the first screen builds the API client. It also drops the media router
     * library's process-wide router that an earlier test in this JVM left: Robolectric resets
     * Android's own MediaRouter between tests (its sStatic becomes null) but not the library's,
     * whose old router would go on calling into it and fail.
     */
    public static void useSandbox() {
        try {
            // sGlobal is static, so set takes null as the object and null as the new value.
            Field global = androidx.mediarouter.media.MediaRouter.class.getDeclaredField("sGlobal");
            global.setAccessible(true);
            global.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LanvonexApplication app = (LanvonexApplication) RuntimeEnvironment.getApplication();
        // The application must be a LanvonexApplication; any other application class fails here
        // with ClassCastException.
        app.getComponent().getCoreSession().setZapiEnvironment(AppPreferences.Environment.SANDBOX);
    }

    /** Starts the activity of the launcher intent, as the home screen does. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        // The launcher intent names its component, which start reads; without a launcher activity
        // the intent is null and start fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /**
     * Creates the content providers that the manifest declares, as Android does for an app's
     * process and Robolectric leaves to its caller (the Facebook SDK starts from one).
     */
    public static void installProviders(Application app) throws Exception {
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Providers the resolver already knows are skipped, so a second call in the same test
            // creates no provider twice.
            if (app.getContentResolver().acquireContentProviderClient(provider.authority) == null) {
                // The class comes from the manifest's name; a class that isn't a ContentProvider
                // fails in asSubclass with ClassCastException.
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
    }

    /** Runs the activity that the intent names through create, start and resume, and settles. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible in order, and the intent is
            // passed on so its extras reach the activity.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes an unchecked exception, so callers such as follow need
            // no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Starts each activity that the one in front starts, until none starts another; returns the front one. */
    public static Activity follow(Activity front) {
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each intent is started once;
        // the loop also picks up activities that the newly started one starts.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            front = start(next);
        }
        // When nothing was started, the activity passed in comes back unchanged; activities left
        // behind are not paused or stopped here.
        return front;
    }

    /**
     * Launches the app, logs in on onboarding's login form, and returns the launcher activity,
     * brought back to the front as Android does when onboarding finishes itself, once the services
     * that the login started (the syncs) have run.
     */
    public static MobileActivity logIn(String login, String password) throws Exception {
        useSandbox();
        Activity launcher = launch();
        Activity onboarding = openLogin(launcher);
        ((EditText) onboarding.findViewById(R.id.login_email)).setText(login);
        ((EditText) onboarding.findViewById(R.id.login_password)).setText(password);
        onboarding.findViewById(R.id.login_button).performClick();
        // The login answer arrives through a background thread, so one settle may end before it
        // comes; settleUntil keeps going until onboarding finishes or 30 s have passed.
        settleUntil(onboarding::isFinishing);
        // settleUntil returns quietly at its deadline, so the condition is checked again here to
        // fail loudly.
        if (!onboarding.isFinishing()) {
            throw new AssertionError("onboarding did not close after login");
        }
        Instrumentation instrumentation = new Instrumentation();
        // Restart, start and resume match the calls Android makes when a stopped activity returns
        // to the front; openLogin paused and stopped the launcher earlier.
        instrumentation.callActivityOnRestart(launcher);
        instrumentation.callActivityOnStart(launcher);
        instrumentation.callActivityOnResume(launcher);
        settle();
        // Services run only after the launcher has settled, so any intent started while it resumed
        // is handled too.
        runServices();
        return (MobileActivity) launcher;
    }

    /** Opens onboarding over the launcher (which Android pauses and stops) and taps "Log in"; returns onboarding. */
    public static Activity openLogin(Activity launcher) {
        Activity onboarding = follow(launcher);
        // Waits up to 30 s for the view with the login link, which the performClick below needs to
        // exist.
        settleUntil(() -> onboarding.findViewById(R.id.onboarding_login_textview) != null);
        Instrumentation instrumentation = new Instrumentation();
        // Pause comes before stop, in Android's order, so that logIn's later restart, start and
        // resume complete the cycle.
        instrumentation.callActivityOnPause(launcher);
        instrumentation.callActivityOnStop(launcher);
        onboarding.findViewById(R.id.onboarding_login_textview).performClick();
        settle();
        return onboarding;
    }

    /** Opens the drawer and taps its item, as a user picks a section, then runs the services that it started. */
    public static void openDrawerItem(Activity main, int itemId) throws Exception {
        ((MobileActivity) main).openDrawer();
        settle();
        Menu menu = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        // performIdentifierAction would run a hidden item too, so this check stops a test from
        // reaching a section the user could not pick.
        if (!menu.findItem(itemId).isVisible()) {
            throw new AssertionError("the drawer doesn't show item " + main.getResources().getResourceEntryName(itemId));
        }
        menu.performIdentifierAction(itemId, 0);
        settle();
        runServices();
    }

    /**
     * Runs the app's own services that were started, as Android does (Robolectric only records
     * them): an intent service handles each intent on a worker thread, another service gets a
     * start command; others' services (Play services) are not there.
     */
    public static void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // onHandleIntent is protected, so it is reached by reflection and called directly, without
        // IntentService's own worker.
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        Intent intent;
        // Each started intent is taken off Robolectric's list once, and services that start
        // further services add to the same list, which this loop keeps draining.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Implicit intents and components of other packages are dropped without running.
            if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                continue;
            }
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            if (!IntentService.class.isAssignableFrom(type)) {
                // Each intent gets a newly created service with flags 0 and startId 1, and that
                // service is not destroyed here.
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
                settle();
                continue;
            }
            Service service = Robolectric.buildService(type, intent).create().get();
            Intent work = intent;
            Throwable[] failure = new Throwable[1];
            // The work runs off the main thread, as on Android, and join holds this call until
            // onHandleIntent ends and before onDestroy runs.
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(service, work);
                } catch (Exception e) {
                    // Whatever onHandleIntent throws, Errors included, comes wrapped in
                    // InvocationTargetException and is kept for the main thread.
                    failure[0] = e;
                }
            });
            worker.start();
            worker.join();
            service.onDestroy();
            // The failure is rethrown only after onDestroy, so the service is torn down first.
            if (failure[0] != null) {
                throw new AssertionError(failure[0]);
            }
            settle();
        }
    }

    /** Settles until the condition holds, for at most 30 s: some answers come slower than one settle waits. */
    public static void settleUntil(BooleanSupplier condition) {
        // If the condition holds after the first settle, one settle is all; otherwise settles
        // repeat, and each can take up to 20 s, so the total can pass 30 s by one settle.
        long deadline = System.currentTimeMillis() + 30_000;
        settle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            settle();
        }
    }

    /**
     * Runs the main looper until it has been idle for a second: answers of the server come back on
     * background threads and post to it. The player's clocks tick on it every second (position and
     * recording time); their ticks run but don't count as activity.
     */
    public static void settle() {
        // quietSince moves forward whenever real work was due; the loop ends after one full second
        // with none, or after 20 s of wall time if work never stops.
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 20_000;
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 1_000) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                // Example: when only a player clock tick is due, the looper still idles and the
                // tick runs, but quietSince stays put, so settle can end one second later.
                if (!onlyClockTicksDue()) {
                    quietSince = System.currentTimeMillis();
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                // The 50 ms pause between checks gives background threads time to post their
                // answers.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so callers can see it, and settle returns early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Whether the messages due on the main looper are all ticks of the player controls' clocks. */
    private static boolean onlyClockTicksDue() {
        try {
            // mMessages is the head of the queue's linked list of pending messages, and next links
            // each message to the one after it.
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
                // Only messages already due count, so a tick scheduled one second ahead is
                // ignored; a message with no target, such as a sync barrier, counts as work.
                if (m.getWhen() <= SystemClock.uptimeMillis()
                        && (m.getTarget() == null || !m.getTarget().getClass().getName().equals(PlayerControlsPresenter.class.getName() + "$WeakHandler"))) {
                    return false;
                }
            }
            // An empty queue also answers true.
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view under the view (the view itself included), in layout order, that passes the test. */
    public static View find(View view, Predicate<View> test) {
        // The search goes depth first in child order, testing the view before its children, and
        // returns null when nothing passes.
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the text views shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not shown cuts off its whole subtree, so its children are never visited.
        if (!view.isShown()) {
            return texts;
        }
        // Empty texts are left out, so blank labels do not appear in the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Writes the activity's window to a PNG file. Robolectric's own drawing needs a native library
     * that the pinned runtime lacks on Arm, so this is a plain stand-in for the renderer: each shown
     * view is its box, filled with its background colour, and each text view's text is written in it.
     */
    static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The image takes the decor view's laid-out size; a width or height of 0 makes
        // BufferedImage throw.
        BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        // White goes underneath, so views without a colour background appear white.
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        draw(root, g);
        // mkdirs creates the target folder when it is missing, and ImageIO.write replaces an
        // existing file.
        png.getParentFile().mkdirs();
        ImageIO.write(image, "png", png);
    }

    private static void draw(View view, Graphics2D g) {
        if (!view.isShown()) {
            return;
        }
        int[] at = new int[2];
        // Positions are window coordinates, so every view lands at its absolute place and later
        // siblings paint over earlier ones.
        view.getLocationInWindow(at);
        // Only plain colour backgrounds are drawn, keeping their alpha; images, shapes and other
        // drawables leave the box unfilled.
        if (view.getBackground() instanceof ColorDrawable) {
            g.setColor(new Color(((ColorDrawable) view.getBackground()).getColor(), true));
            g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            g.setColor(new Color(text.getCurrentTextColor(), true));
            g.setFont(g.getFont().deriveFont(text.getTextSize()));
            // The baseline sits a third of the text size below the box's middle: for a box at y
            // 100 with height 48 and size 30, it falls at 100 + 24 + 10 = 134. Long texts are
            // neither wrapped nor clipped.
            g.drawString(text.getText().toString(), at[0] + text.getPaddingLeft(), at[1] + view.getHeight() / 2 + (int) text.getTextSize() / 3);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are drawn after their parent, so they cover its background and text.
                draw(group.getChildAt(i), g);
            }
        }
    }
}
