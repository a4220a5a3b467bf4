/*
 * Turns the Firebase in-app messaging and consent callbacks into one class, where each interface
 * method casts the shared target and payload fields to the types it needs and works on them. The
 * apply method is the only one that branches on kind. Kind 5 removes cleared impressions from a
 * stored list and packages the write. Kind 6 passes a fetch response through, or runs it through a
 * rate-limit check on a foreground trigger. Every other kind builds and sends a blocking
 * campaign-fetch request with a 30-second deadline, then keeps the returned expiration only within
 * a set window. Callers must pair each instance with the target and payload types that its method
 * casts to, or the cast throws ClassCastException.
 */
package app.auth;

import ad.n0_2;
import ad.p0_2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.util.CurrencyTextBuilder;

import bc.i_2;
import bc.n_2;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import d7.d1_2;
import d7.g1_2;
import d7.h1_2;
import d7.k0_2;
import d7.p_2;
import d7.v_2;

import e5.k_2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import r5.r_2;

import x8.o0_2;

import xb.c0_2;
import xb.d0_2;
import xb.e0_2;
import xb.g0_2;
import xb.h0_2;
import xb.i0_2;
import xb.j0_2;
import xb.j_2;
import xb.q_2;
import xb.s_2;
import xb.w_2;
import xb.y;
import xb.z_2;

import zd.l_2;

/**
 * Shared implementation of several callback interfaces; {@link #kind} selects the behaviour of {@link #apply(Object)}.
 */
