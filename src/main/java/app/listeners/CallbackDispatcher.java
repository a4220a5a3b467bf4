/*
 * Acts as one callback object for many interfaces. The constructor stores a target and an integer
 * kind, and each interface method casts target (and its argument) to the types it expects,
 * switching on kind where one method carries several behaviours. For kind 1, apply sends a
 * gzip-compressed JSON POST and turns the HTTP outcome into a result holding a status code, a
 * redirect URL and a long value. Any other kind makes apply assemble an impression check for a
 * campaign, and that check creates a kind-3 instance so that accept logs its Boolean against the
 * campaign. The kind and target must match the method that fires, or the cast throws
 * ClassCastException.
 */
package app.listeners;

import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.ads.earning.activities.MainActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// Shared callback: "kind" selects which behaviour runs for the given target
public final class CallbackDispatcher implements h9.c_2, da.a_2, cc.a_2.a_3, q7.b_2, sd.c_2, sd.d_2, q7.f, q7.e_2, q7.i_2, sd.b_2 {
    /**
     * Read only by apply (1 or other), accept (0, 1, 2, 3 or other) and e (5, 7 or other); every
     * other method ignores it, so any kind works for them.
     */
    public final int kind;
    /**
     * Cast on every call to whatever the invoked method and kind expect. Nothing checks the type
     * at construction, so a mismatch only surfaces as ClassCastException when the callback fires.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1 writes request.b through backend.a.a into a gzip POST to request.a and maps the
     * reply: failures opening or writing the request become status 500 or 400, while failures in
     * the response step escape. Other kinds build the impression check for a campaign.
     */
    @Override
    public Object apply(Object obj) throws IOException {
        // Every throwable, including checked ones other than IOException, is rethrown unchanged
        // through rethrow rather than wrapped.
        try {
            switch (this.kind) {
                case 1:
                    {
                        v4.b_2 backend = (v4.b_2) this.target;
                        v4.b_2.a_2 request = (v4.b_2.a_2) obj;
                        backend.getClass();
                        URL url = request.a;
                        String logTag = b5.a_2.c("CctTransportBackend");
                        // Level 4 is Log.INFO, so the URL is only formatted and logged when info
                        // logging is enabled for the tag from b5.a_2.c.
                        if (Log.isLoggable(logTag, 4)) {
                            Log.i(logTag, String.format("Making request to: %s", url));
                        }
                        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(backend.g);
                        connection.setDoOutput(true);
                        // With automatic redirects off, 301, 302 and 307 reach the status check
                        // below and are returned with their Location URL instead of being
                        // followed.
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.c;
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        IOException connectError;
                        // Labelled blocks route failures: break openFailed ends in a 500 result
                        // and break encodeFailed in a 400. Break writeFailed leads to a cleanup
                        // that closes outputStream and then sorts the pending error into one of
                        // the other two.
                        openFailed: {
                            Exception encodeError;
                            encodeFailed: {
                                OutputStream outputStream;
                                Throwable streamError;
                                writeFailed: {
                                    OutputStream gzipStream;
                                    try {
                                        outputStream = connection.getOutputStream();
                                        try {
                                            gzipStream = new GZIPOutputStream(outputStream);
                                        } catch (Throwable ex) {
                                            streamError = ex;
                                            break writeFailed;
                                        }
                                    } catch (ConnectException | UnknownHostException ex) {
                                        // ConnectException and UnknownHostException are
                                        // IOExceptions, so this clause must come before the
                                        // IOException one. For example, an unresolvable host gives
                                        // 500, while any other IOException or gb.b_2 from
                                        // getOutputStream gives 400.
                                        connectError = ex;
                                        break openFailed;
                                    } catch (gb.b_2 | IOException ex) {
                                        encodeError = ex;
                                        break encodeFailed;
                                    }
                                    try {
                                        // Whatever backend.a.a writes for request.b through this
                                        // BufferedWriter becomes the compressed request body.
                                        backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                                    } catch (Throwable ex) {
                                        // On a write failure the gzip stream is still closed, with
                                        // its close error kept as suppressed. The original failure
                                        // is parked in streamError so the writeFailed cleanup also
                                        // closes outputStream.
                                        Throwable primary = ex;
                                        try {
                                            gzipStream.close();
                                        } catch (Throwable suppressed) {
                                            try {
                                                primary.addSuppressed(suppressed);
                                            } catch (Throwable addError) {
                                                streamError = addError;
                                                break writeFailed;
                                            }
                                        }
                                        try {
                                            throw primary;
                                        } catch (Throwable rethrown) {
                                            streamError = rethrown;
                                            break writeFailed;
                                        }
                                    }
                                    try {
                                        // Closing the GZIPOutputStream writes the gzip trailer and
                                        // closes the connection's output stream. It has to come
                                        // before getResponseCode, or the body would be incomplete
                                        // when the request goes out.
                                        gzipStream.close();
                                    } catch (Throwable ex) {
                                        streamError = ex;
                                        break writeFailed;
                                    }
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (ConnectException | UnknownHostException ex) {
                                            connectError = ex;
                                            break openFailed;
                                        } catch (gb.b_2 | IOException ex) {
                                            encodeError = ex;
                                            break encodeFailed;
                                        }
                                    }
                                    // getResponseCode sends the request if needed and waits for
                                    // the reply; an IOException here is not mapped to 400 or 500
                                    // but leaves apply.
                                    int responseCode = connection.getResponseCode();
                                    Integer statusCode = responseCode;
                                    String statusTag = b5.a_2.c("CctTransportBackend");
                                    if (Log.isLoggable(statusTag, 4)) {
                                        Log.i(statusTag, String.format("Status Code: %d", statusCode));
                                    }
                                    b5.a_2.a("CctTransportBackend", connection.getHeaderField("Content-Type"),
                                            "Content-Type: %s");
                                    b5.a_2.a("CctTransportBackend", connection.getHeaderField("Content-Encoding"),
                                            "Content-Encoding: %s");
                                    // Any code other than 200 and the three redirects yields that
                                    // code with no URL and 0; for example, 503 becomes (503, null,
                                    // 0).
                                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                                        if (responseCode != 200) {
                                            return new v4.b_2.b_3(responseCode, null, 0L);
                                        }
                                        InputStream inputStream = connection.getInputStream();
                                        v4.b_2.b_3 response;
                                        try {
                                            InputStream bodyStream;
                                            // The body is gunzipped only when Content-Encoding is
                                            // exactly "gzip"; any other value, or no header, is
                                            // read as is.
                                            if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                                bodyStream = new GZIPInputStream(inputStream);
                                            } else {
                                                bodyStream = inputStream;
                                            }
                                            try {
                                                // The field a of what w4.n_2.a returns for this
                                                // reader becomes the third value, next to status 200
                                                // and no URL.
                                                long nextRequestMillis = w4.n_2.a(new BufferedReader(new InputStreamReader(bodyStream))).a;
                                                response = new v4.b_2.b_3(responseCode, null, nextRequestMillis);
                                            } catch (Throwable ex) {
                                                // A failure while reading closes bodyStream,
                                                // attaching any close error as suppressed, and
                                                // rethrows. The outer handler then closes
                                                // inputStream the same way before the error leaves
                                                // apply.
                                                Throwable primary = ex;
                                                if (bodyStream != null) {
                                                    try {
                                                        bodyStream.close();
                                                    } catch (Throwable suppressed) {
                                                        primary.addSuppressed(suppressed);
                                                    }
                                                }
                                                throw primary;
                                            }
                                            if (bodyStream != null) {
                                                bodyStream.close();
                                            }
                                        } catch (Throwable ex) {
                                            Throwable primary = ex;
                                            if (inputStream != null) {
                                                try {
                                                    inputStream.close();
                                                } catch (Throwable suppressed) {
                                                    primary.addSuppressed(suppressed);
                                                }
                                            }
                                            throw primary;
                                        }
                                        if (inputStream != null) {
                                            inputStream.close();
                                        }
                                        return response;
                                    }
                                    // Only redirects get here: the Location header becomes the
                                    // result's URL, with 0 as the third value.
                                    String location = connection.getHeaderField("Location");
                                    return new v4.b_2.b_3(responseCode, new URL(location), 0L);
                                }
                                try {
                                    // The writeFailed cleanup closes outputStream, suppressing any
                                    // close error into the pending error, then rethrows that error
                                    // so the clauses below can sort it. A throwable of any other
                                    // type leaves apply unchanged.
                                    Throwable pending = streamError;
                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (Throwable closeError) {
                                            pending.addSuppressed(closeError);
                                        }
                                    }
                                    throw pending;
                                } catch (ConnectException | UnknownHostException ex) {
                                    connectError = ex;
                                    break openFailed;
                                } catch (gb.b_2 | IOException ex) {
                                    encodeError = ex;
                                }
                            }
                            b5.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                            return new v4.b_2.b_3(400, null, 0L);
                        }
                        b5.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        return new v4.b_2.b_3(500, null, 0L);
                    }
                default:
                    {
                        // For any kind but 1, target is the owner holding the impression store in
                        // g, and obj is the campaign to check.
                        xb.w_2 owner = (xb.w_2) this.target;
                        yc.b_2 campaign = (yc.b_2) obj;
                        owner.getClass();
                        nd.h_2 result;
                        // When campaign.e() is true the campaign goes straight to nd.h_2.e without
                        // consulting owner.g; test() likewise returns true at once for such a
                        // campaign on "ON_FOREGROUND".
                        if (campaign.e()) {
                            result = nd.h_2.e(campaign);
                        } else {
                            xb.s_2 impressionStore = owner.g;
                            impressionStore.getClass();
                            String campaignId;
                            // campaign.i().c() is used when s.g_2.b(campaign.f(), 1) holds and
                            // campaign.d().c() otherwise. The same test picks the campaign wording
                            // in accept kind 3.
                            if (s.g_2.b(campaign.f(), 1)) {
                                campaignId = campaign.i().c();
                            } else {
                                campaignId = campaign.d().c();
                            }
                            nd.h_2 impressions = impressionStore.a();
                            s9.b_2 listMapper = new s9.b_2(13);
                            zd.n_2 mapped = new zd.n_2<>(impressions, listMapper);
                            e5.k_2 flattenMapper = new e5.k_2(8);
                            nd.l_2 source;
                            if ((Object) mapped instanceof vd.d_2) {
                                source = ((vd.d_2) (Object) mapped).b();
                            } else {
                                source = new zd.u_2<>(mapped);
                            }
                            source.getClass();
                            int bufferSize = nd.d_2.n;
                            w8.d_2.L(Integer.MAX_VALUE, "maxConcurrency");
                            w8.d_2.L(bufferSize, "bufferSize");
                            nd.l_2 flattened;
                            // For a vd.h_2 source, call() runs now, while the chain is being
                            // assembled. A null value selects ae.d_2.n and flattenMapper is never
                            // used, while a non-null value is paired with flattenMapper. Other
                            // sources go through ae.f with bufferSize.
                            if (source instanceof vd.h_2) {
                                Object value = ((vd.h_2) source).call();
                                if (value == null) {
                                    flattened = ae.d_2.n;
                                } else {
                                    flattened = new ae.m_2<>(flattenMapper, value);
                                }
                            } else {
                                flattened = new ae.f<>(source, flattenMapper, bufferSize);
                            }
                            e5.p_2 idMapper = new e5.p_2(9);
                            flattened.getClass();
                            ae.k_2 ids = new ae.k_2<>(flattened, idMapper);
                            // A null campaignId throws NullPointerException here, after the chain
                            // up to ids is built but before the matching step exists.
                            if (campaignId == null) {
                                throw new NullPointerException("element is null");
                            }
                            ud.a_2.e_2 idEquals = new ud.a_2.e_2<>(campaignId);
                            ae.c_2 matching = new ae.c_2<>(ids, idEquals);
                            s9.b_2 anyMapper = new s9.b_2(4);
                            be.a_2 impressed = new be.a_2<>(matching, anyMapper);
                            Boolean fallbackValue = Boolean.FALSE;
                            if (fallbackValue == null) {
                                throw new NullPointerException("value is null");
                            }
                            be.c_2 fallback = new be.c_2<>(fallbackValue);
                            ud.a_2.g_2 fallbackFunction = new ud.a_2.g_2<>(fallback);
                            be.d_2 withFallback = new be.d_2<>(impressed, fallbackFunction);
                            // A kind-3 dispatcher with the campaign as target is attached, so
                            // accept logs the Boolean that reaches this step.
                            CallbackDispatcher impressionLogger = new CallbackDispatcher(campaign, 3);
                            be.b_2 logged = new be.b_2<>(withFallback, impressionLogger);
                            e5.p_2 notImpressedFilter = new e5.p_2(12);
                            zd.f filtered = new zd.f<>(logged, notImpressedFilter);
                            aa.b_2 campaignMapper = new aa.b_2(campaign, 13);
                            result = new zd.n_2<>(filtered, campaignMapper);
                        }
                        return result;
                    }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Starts the update flow through mainActivity.adHelper only when appUpdateInfo.a is 3; other
     * values do nothing, and a SendIntentException is only printed.
     */
    @Override
    public void c(Object obj) {
        MainActivity mainActivity = (MainActivity) this.target;
        w8.a_2 appUpdateInfo = (w8.a_2) obj;
        int tabPosition = MainActivity.DEFAULT_TAB_POSITION;
        mainActivity.getClass();
        if (appUpdateInfo.a == 3) {
            try {
                mainActivity.adHelper.startUpdateFlow(appUpdateInfo, mainActivity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The task is not inspected: each completion, successful or not, calls owner.b.d(null).
     */
    @Override
    public void onComplete(q7.j_2 task) {
        jc.e0_2.a_2 owner = (jc.e0_2.a_2) this.target;
        int unusedState = jc.d0_2.o;
        owner.b.d(null);
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 ignores the throwable; its only effect is setting cacheClient.d to
                    // null.
                    xb.f cacheClient = (xb.f) this.target;
                    Throwable error = (Throwable) obj;
                    cacheClient.d = null;
                    return;
                }
            case 1:
                {
                    // Kind 1 builds, from the inside out, a write of response through
                    // storageClient, then cacheAction on cacheClient, successLogger, errorLogger
                    // and errorFilter. Only the outermost wrapper is invoked, through d().
                    xb.w_2 owner = (xb.w_2) this.target;
                    zc.e_2 response = (zc.e_2) obj;
                    xb.f cacheClient = owner.c;
                    xb.d0_2 storageClient = cacheClient.a;
                    storageClient.getClass();
                    xb.c0_2 writeAction = new xb.c0_2(0, storageClient, response);
                    xd.d_2 writeCompletable = new xd.d_2(writeAction);
                    d5.h_2 cacheAction = new d5.h_2(4, cacheClient, response);
                    ud.a_2.c_2 emptyConsumer = ud.a_2.d;
                    xd.f cached = new xd.f(writeCompletable, emptyConsumer, cacheAction);
                    e5.p_2 successLogger = new e5.p_2(10);
                    xd.f logged = new xd.f(cached, emptyConsumer, successLogger);
                    s9.b_2 errorLogger = new s9.b_2(3);
                    ud.a_2.b_2 emptyAction = ud.a_2.c;
                    xd.f handled = new xd.f(logged, errorLogger, emptyAction);
                    e5.k_2 errorFilter = new e5.k_2(11);
                    new xd.g_2(handled, errorFilter).d();
                    return;
                }
            case 2:
                {
                    // Kind 2: once installState.b is set, later responses are ignored.
                    xb.n0_2 installState = (xb.n0_2) this.target;
                    zc.e_2 response = (zc.e_2) obj;
                    if (!installState.b) {
                        // While installState.c is set, each response increments d, and the
                        // response that takes d to 5 clears c and stores false under
                        // "fresh_install". For example, when d starts at 0 that is the fifth
                        // response. With c cleared, the && stops d from changing.
                        if (installState.c && ++installState.d >= 5) {
                            installState.c = false;
                            installState.a.b("fresh_install", false);
                        }
                        // Looks for the first element of response.e() whose e() is true. If there
                        // is none, b stays false, so a later response can still mark the device.
                        Iterator iterator = response.e().iterator();
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                        } while (!((yc.b_2) iterator.next()).e());
                        // b is set before "test_device" is stored, so this happens at most once
                        // per installState.
                        installState.b = true;
                        installState.a.b("test_device", true);
                        t6.a_2.x("Setting this device as a test device");
                    }
                    return;
                }
            case 3:
                {
                    // Kind 3's target is the campaign attached in apply. Campaign wording is used
                    // when s.g_2.b(campaign.f(), 1) holds and experiment wording when the test
                    // holds for 2; otherwise nothing is logged.
                    yc.b_2 campaign = (yc.b_2) this.target;
                    Boolean impressed = (Boolean) obj;
                    String message;
                    if (s.g_2.b(campaign.f(), 1)) {
                        message = String.format("Already impressed campaign %s ? : %s", campaign.i().d(), impressed);
                    } else {
                        if (!s.g_2.b(campaign.f(), 2)) {
                            return;
                        }
                        message = String.format("Already impressed experiment %s ? : %s", campaign.d().d(), impressed);
                    }
                    t6.a_2.x(message);
                    return;
                }
            default:
                {
                    // Any other kind drops the throwable and replaces owner.c with zd.d_2.n.
                    xb.j0_2 owner = (xb.j0_2) this.target;
                    Throwable error = (Throwable) obj;
                    xb.h0_2 defaultValue = xb.j0_2.d;
                    owner.getClass();
                    owner.c = (nd.h_2<xb.h0_2>) (nd.h_2) zd.d_2.n;
                    return;
                }
        }
    }

    /**
     * Each call fetches provider.get() and stores it in the owner's b. Kind picks the owner type:
     * 5 for ca.c_2 with a debug log, 7 for pa.c_2, and anything else for pa.e_2.
     */
    @Override
    public void e(cc.b_2 provider) {
        switch (this.kind) {
            case 5:
                {
                    ca.c_2 owner = (ca.c_2) this.target;
                    owner.getClass();
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                    }
                    owner.b.set((ca.a_2) provider.get());
                    return;
                }
            case 7:
                pa.c_2 owner3 = (pa.c_2) this.target;
                owner3.b.set((x9.a_2) provider.get());
                return;
            default:
                pa.e_2 owner2 = (pa.e_2) this.target;
                owner2.b.set((z9.b_2) provider.get());
                return;
        }
    }

    /**
     * Target is an event name; "ON_FOREGROUND" with campaign.e() true returns true at once.
     * Otherwise the first trigger whose c().toString() or b().getName() equals the name is logged
     * and gives true, and no match gives false. For example, "ON_FOREGROUND" with campaign.e()
     * false still scans the triggers.
     */
    @Override
    public boolean test(Object obj) {
        String eventName = (String) this.target;
        yc.b_2 campaign = (yc.b_2) obj;
        boolean isForeground = eventName.equals("ON_FOREGROUND");
        boolean matched = false;
        if (!isForeground || !campaign.e()) {
            for (nb.g_2 trigger : (ad.p0_2.i_2<nb.g_2>) campaign.h()) {
                if (!trigger.c().toString().equals(eventName) && !trigger.b().getName().equals(eventName)) {
                    continue;
                }
                t6.a_2.w(String.format("The event %s is contained in the list of triggers", eventName));
                return true;
            }
            return matched;
        }
        return true;
    }

    @Override
    public q7.j_2 k(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 owner = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        nc.c_2 result = (nc.c_2) obj;
        int[] table = com.google.firebase.remoteconfig.internal.a_2.j;
        return q7.m_2.e(owner);
    }

    @Override
    public void onFailure(Exception exc) {
        zd.c_2.a_2 emitter = (zd.c_2.a_2) (nd.i_2) this.target;
        emitter.b(exc);
        emitter.a();
    }

    @Override
    public void s(Bundle bundle) {
        ((ba.a_2) this.target).b.s(bundle);
    }

    /**
     * The latch is counted down whatever the task's outcome, so a thread waiting on it is released
     * after success or failure alike; the return value is always null.
     */
    @Override
    public Object then(q7.j_2 task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = fa.k0_2.a;
        countDownLatch.countDown();
        return null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and checked exceptions pass through undeclared.
        // The RuntimeException return type lets apply write throw rethrow(...), though this method
        // never returns normally.
        throw (T) thrown;
    }
}
