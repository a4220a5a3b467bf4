package app.auth;

import aa.l_2;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;

import jc.a0;
import jc.x_2;

import app.listeners.ReviewConsentCallback;

import q7.i_2;
import q7.j_2;
import q7.w_2;

import x4.u_2;

import xb.h0_2;
import xb.j0_2;
import xb.k_2;
import xb.n_2;
import xb.s_2;
import xb.z_2;

/**
 * One object serves many callback interfaces. kind selects the branch only in accept and c; every
 * other method ignores it and casts target to the type it needs, so a mismatched target throws
 * ClassCastException.
 */
public final class TaskCallbackDispatcher implements i9.c_2, ea.b_2, sd.a_2, sd.c_2, q7.g_2, z_2.b_2, i_2, q7.e_2, sd.b_2 {
    public final int kind;
    public final Object target;

    public void a(byte[] bytes) {
        u4.f transport = (u4.f) this.target;
        u4.a_2 event = new u4.a_2(bytes, u4.d_2.DEFAULT);
        u_2 transportImpl = (u_2) transport;
        transportImpl.getClass();
        transportImpl.a(event, new s9.b_2(1));
    }

    @Override
    public void accept(Object obj) {
        // kind 0 takes a Throwable, 1 a campaigns response, and any other value an h0_2.
        switch (this.kind) {
            case 0:
                s_2 storageClient = (s_2) this.target;
                Throwable error = (Throwable) obj;
                storageClient.getClass();
                storageClient.b = (nd.h_2<zc.b_2>) (nd.h_2) zd.d_2.n;
                return;
            case 1:
                xb.b_2 eventsManager = (xb.b_2) this.target;
                zc.e_2 campaignsResponse = (zc.e_2) obj;
                eventsManager.getClass();
                // A set, so a name used by several triggers or campaigns is sent once; empty names
                // are dropped.
                HashSet hashSet = new HashSet();
                Iterator<yc.b_2> it = campaignsResponse.e().iterator();
                while (it.hasNext()) {
                    Iterator it2 = ((yc.b_2) it.next()).h().iterator();
                    while (it2.hasNext()) {
                        nb.g_2 trigger = (nb.g_2) it2.next();
                        if (!TextUtils.isEmpty(trigger.b().getName())) {
                            hashSet.add(trigger.b().getName());
                        }
                    }
                }
                // Only logs; the full set, whatever its size, is passed on below.
                if (hashSet.size() > 50) {
                    t6.a_2.x("Too many contextual triggers defined - limiting to 50");
                }
                t6.a_2.w("Updating contextual triggers for the following analytics events: " + hashSet);
                eventsManager.c.a(hashSet);
                return;
            default:
                j0_2 client = (j0_2) this.target;
                h0_2 value = (h0_2) obj;
                client.getClass();
                client.c = nd.h_2.e(value);
                return;
        }
    }

    @Override
    public void c(Object obj) {
        switch (this.kind) {
            case 4:
                zd.c_2.a_2 observer = (zd.c_2.a_2) (nd.i_2) this.target;
                td.b_2 disposed = td.b_2.DISPOSED;
                // The first caller to swap in DISPOSED delivers the value; any later call sees
                // DISPOSED and skips delivery, so observer.n gets the result at most once. A null
                // value becomes onError instead of c.
                if (observer.get() != disposed) {
                    pd.b_2 previous = (pd.b_2) observer.getAndSet(disposed);
                    if (previous != disposed) {
                        try {
                            if (obj == null) {
                                observer.n.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                            } else {
                                observer.n.c(obj);
                            }
                        } finally {
                            // Runs in finally, so the replaced resource is released even when
                            // observer.n throws.
                            if (previous != null) {
                                previous.e();
                            }
                        }
                    }
                }
                // Reached on every path, including when the observer was already disposed.
                observer.a();
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                a0 subscriber = (a0) obj;
                FirebaseMessaging.a_2 autoInit = firebaseMessaging.g;
                boolean autoInitEnabled;
                synchronized (autoInit) {
                    autoInit.a();
                    Boolean bool = autoInit.c;
                    // An explicit setting in c wins; a.j() is consulted only while c is null. Both
                    // are read under the autoInit lock.
                    autoInitEnabled = bool != null ? bool.booleanValue() : firebaseMessaging.a.j();
                }
                if (autoInitEnabled) {
                    subscriber.f();
                    return;
                }
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        yc.b_2 campaign = (yc.b_2) this.target;
        Boolean bool = (Boolean) obj;
        // The Boolean does not affect the result; the stored campaign is always returned.
        return campaign;
    }

    @Override
    public void e(ea.a_2 listener) {
        ba.a_2 holder = (ba.a_2) this.target;
        synchronized (holder) {
            // Under the holder lock: while c is an ea.c_2 the listener is also kept in d, and it
            // is always registered with c.
            if (holder.c instanceof ea.c_2) {
                holder.d.add(listener);
            }
            holder.c.e(listener);
        }
    }

    @Override
    public void f(i9.f error) {
        ((ReviewConsentCallback) ((SettingsStore.Callback) this.target)).onResult(error);
    }

    @Override
    public void onComplete(j_2 task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    public TaskCallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public j_2 k(Object obj) {
        String topic = (String) target;
        a0 subscriber = (a0) obj;
        subscriber.getClass();
        // The returned task comes from e, created before f() is called.
        w_2 pendingTask = subscriber.e(new x_2("U", topic));
        subscriber.f();
        return pendingTask;
    }

    @Override
    public void run() {
        n_2 lifecycleBinding = (n_2) target;
        z_2 displayCallbacksImpl = lifecycleBinding.f;
        bc.i_2 inAppMessage = lifecycleBinding.h;
        displayCallbacksImpl.getClass();
        // Test-mode messages skip impression logging and conversion, but the listener loop below
        // still runs for them.
        boolean isTestModeMessage = inAppMessage.b.c;
        if (!isTestModeMessage) {
            displayCallbacksImpl.c.getId().h(new d5.h_2(8, displayCallbacksImpl, inAppMessage));
            boolean countsAsConversion = false;
            determine: {
                bc.a_2 action;
                switch (inAppMessage.a) {
                    case CARD: {
                        bc.f cardMessage = (bc.f) inAppMessage;
                        bc.a_2 primaryAction = cardMessage.f;
                        boolean hasPrimaryAction = primaryAction != null && primaryAction.a != null && !primaryAction.a.isEmpty();
                        bc.a_2 secondaryAction = cardMessage.g;
                        boolean hasSecondaryAction = secondaryAction != null && secondaryAction.a != null && !secondaryAction.a.isEmpty();
                        // a card without any action counts as converted on impression
                        countsAsConversion = !hasPrimaryAction && !hasSecondaryAction;
                        break determine;
                    }
                    case MODAL:
                        action = ((bc.j_2) inAppMessage).f;
                        break;
                    case BANNER:
                        action = ((bc.c_2) inAppMessage).f;
                        break;
                    case IMAGE_ONLY:
                        action = ((bc.h_2) inAppMessage).d;
                        break;
                    default:
                        Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
                        break determine;
                }
                // messages with an action only convert when the action is clicked
                countsAsConversion = !(action != null && action.a != null && !action.a.isEmpty());
            }
            displayCallbacksImpl.b(inAppMessage, "fiam_impression", countsAsConversion);
        }
        for (k_2.f listener : (Collection<k_2.f>) displayCallbacksImpl.f.d.values()) {
            k_2.f.execute(new l_2(2, listener, inAppMessage));
        }
    }
}