public final class MessageDispatcher implements i9.d_2, f5.b_2.a_2, ra.c_2, FirebaseInAppMessagingDisplay, sd.a_2, sd.c_2,
        q7.g_2, sd.d_2 {
    /**
     * Read only by apply; 5 and 6 pick their own branches and any other value falls through to the
     * default fetch branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each interface method, so the object passed here must match the
     * method that will be called.
     */
    public final Object target;
    public final Object payload;

    public MessageDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind to 3 and stores the display as payload and the activity as target, the layout
     * displayMessage reads; note the argument order is the reverse of the generic constructor's
     * target, payload order.
     */
    public MessageDispatcher(pb.a_2 display, Activity activity) {
        this.kind = 3;
        this.payload = display;
        this.target = activity;
    }

    /**
     * The whole switch sits in one try so that any throwable, checked or not, leaves through
     * rethrow without being wrapped.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 5: {
                    s_2 impressionStorage = (s_2) this.target;
                    HashSet clearedIds = (HashSet) this.payload;
                    // obj is the current stored impression list; the result keeps only impressions
                    // whose d() id is not in clearedIds, so for A, B, C with cleared {B} the new
                    // list is A, C.
                    zc.b_2 impressions = (zc.b_2) obj;
                    t6.a_2.w("Existing impressions: " + impressions.toString());
                    n0_2.a_2 listBuilder = zc.b_2.e();
                    for (zc.a_2 impression : (p0_2.i_2<zc.a_2>) impressions.c()) {
                        if (!clearedIds.contains(impression.d())) {
                            // Protobuf-lite builders need copyOnWrite before each change to the
                            // instance, so edits never touch a message that was already built.
                            listBuilder.copyOnWrite();
                            zc.b_2.b(impression, (zc.b_2) listBuilder.instance);
                        }
                    }
                    n0_2 clearedList = (zc.b_2) listBuilder.build();
                    t6.a_2.w(CurrencyTextBuilder.newBuilder("New cleared impression list: ").append(clearedList.toString()).toString());
                    d0_2 storage = impressionStorage.a;
                    // The write task is only constructed here, not run; it travels in the returned
                    // object together with onWritten, which holds the same cleared list, and a
                    // no-op handler.
                    c0_2 writeTask = new c0_2(0, storage, clearedList);
                    xd.d_2 write = new xd.d_2(writeTask);
                    i1.a_2 onWritten = new i1.a_2(6, impressionStorage, clearedList);
                    ud.a_2.c_2 noOp = ud.a_2.d;
                    return new xd.f(write, noOp, onWritten);
                }
                case 6: {
                    w_2 streamManager = (w_2) this.target;
                    String trigger = (String) this.payload;
                    yc.b_2 response = (yc.b_2) obj;
                    nd.h_2 result;
                    // Only a response whose e() is false under the "ON_FOREGROUND" trigger goes
                    // through the rate-limit chain; any other case returns the response unchanged,
                    // wrapped by nd.h_2.e.
                    if (!response.e() && trigger.equals("ON_FOREGROUND")) {
                        j0_2 rateLimiter = streamManager.h;
                        n_2 rateLimit = streamManager.i;
                        // Reads the stored counter, and if none is emitted, uses the value from
                        // h0_2.c() instead.
                        nd.h_2 counter = rateLimiter.a().h(nd.h_2.e(h0_2.c()));
                        i0_2 refresh = new i0_2(rateLimiter, rateLimit, 1);
                        zd.n_2 refreshed = new zd.n_2<>(counter, refresh);
                        // Used as the predicate of the filter below; test ignores kind and reads
                        // this target and payload as the limiter and the limit.
                        MessageDispatcher limitCheck = new MessageDispatcher(9, rateLimiter, rateLimit);
                        zd.e_2 filtered = new zd.e_2<>(refreshed, limitCheck);
                        l_2 limited = new l_2<>(filtered);
                        k_2 limitMapper = new k_2(2);
                        be.b_2 mapped = new be.b_2<>(limited, limitMapper);
                        // If the chain yields nothing, FALSE is used, so the condition check
                        // always receives a value.
                        be.c_2 fallback = new be.c_2<>(Boolean.FALSE);
                        ud.a_2.g_2 fallbackFunction = new ud.a_2.g_2<>(fallback);
                        be.d_2 resumed = new be.d_2<>(mapped, fallbackFunction);
                        s9.b_2 condition = new s9.b_2(14);
                        zd.f checked = new zd.f<>(resumed, condition);
                        CallbackDispatcher mapper = new CallbackDispatcher(response, 3);
                        result = new zd.n_2<>(checked, mapper);
                    } else {
                        result = nd.h_2.e(response);
                    }
                    return result;
                }
                default: {
                    w_2 streamManager = (w_2) this.target;
                    zc.b_2 impressionList = (zc.b_2) this.payload;
                    y installation = (y) obj;
                    xb.c_2 apiClient = streamManager.e;
                    t6.a_2.x("Fetching campaigns from service.");
                    e0_2 providerInstaller = apiClient.e;
                    // Provider installation failures are printed and the fetch goes on regardless.
                    try {
                        m7.a_2.a(providerInstaller.a);
                    } catch (j6.g_2 e) {
                        e.printStackTrace();
                    } catch (j6.h_2 e) {
                        e.printStackTrace();
                    }
                    q_2 stubHolder = apiClient.a.get();
                    n0_2.a_2 requestBuilder = zc.d_2.g();
                    q9.e_2 firebaseApp = apiClient.b;
                    // b() is called on the app before each read of its c field, here and again for
                    // the app id below.
                    firebaseApp.b();
                    String projectNumber = firebaseApp.c.e;
                    requestBuilder.copyOnWrite();
                    zc.d_2.b((zc.d_2) requestBuilder.instance, projectNumber);
                    p0_2.i_2 impressions = impressionList.c();
                    requestBuilder.copyOnWrite();
                    zc.d_2.c((zc.d_2) requestBuilder.instance, impressions);
                    n0_2.a_2 signalsBuilder = p9.a_2.f();
                    // Signals carry the SDK level as text such as "33", the default locale such as
                    // "en_US" and the time zone id.
                    String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
                    signalsBuilder.copyOnWrite();
                    p9.a_2.d((p9.a_2) signalsBuilder.instance, sdkVersion);
                    String locale = Locale.getDefault().toString();
                    signalsBuilder.copyOnWrite();
                    p9.a_2.e((p9.a_2) signalsBuilder.instance, locale);
                    String timeZone = TimeZone.getDefault().getID();
                    signalsBuilder.copyOnWrite();
                    p9.a_2.c((p9.a_2) signalsBuilder.instance, timeZone);
                    String versionName;
                    try {
                        versionName = apiClient.c.getPackageManager().getPackageInfo(apiClient.c.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("FIAM.Headless",
                                CurrencyTextBuilder.newBuilder("Error finding versionName : ").append(e.getMessage()).toString());
                        versionName = null;
                    }
                    // A lookup failure leaves versionName null, so empty or missing values are
                    // left out of the signals rather than sent blank.
                    if (!TextUtils.isEmpty(versionName)) {
                        signalsBuilder.copyOnWrite();
                        p9.a_2.b((p9.a_2) signalsBuilder.instance, versionName);
                    }
                    p9.a_2 signals = (p9.a_2) signalsBuilder.build();
                    requestBuilder.copyOnWrite();
                    zc.d_2.d((zc.d_2) requestBuilder.instance, signals);
                    n0_2.a_2 clientBuilder = zc.c_2.e();
                    q9.e_2 app = apiClient.b;
                    app.b();
                    String appId = app.c.b;
                    clientBuilder.copyOnWrite();
                    zc.c_2.b((zc.c_2) clientBuilder.instance, appId);
                    // obj supplies the installation id and a token taken from b().a(), both put
                    // into the client info.
                    String installationId = installation.a();
                    clientBuilder.copyOnWrite();
                    zc.c_2.c((zc.c_2) clientBuilder.instance, installationId);
                    String installationToken = installation.b().a();
                    clientBuilder.copyOnWrite();
                    zc.c_2.d((zc.c_2) clientBuilder.instance, installationToken);
                    zc.c_2 clientInfo = (zc.c_2) clientBuilder.build();
                    requestBuilder.copyOnWrite();
                    zc.d_2.e((zc.d_2) requestBuilder.instance, clientInfo);
                    zc.d_2 request = (zc.d_2) requestBuilder.build();
                    kd.b_2 stub = stubHolder.a;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    dd.d_2 channel = stub.a;
                    dd.c_2 callOptions = stub.b;
                    // 30000 ms becomes a deadline of 30,000,000,000 ns, set on a copy so the
                    // stub's own options stay unchanged.
                    dd.q_2 deadline = new dd.q_2(unit.toNanos(30000L));
                    dd.c_2 deadlineOptions = new dd.c_2(callOptions);
                    deadlineOptions.a = deadline;
                    o0_2.v(channel, "channel");
                    dd.p0_2<zc.d_2, zc.e_2> method = zc.f.a;
                    // Lazy set-up of the method descriptor; the second read inside the class lock
                    // stops two threads each building and storing one.
                    if (method == null) {
                        synchronized (zc.f.class) {
                            method = zc.f.a;
                            if (method == null) {
                                dd.p0_2.b_2 methodType = dd.p0_2.b_2.UNARY;
                                // Builds the full name from the service and method names passed
                                // in.
                                String fullMethodName = dd.p0_2.a("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                                        "FetchEligibleCampaigns");
                                zc.d_2 defaultRequest = zc.d_2.f();
                                jd.b_2.a_2 requestMarshaller = new jd.b_2.a_2<>(defaultRequest);
                                zc.e_2 defaultResponse = zc.e_2.c();
                                jd.b_2.a_2 responseMarshaller = new jd.b_2.a_2<>(defaultResponse);
                                method = new dd.p0_2<>(methodType, fullMethodName, requestMarshaller, responseMarshaller, true);
                                zc.f.a = method;
                            }
                        }
                    }
                    // This executor is placed in the call options, so call callbacks queue on it
                    // and run on this thread in the loop below.
                    kd.c_2.d_2 executor = new kd.c_2.d_2();
                    dd.c_2 blockingOptions = deadlineOptions.b(kd.c_2.c, kd.c_2.c_3.BLOCKING);
                    dd.c_2 executorOptions = new dd.c_2(blockingOptions);
                    executorOptions.b = executor;
                    dd.f call = channel.h(method, executorOptions);
                    // Blocking unary call: drain the executor until the response arrives
                    boolean interrupted = false;
                    Object result;
                    try {
                        kd.c_2.a_2 future = kd.c_2.b(call, request);
                        // Each pass runs queued work; an interrupt cancels the call but the loop
                        // still waits for the future to finish.
                        while (!future.isDone()) {
                            try {
                                executor.b();
                            } catch (InterruptedException e) {
                                interrupted = true;
                                call.a("Thread interrupted", e);
                            }
                        }
                        executor.shutdown();
                        result = kd.c_2.c(future);
                    } catch (RuntimeException e) {
                        // cancels the call and always throws
                        kd.c_2.a(call, e);
                        throw null;
                    } catch (Error e) {
                        kd.c_2.a(call, e);
                        throw null;
                    } finally {
                        // Restores the interrupt flag cleared by the caught exception, so code
                        // further up still sees the interrupt.
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    zc.e_2 response = (zc.e_2) result;
                    // Keep the expiration only if it lies between one minute and three days from now
                    if (response.d() >= TimeUnit.MINUTES.toMillis(1L) + apiClient.d.a()
                            && response.d() <= TimeUnit.DAYS.toMillis(3L) + apiClient.d.a()) {
                        return response;
                    }
                    n0_2.a_2 responseBuilder = (zc.e_2.a_2) response.toBuilder();
                    // Otherwise the expiration becomes now plus one day: with now = T and a
                    // returned T + 10 s, below the T + 60,000 ms floor, it is set to T +
                    // 86,400,000 ms.
                    long expiration = TimeUnit.DAYS.toMillis(1L) + apiClient.d.a();
                    responseBuilder.copyOnWrite();
                    zc.e_2.b((zc.e_2) responseBuilder.instance, expiration);
                    return (zc.e_2) responseBuilder.build();
                }
            }
        } catch (Throwable thrown) {
            // Every throwable is rethrown unchanged; the throw keyword only satisfies the
            // compiler, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds an engagement event for the message and the action string, marks it as a click, and
     * hands its serialized bytes to the logger.
     */
    @Override
    public final void c(Object obj) {
        z_2 metricsLogger = (z_2) this.target;
        i_2 message = (i_2) this.payload;
        String action = (String) obj;
        z_2.b_2 engagementLogger = metricsLogger.a;
        nb.i_2 eventType = nb.i_2.CLICK_EVENT_TYPE;
        n0_2.a_2 eventBuilder = metricsLogger.a(message, action);
        eventBuilder.copyOnWrite();
        nb.a_2.c((nb.a_2) eventBuilder.instance, eventType);
        byte[] bytes = ((nb.a_2) eventBuilder.build()).toByteArray();
        ((CallbackDispatcher) engagementLogger).a(bytes);
    }

    /**
     * Only one message shows at a time: a free slot takes the message and callbacks before
     * display.c(activity) runs, and a busy one logs and drops the new message.
     */
    @Override
    public final void displayMessage(i_2 message, nb.n_2 callbacks) {
        pb.a_2 display = (pb.a_2) this.payload;
        Activity activity = (Activity) this.target;
        if (display.w == null) {
            display.w = message;
            display.x = callbacks;
            display.c(activity);
        } else {
            q9.a_2.t("Active FIAM exists. Skipping trigger");
        }
    }

    /**
     * Reads the consent status and either finishes at once or loads a form, with every outcome
     * ending in onDone built from the listener.
     */
    @Override
    public final void f() {
        Activity activity = (Activity) this.target;
        ConsentManager.Listener listener = (ConsentManager.Listener) this.payload;
        q2.h0_2 onDone = new q2.h0_2(listener, 1);
        h1_2 consentInfo = v_2.a(activity).b();
        boolean initialized;
        // The initialized flag is read under consentInfo.d; before initialization the status
        // counts as 0, so a form load is tried.
        synchronized (consentInfo.d) {
            initialized = consentInfo.f;
        }
        int consentStatus;
        if (!initialized) {
            consentStatus = 0;
        } else {
            consentStatus = consentInfo.a.b.getInt("consent_status", 0);
        }
        // Statuses 1 and 3 finish right away without loading a form
        if (consentStatus == 1 || consentStatus == 3) {
            onDone.a(null);
        } else {
            p_2 formLoader = v_2.a(activity).c();
            k0_2.a();
            o1.f onLoaded = new o1.f(8, activity, onDone);
            r_2 onFailed = new r_2(onDone, 7);
            k0_2.a();
            d7.q_2 formSource = (d7.q_2) formLoader.c.get();
            // With no form source, the failure callback gets error code 3 and no form is built.
            if (formSource == null) {
                onFailed.c(new g1_2(3, "No available form can be built.").a());
            } else {
                o1.f formBuilder = (o1.f) formLoader.a.zzb_3();
                formBuilder.p = formSource;
                ((d7.m_2) ((d1_2) new d7.f((d7.e_2) formBuilder.o_2, formSource).e).zzb_3()).b(onLoaded, onFailed);
            }
        }
    }

    /**
     * Logs the dismissal and then tells every registered listener about it.
     */
    @Override
    public final void run() {
        xb.n_2 displayCallbacks = (xb.n_2) this.target;
        nb.n_2.b_2 dismissType = (nb.n_2.b_2) this.payload;
        z_2 metricsLogger = displayCallbacks.f;
        i_2 message = displayCallbacks.h;
        // The dismiss event is logged only when message.b.c is false, after an id lookup
        // completes.
        if (!message.b.c) {
            metricsLogger.c.getId().h(new c5.b_2(metricsLogger, message, dismissType));
        }
        // Each listener gets its own task on the shared executor, so this method returns before
        // listeners run and their order is not fixed.
        for (xb.k_2.c_2 listener : (Collection<xb.k_2.c_2>) metricsLogger.f.c.values()) {
            ThreadPoolExecutor executor = xb.k_2.f;
            executor.execute(new j_2(listener, message, dismissType, 0));
        }
    }

    /**
     * Passes when the time since counter.f() exceeds rateLimit.c(), or when counter.g() is below
     * rateLimit.a(); with now 10,000, f 2,000 and c 5,000, 8,000 > 5,000 passes.
     */
    @Override
    public final boolean test(Object obj) {
        j0_2 rateLimiter = (j0_2) this.target;
        n_2 rateLimit = (n_2) this.payload;
        g0_2 counter = (g0_2) obj;
        return rateLimiter.b.a() - counter.f() > rateLimit.c() || counter.g() < rateLimit.a();
    }

    /**
     * Forwards the event to store.c.D and returns what it returns.
     */
    @Override
    public final Object b() {
        d5.k_2 store = (d5.k_2) this.target;
        x4.s_2 event = (x4.s_2) this.payload;
        return store.c.D(event);
    }

    /**
     * Unchecked generic cast lets a checked throwable be thrown without a throws clause; the
     * declared return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
