/*
 * Bundles eighteen numbered background jobs and one default job into a single Runnable. kind picks
 * the branch, and arg1 and arg2 carry that branch's two inputs, cast to whatever types it expects.
 * The branches cover billing fallbacks and timeouts, consent setup, window backgrounds,
 * registration, ad loading, app set ID storage, JavaScript in a web view, analytics session IDs
 * and flags, task continuations and an extraction loop. The three constructors place their
 * arguments differently, so the meaning of arg1 and arg2 depends on which constructor built the
 * instance.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzgbl;

import ads.AdLoaderService;
import ads.AdRequestData;
import ads.ConsentManager;
import ads.RequestConverter;

import adloader.AdLoader;

import analytics.AnalyticsFacade;
import analytics.AnalyticsRuntime;
import analytics.ConfigFlag;
import analytics.ConsentType;
import analytics.LogChannel;
import analytics.MeasurementConnection;
import analytics.MeasurementServiceClient;
import analytics.PersistedState;

import appset.AppSetException;
import appset.AppSetIdProvider;

import appsetid.AppSetIdInfo;

import billingutil.BillingHelper;

import callbacks.ListenerHolder;
import callbacks.PendingResult;
import callbacks.ResultListener;

import core.Services;

import extraction.AdsRequest;
import extraction.ChunkTask;
import extraction.CleanupTask;
import extraction.CommitTask;
import extraction.CopyTask;
import extraction.ExtractionCoordinator;
import extraction.ExtractionException;
import extraction.ExtractionTask;
import extraction.MergeTask;
import extraction.SessionStats;
import extraction.TokenResult;
import extraction.VerifyTask;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import logging.PlayLogger;

import measurement.FlagsHolder;
import measurement.SessionFlags;
import measurement.SessionIdReceiver;

import overlay.BackgroundTask;

import registration.RegistrationRunnable;
import registration.RegistrationTask;

import sinks.ResultSink;

import taskapi.CompletionListener;
import taskapi.Continuation;
import taskapi.CountryChartSelectListener;
import taskapi.SuccessContinuation;
import taskapi.Task;
import taskapi.TaskCallback;
import taskapi.TaskCompletion;
import taskapi.TaskExecutionException;
import taskapi.TaskExecutor;
import taskapi.TaskExecutors;

import views.ViewFinder;

import web.AdWebView;
import web.JsEvaluation;
import web.WebPayload;

public final class SwitchRunnable implements Runnable {
    /**
     * Values 0 to 17 each have their own case in run(); every other value falls through to
     * deliver().
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * Stores the arguments in the order given; the (handler, value, kind) constructor below stores
     * its first argument as arg2 instead.
     */
    public SwitchRunnable(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Reads the listener and invokes it while holding the holder's lock, so code that changes the
     * listener under the same lock cannot interleave with the call. When the listener is null, the
     * pending result's get() is never called.
     */
    private final void deliver() {
        synchronized (((ListenerHolder) this.arg2).lock) {
            ResultListener resultListener = ((ListenerHolder) this.arg2).listener;
            if (resultListener != null) {
                resultListener.onResult(((PendingResult) this.arg1).get());
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.android.billingclient.api.a_2 billingClient = (com.android.billingclient.api.a_2) this.arg1;
                PurchasesListener purchasesListener = (PurchasesListener) this.arg2;
                // Passes an event to t, then hands the listener an empty list, so it receives a
                // list and not null.
                billingClient.t.m(ViewFinder.buildEvent(24, 7, com.android.billingclient.api.f.k));
                purchasesListener.onPurchases(new ArrayList<>());
                return;
            case 1:
                // Cancels the task if it has not finished yet
                Future future = (Future) this.arg1;
                Runnable onTimeout = (Runnable) this.arg2;
                // Both checks keep a finished or already cancelled future from being cancelled
                // again and from producing the warning and the onTimeout call; cancel(true) also
                // interrupts the task's thread if it is running.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    BillingHelper.logWarning("BillingClient", "Async task is taking too long, cancel it!");
                    // onTimeout is optional; when it is null, only the extra notification is
                    // skipped.
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
                return;
            case 2:
                ConsentManager consentManager = (ConsentManager) this.arg1;
                Context initContext = (Context) this.arg2;
                // Initialization runs under the manager's lock, so it cannot overlap other code
                // that synchronizes on that lock; returning inside the block releases the lock.
                synchronized (consentManager.lock) {
                    consentManager.initialize(initContext);
                    return;
                }
            // Replaces the background drawable of the owning activity's window with the drawable
            // passed in arg2.
            case 3:
                ((BackgroundTask) this.arg1).owner.activity.getWindow().setBackgroundDrawable((Drawable) this.arg2);
                return;
            case 4:
                RegistrationTask registrationTask = (RegistrationTask) this.arg1;
                // arg2 is cast to zzgbl but is used only through the Executor interface.
                Executor executor = (zzgbl) this.arg2;
                Services services = Services.instance;
                // If the key and value are not yet registered for the context, they are registered
                // on this thread. If they already are, a RegistrationRunnable built with the value
                // 1 is scheduled on the executor instead.
                if (!services.registry.isRegistered(registrationTask.context, registrationTask.key, registrationTask.value)) {
                    Context registrationContext = registrationTask.context;
                    services.registry.register(registrationContext, registrationTask.key, registrationTask.value);
                } else {
                    executor.execute(new RegistrationRunnable(registrationTask, 1));
                }
                return;
            case 5:
                AdLoader adLoader = (AdLoader) this.arg1;
                AdRequestData requestData = (AdRequestData) this.arg2;
                try {
                    AdLoaderService service = adLoader.service;
                    Context adContext = adLoader.context;
                    // Converts the request data with the loader's context and passes it to the
                    // remote service; a RemoteException is only logged, so the caller gets no
                    // failure signal.
                    service.zzg(RequestConverter.convert(adContext, requestData));
                } catch (RemoteException e) {
                    zzcbn.zzh("Failed to load ad.", e);
                }
                return;
            case 6:
                AppSetIdProvider provider = (AppSetIdProvider) this.arg1;
                TaskCompletion completion = (TaskCompletion) this.arg2;
                // Reads the stored ID and its last-used time from the app_set_id_storage
                // preferences; a missing time reads as -1.
                String string = provider.context.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null);
                long lastUsed = provider.context.getSharedPreferences("app_set_id_storage", 0)
                        .getLong("app_set_id_last_used_time", -1L);
                // The stored ID expires 390 days after its last use
                long expiry = lastUsed != -1L ? 33696000000L + lastUsed : -1L;
                // Example: a last use at 1,000,000 ms gives an expiry of 33,697,000,000. With no
                // stored time the expiry stays -1, so any current time exceeds it and a new random
                // UUID is generated, just as when no ID is stored.
                try {
                    if (string == null || System.currentTimeMillis() > expiry) {
                        string = UUID.randomUUID().toString();
                        Context storeContext = provider.context;
                        // commit() writes synchronously and returns false on failure; a failed
                        // write throws AppSetException, which goes to the completion instead of a
                        // result.
                        if (!storeContext.getSharedPreferences("app_set_id_storage", 0).edit()
                                .putString("app_set_id", string).commit()) {
                            Log.e("AppSet", "Failed to store app set ID generated for App "
                                    .concat(String.valueOf(storeContext.getPackageName())));
                            throw new AppSetException("Failed to store the app set ID.");
                        }
                        // For a new ID, the usage time is recorded first and the creation time is
                        // written after, each through its own commit.
                        AppSetIdProvider.recordUsage(storeContext);
                        Context creationContext = provider.context;
                        SharedPreferences sharedPreferences = creationContext.getSharedPreferences("app_set_id_storage", 0);
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            Log.e("AppSet", "Failed to store app set ID creation time for App "
                                    .concat(String.valueOf(creationContext.getPackageName())));
                            throw new AppSetException("Failed to store the app set ID creation time.");
                        }
                    } else {
                        // A stored, unexpired ID is reused, and only its usage time is refreshed.
                        AppSetIdProvider.recordUsage(provider.context);
                    }
                } catch (AppSetException e2) {
                    completion.setException(e2);
                    return;
                }
                // The result is set only after every write above has succeeded; AppSetIdInfo
                // receives the ID and the constant 1.
                completion.setResult(new AppSetIdInfo(string, 1));
                return;
            case 7:
                WebView webView = (AdWebView) this.arg1;
                String script = (String) this.arg2;
                boolean booleanValue;
                // Checks once whether evaluateJavascript can be used
                synchronized (JsEvaluation.class) {
                    // The probe result is cached in the static JsEvaluation.supported field under
                    // a class lock. The empty test script therefore runs at most once per process,
                    // and concurrent first calls cannot both probe.
                    if (JsEvaluation.supported == null) {
                        try {
                            webView.evaluateJavascript("(function(){})()", null);
                            JsEvaluation.supported = Boolean.TRUE;
                        } catch (IllegalStateException e3) {
                            // An IllegalStateException from the probe marks evaluateJavascript as
                            // unusable for every later call.
                            JsEvaluation.supported = Boolean.FALSE;
                        }
                    }
                    booleanValue = JsEvaluation.supported.booleanValue();
                }
                if (booleanValue) {
                    webView.evaluateJavascript(script, null);
                } else {
                    // The fallback runs the script as a javascript: URL; for example, the script
                    // f() becomes javascript:f().
                    webView.loadUrl("javascript:".concat(script));
                }
                return;
            // Builds the payload and passes the built value to the sink on this thread.
            case 8:
                ((ResultSink) this.arg1).accept(((WebPayload) this.arg2).build());
                return;
            case 9:
                // arg2 supplies the analytics runtime, and arg1 is the receiver that gets the
                // session ID.
                androidx.lifecycle.o sessionHelper = ((AnalyticsRuntime) ((AnalyticsFacade) this.arg2).runtime).sessionHelper();
                ((SessionFlags) FlagsHolder.instance.supplier.zza_3()).zza();
                LogChannel channel;
                String message;
                Long sessionId;
                // A session ID is produced only when four conditions hold: the session-ID flag is
                // on, analytics storage consent is granted, the session has not timed out at the
                // current time and the stored ID is non-zero. Every other path leaves sessionId
                // null, and the two disabled paths also log the reason.
                if (((AnalyticsRuntime) sessionHelper.o_2).config.isFlagEnabled(null, ConfigFlag.SESSION_ID_ENABLED)) {
                    if (((AnalyticsRuntime) sessionHelper.o_2).preferences().consent().isAllowed(ConsentType.ANALYTICS_STORAGE)) {
                        PersistedState state = ((AnalyticsRuntime) sessionHelper.o_2).preferences();
                        if (!state.isSessionTimedOut(System.currentTimeMillis())
                                && ((AnalyticsRuntime) sessionHelper.o_2).preferences().sessionIdPref.get() != 0L) {
                            sessionId = ((AnalyticsRuntime) sessionHelper.o_2).preferences().sessionIdPref.get();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        channel = ((AnalyticsRuntime) sessionHelper.o_2).log().verbose;
                        message = "Analytics storage consent denied; will not get session id";
                        channel.log(message);
                        sessionId = null;
                    }
                } else {
                    channel = ((AnalyticsRuntime) sessionHelper.o_2).log().verbose;
                    message = "getSessionId has been disabled.";
                    channel.log(message);
                    sessionId = null;
                }
                // A found ID is sent through the runtime's utilities. Otherwise the receiver is
                // sent null directly, and a RemoteException from that send is logged instead of
                // thrown.
                if (sessionId != null) {
                    ((AnalyticsRuntime) ((AnalyticsFacade) this.arg2).runtime).utils().sendLong((SessionIdReceiver) this.arg1, sessionId);
                    return;
                }
                try {
                    ((SessionIdReceiver) this.arg1).send(null);
                } catch (RemoteException e4) {
                    ((AnalyticsRuntime) ((AnalyticsFacade) this.arg2).runtime).log().error.logWithArg(e4, "getSessionId failed with exception");
                }
                return;
            case 10:
                // Stores the flag value for the current app id while holding the reference's
                // monitor. notify() in finally wakes one waiter on that monitor even if reading
                // the flag throws.
                synchronized ((AtomicReference) this.arg1) {
                    try {
                        ((AtomicReference) this.arg1).set(((AnalyticsRuntime) ((AnalyticsFacade) this.arg2).runtime).config.getFlagValue(
                                ((AnalyticsRuntime) ((AnalyticsFacade) this.arg2).runtime).identity().currentAppId(), ConfigFlag.PENDING_VALUE));
                    } finally {
                        ((AtomicReference) this.arg1).notify();
                    }
                }
                return;
            // Applies arg1 as the enabled state on the facade, with true as the second argument.
            case 11:
                ((AnalyticsFacade) this.arg2).applyEnabled((Boolean) this.arg1, true);
                return;
            case 12:
                // Passes the disconnected component name, together with the service held by the
                // connection, to the disconnect handler.
                MeasurementServiceClient.handleDisconnected(((MeasurementConnection) this.arg2).service, (ComponentName) this.arg1);
                return;
            case 13:
                // A cancelled source task cancels the target without running the continuation.
                if (((Task) this.arg1).isCanceled()) {
                    ((CountryChartSelectListener) ((TaskCallback) this.arg2).target).setCanceled();
                    return;
                }
                Object continuationResult;
                try {
                    // Whatever the continuation returns, null included, becomes the target's
                    // result.
                    continuationResult = ((Continuation) ((TaskCallback) this.arg2).handler).then((Task) this.arg1);
                } catch (TaskExecutionException e5) {
                    // A TaskExecutionException is unwrapped so the target gets the original
                    // Exception cause; a cause that is not an Exception, such as an Error, leaves
                    // the wrapper itself as the failure.
                    if (e5.getCause() instanceof Exception) {
                        ((CountryChartSelectListener) ((TaskCallback) this.arg2).target).setException((Exception) e5.getCause());
                    } else {
                        ((CountryChartSelectListener) ((TaskCallback) this.arg2).target).setException(e5);
                    }
                    return;
                } catch (Exception e6) {
                    ((CountryChartSelectListener) ((TaskCallback) this.arg2).target).setException(e6);
                    return;
                }
                ((CountryChartSelectListener) ((TaskCallback) this.arg2).target).setResult(continuationResult);
                return;
            case 14:
                // The target is read and called under the handler's lock, so a target cleared
                // under the same lock is not invoked, and a null target skips the call.
                synchronized (((TaskCallback) this.arg2).handler) {
                    Object completionTarget = ((TaskCallback) this.arg2).target;
                    if (completionTarget != null) {
                        ((CompletionListener) completionTarget).onComplete((Task) this.arg1);
                    }
                }
                return;
            case 15:
                Task nextTask;
                try {
                    // Feeds the source task's result to the success continuation. A failure from
                    // getResult or the continuation goes to onFailure, with TaskExecutionException
                    // unwrapped as in kind 13; a CancellationException goes to onCanceled instead.
                    nextTask = ((SuccessContinuation) ((TaskCallback) this.arg2).handler).then(((Task) this.arg1).getResult());
                } catch (TaskExecutionException e7) {
                    if (e7.getCause() instanceof Exception) {
                        ((TaskCallback) this.arg2).onFailure((Exception) e7.getCause());
                    } else {
                        ((TaskCallback) this.arg2).onFailure(e7);
                    }
                    return;
                } catch (CancellationException cancelled) {
                    ((TaskCallback) this.arg2).onCanceled();
                    return;
                } catch (Exception e8) {
                    ((TaskCallback) this.arg2).onFailure(e8);
                    return;
                }
                // A null task from the continuation is reported as a NullPointerException failure.
                // Otherwise the callback is attached to the returned task as its success, failure
                // and completion listener through TaskExecutors.immediate.
                if (nextTask == null) {
                    ((TaskCallback) this.arg2).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    TaskExecutor immediate = TaskExecutors.immediate;
                    nextTask.addOnSuccessListener(immediate, (TaskCallback) this.arg2);
                    nextTask.addOnFailureListener(immediate, (TaskCallback) this.arg2);
                    nextTask.addOnCompleteListener(immediate, (TaskCallback) this.arg2);
                }
                return;
            case 16:
                // Runs the callable and stores its value as the result. An Exception is stored as
                // it is, and any other Throwable is wrapped in a RuntimeException, so every
                // Throwable from call() ends up as an exception on the target.
                try {
                    ((CountryChartSelectListener) this.arg1).setResult(((Callable) this.arg2).call());
                } catch (Exception e9) {
                    ((CountryChartSelectListener) this.arg1).setException(e9);
                } catch (Throwable t) {
                    ((CountryChartSelectListener) this.arg1).setException(new RuntimeException(t));
                }
                return;
            case 17:
                ExtractionCoordinator coordinator = (ExtractionCoordinator) this.arg1;
                Bundle bundle = (Bundle) this.arg2;
                TokenResult tokenResult = coordinator.tokenResult;
                // The extraction loop starts only if the token result, checked under its own lock
                // together with the bundle, yields true; otherwise this branch does nothing.
                if ((Boolean) tokenResult.withLock(new androidx.appcompat.widget.k_2(15, tokenResult, bundle))) {
                    AdsRequest adsRequest = coordinator.adsRequest;
                    PlayLogger logger = AdsRequest.LOG;
                    logger.info("Run extractor loop");
                    // compareAndSet lets only one thread run the loop at a time; a second caller
                    // logs a debug line and returns while the first keeps draining the queue.
                    if (adsRequest.looping.compareAndSet(false, true)) {
                        while (true) {
                            ExtractionTask nextExtraction;
                            try {
                                // The loop drains the queue until next() returns null. An
                                // ExtractionException also ends the loop, after the failure is
                                // recorded in the stats and reported when its session id is
                                // non-negative.
                                nextExtraction = adsRequest.taskQueue.next();
                            } catch (ExtractionException e10) {
                                AdsRequest.LOG.error("Error while getting next extraction task: %s", e10.getMessage());
                                if (e10.sessionId >= 0) {
                                    ((SessionStats) adsRequest.stats.zza_3()).zzi(e10.sessionId);
                                    adsRequest.notifyFailure(e10.sessionId, e10);
                                }
                                nextExtraction = null;
                            }
                            if (nextExtraction == null) {
                                break;
                            }
                            try {
                                // Each task is sent by its runtime type to the matching handler;
                                // an unknown type is logged and skipped.
                                if (nextExtraction instanceof ChunkTask) {
                                    adsRequest.chunkHandler.handle((ChunkTask) nextExtraction);
                                } else if (nextExtraction instanceof MergeTask) {
                                    adsRequest.mergeHandler.handle((MergeTask) nextExtraction);
                                } else if (nextExtraction instanceof VerifyTask) {
                                    adsRequest.verifyHandler.handle((VerifyTask) nextExtraction);
                                } else if (nextExtraction instanceof CopyTask) {
                                    adsRequest.copyHandler.handle((CopyTask) nextExtraction);
                                } else if (nextExtraction instanceof CleanupTask) {
                                    adsRequest.cleanupHandler.handle((CleanupTask) nextExtraction);
                                } else if (nextExtraction instanceof CommitTask) {
                                    adsRequest.commitHandler.handle((CommitTask) nextExtraction);
                                } else {
                                    AdsRequest.LOG.error("Unknown task type: %s", nextExtraction.getClass().getName());
                                }
                            } catch (Exception e11) {
                                // A failing task is logged, recorded in the stats and reported for
                                // its session, and the loop then continues with the next task.
                                AdsRequest.LOG.error("Error during extraction task: %s", e11.getMessage());
                                ((SessionStats) adsRequest.stats.zza_3()).zzi(nextExtraction.sessionId);
                                adsRequest.notifyFailure(nextExtraction.sessionId, e11);
                            }
                        }
                        // Clearing the flag after the queue is drained lets a later run start a
                        // new loop.
                        adsRequest.looping.set(false);
                        return;
                    }
                    logger.debug("runLoop already looping; return");
                }
                return;
            default:
                // Any kind outside 0 to 17 hands the pending result in arg1 to the listener held
                // in arg2.
                deliver();
                return;
        }
    }

    /**
     * The first parameter is stored in arg2 and the second in arg1, the reverse of the first
     * constructor.
     */
    public SwitchRunnable(Object handler, Object value, int kind) {
        this.kind = kind;
        this.arg2 = handler;
        this.arg1 = value;
    }

    /**
     * Fixes kind to 2, so run() initializes the manager with the context under the manager's lock.
     */
    public SwitchRunnable(ConsentManager manager, Context context) {
        this.kind = 2;
        this.arg1 = manager;
        this.arg2 = context;
    }
}
